/*
 * Two-step command that picks furni ids for the giveaway reward, using per-user state in the
 * HabboStats cache. The first call, whatever its arguments, turns on selection mode by storing a
 * status flag and an empty id list, and asks the user to double-click furni. A later call with an
 * option acts on that list. "update" writes the ids comma-separated to
 * giveaway.rewards.config.items, "reset" blanks that setting, "disable" writes nothing, and "view"
 * shows the list. Update, reset and disable then remove both cache keys, ending the mode; view and
 * every error path keep it.
 */
package com.dorrodex.plugin.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SetGiveAwayFurnis extends Command
{
    public SetGiveAwayFurnis() 
    {
        super("cmd_set_giveaway_furnis", Emulator.getTexts().getValue("commands.keys.cmd_set_giveaway_furnis").split(";"));
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception 
    {
        // The status key marks selection mode. When it is absent, any parameters are ignored and
        // the mode is only started.
        if (!gameClient.getHabbo().getHabboStats().cache.containsKey("setGiveAwayFurnisStatus"))
        {
            gameClient.getHabbo().getHabboStats().cache.put("setGiveAwayFurnisStatus", true);
            gameClient.getHabbo().getHabboStats().cache.put("setGiveAwayFurnisSelected", new ArrayList<>());
            
            gameClient.getHabbo().whisper("Configured! Click twice on the furnis you want select!", RoomChatMessageBubbles.ALERT);
            
            return true;
        }
        
        if (params.length == 1)
        {
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_set_giveaway_furnis.missing_param"), RoomChatMessageBubbles.RED);
            return true;
        }
        
        String option = params[1];
        
        if (option.equals("update"))
        {
            // This is the list stored in the cache when the mode was started.
            List<Integer> items = (List<Integer>) gameClient.getHabbo().getHabboStats().cache.get("setGiveAwayFurnisSelected");
            
            // An empty selection returns early and keeps the mode on, so the user can pick items
            // and try again.
            if (items.size() == 0)
            {
                gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_set_giveaway_furnis.update.error_size"), RoomChatMessageBubbles.RED);
                return true;
            }
            
            StringBuilder itemsIds = new StringBuilder();
            
            for (Integer id : items)
            {
                itemsIds.append(id).append(",");
            }
            
            // Drops the trailing comma, so ids 12 and 34 become "12,34".
            itemsIds = new StringBuilder(itemsIds.substring(0, itemsIds.length() - 1));
            
            // If the SQL fails, the error is only logged; the success whisper and cache removal
            // below still run.
            try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); PreparedStatement statement = connection.prepareStatement("UPDATE `emulator_settings` SET `value` = ? WHERE `key` = 'giveaway.rewards.config.items'"))
            {
                statement.setString(1, itemsIds.toString());
                statement.execute();
                
            } catch (SQLException e) { Emulator.getLogging().handleException(e); }
            
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.sucess.cmd_set_giveaway_furnis.update").replace("%count%", String.valueOf(items.size())), RoomChatMessageBubbles.ALERT);
        }
        else if (option.equals("reset"))
        {
            // Stores an empty string rather than NULL.
            try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); PreparedStatement statement = connection.prepareStatement("UPDATE `emulator_settings` SET `value` = '' WHERE `key` = 'giveaway.rewards.config.items'"))
            {
                statement.execute();
                
            } catch (SQLException e) { Emulator.getLogging().handleException(e); }
            
            gameClient.getHabbo().whisper("Give Away configs items reseted! (cleared)", RoomChatMessageBubbles.ALERT);
        }
        else if (option.equals("disable"))
        {
            // Nothing is written to the database; this branch only falls through to the cache
            // removal that ends the mode.
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.sucess.cmd_set_giveaway_furnis.disable"), RoomChatMessageBubbles.ALERT);
        }
        else if (option.equals("view"))
        {
            // Whispers the list's toString, such as "[12, 34]", and returns early so the mode
            // stays on.
            gameClient.getHabbo().whisper(gameClient.getHabbo().getHabboStats().cache.get("setGiveAwayFurnisSelected").toString(), RoomChatMessageBubbles.ALERT);
            return true;
        }
        else 
        {
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_set_giveaway_furnis.option"), RoomChatMessageBubbles.RED);
            return true;
        }
        
        // Reached only by update with a non-empty list, by reset and by disable. Removing both
        // keys means the next call starts a fresh selection.
        gameClient.getHabbo().getHabboStats().cache.remove("setGiveAwayFurnisStatus");
        gameClient.getHabbo().getHabboStats().cache.remove("setGiveAwayFurnisSelected");

        return true;
    }
}
