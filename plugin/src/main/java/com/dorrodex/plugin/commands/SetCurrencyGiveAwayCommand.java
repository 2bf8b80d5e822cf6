/*
 * Sets the amount of one giveaway currency reward. The amount is written to the emulator_settings
 * row keyed giveaway.rewards.config.<option>, where option is credits, duckets or diamonds. The
 * argument count is checked first, then the amount is parsed and checked to be non-negative, and
 * then the option is validated. Only after all of these pass is the update run.
 */
package com.dorrodex.plugin.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class SetCurrencyGiveAwayCommand extends Command
{
    public SetCurrencyGiveAwayCommand() 
    {
        super("cmd_set_currency_giveaway", Emulator.getTexts().getValue("commands.keys.cmd_set_currency_giveaway").split(";"));
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception 
    {
        // params[0] is the command word, so the option is params[1] and the value is params[2].
        if (params.length == 1)
        {
            gameClient.getHabbo().whisper("Oops, write the option, please. (credits, duckets, diamonds)", RoomChatMessageBubbles.ALERT);
            return true;
        }
        else if (params.length == 2)
        {
            gameClient.getHabbo().whisper("Oops, write the value, please.", RoomChatMessageBubbles.ALERT);
            return true;
        }
        
        int amount = 0;
        
        try 
        {
            // The amount is parsed before the option is checked, so with two bad arguments the
            // number error is reported first.
            amount = Integer.parseInt(params[2]);
        }
        catch (NumberFormatException e)
        {
            gameClient.getHabbo().whisper("Number Format Exception.", RoomChatMessageBubbles.ALERT);
            return true;
        }
        
        // Zero is accepted; only negative values are refused.
        if (amount < 0)
        {
            gameClient.getHabbo().whisper("The amount can't be negative.", RoomChatMessageBubbles.ALERT);
            return true;
        }
        
        // The option is lowercased, so "Credits" matches "credits".
        String option = params[1].toLowerCase();
        
        // Only these three names can reach the settings key built below.
        if (!(option.equals("credits") || option.equals("duckets") || option.equals("diamonds")))
        {
            gameClient.getHabbo().whisper("Oops, wrong option. (credits, duckets, diamonds)", RoomChatMessageBubbles.ALERT);
            return true;
        }
        
        // An UPDATE changes only an existing row; if the key row is missing, nothing is stored,
        // but the success message is still whispered. On an SQLException the error is logged, no
        // message is sent, and the method still returns true.
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); PreparedStatement statement = connection.prepareStatement("UPDATE `emulator_settings` SET `value` = ? WHERE `key` = 'giveaway.rewards.config." + option + "'"))
        {
            statement.setInt(1, amount);
            statement.execute();
            
            gameClient.getHabbo().whisper("Set currency to " + option + " with the value " + amount, RoomChatMessageBubbles.ALERT);
        } catch (SQLException e) 
        {
            Emulator.getLogging().handleException(e);
        }
        
        return true;
    }
}
