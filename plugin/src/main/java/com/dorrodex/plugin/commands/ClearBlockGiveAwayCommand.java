/*
 * Chat command that clears every stored giveaway block. It truncates the give_away_blocks table,
 * then resets the in-memory GiveAwayBlocksManager so the database and memory agree, and whispers a
 * confirmation.
 */
package com.dorrodex.plugin.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.dorrodex.plugin.giveaway.manager.GiveAwayBlocksManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ClearBlockGiveAwayCommand extends Command 
{
    public ClearBlockGiveAwayCommand() 
    {
        // The command's aliases come from a text entry whose value is split on semicolons.
        super("cmd_giveaway_clear_blocks", Emulator.getTexts().getValue("commands.keys.cmd_giveaway_clear_blocks").split(";"));
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception 
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); PreparedStatement statement = connection.prepareStatement("TRUNCATE `give_away_blocks`"))
        {
            statement.execute();
            // Runs only after the truncate succeeds; if the SQL throws, the in-memory blocks are
            // kept and the method returns false.
            GiveAwayBlocksManager.reset();
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.sucess.cmd_giveaway_clear_blocks.message"));
            
            return true;
        } catch (SQLException e) { Emulator.getLogging().handleException(e); }
        return false;
    }
}
