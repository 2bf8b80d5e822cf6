/*
 * Giveaway chat command with two paths. With the cmd_manager_giveaway permission and an option
 * word, an operator stops a giveaway or starts one. Starting validates the duration (5 to 300
 * seconds) and the winner count (1 to 100), then writes the shared static fields on
 * GiveAwayConfigs before calling start(). Without those conditions, the caller asks to join. They
 * are refused if no giveaway is enabled, if the block manager still holds them, or if they are
 * outside the giveaway room. Otherwise their id is added once to the participants list and the
 * remaining time is whispered back.
 */
package com.dorrodex.plugin.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.dorrodex.plugin.giveaway.GiveAwayConfigs;
import com.dorrodex.plugin.giveaway.manager.GiveAwayBlocksManager;

import java.util.Date;

public class GiveAwayCommand extends Command{

    public GiveAwayCommand() 
    {
        super("cmd_giveaway", Emulator.getTexts().getValue("commands.keys.cmd_giveaway").split(";"));
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception 
    {
        // Both the option and the permission are required; a user without permission who types
        // "start" falls through to the join path below.
        if (params.length > 1 && gameClient.getHabbo().hasPermission("cmd_manager_giveaway"))
        {
            String option = params[1];
            if (option.equals("stop"))
            {
                gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.sucess.cmd_giveaway.stopped"), RoomChatMessageBubbles.WIRED);
                GiveAwayConfigs.stop();
                return true;
            }
            else if (option.equals("start"))
            {
                // A second start is refused while one is running, so the running giveaway's fields
                // are not overwritten.
                if (GiveAwayConfigs.enabled)
                {
                    gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_giveaway.is_actived"), RoomChatMessageBubbles.RED);
                    return true;
                }
                
                // params[0] is the command word, so a length of 2 means only "start" was given;
                // each missing argument gets its own hint.
                if (params.length == 2)
                {
                    gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_giveaway.config_seconds"), RoomChatMessageBubbles.WIRED);
                    return true;
                }
                
                short duration = 0;
                
                // Short.parseShort rejects both non-digits and values outside -32768..32767, so a
                // huge number lands here instead of at the range check.
                try { duration = Short.parseShort(params[2]); }
                catch (NumberFormatException e)
                {
                    gameClient.getHabbo().whisper("Number format exception (duration)!", RoomChatMessageBubbles.RED);
                    return true;
                }
                
                // For example, "start 60 3" passes, while "start 2 3" or "start 301 3" is refused.
                if (duration < 5 || duration > 300)
                {
                    gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_giveaway.limit_seconds"), RoomChatMessageBubbles.RED);
                    return true;
                }

                if (params.length == 3)
                {
                    gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_giveaway.config_winners"), RoomChatMessageBubbles.WIRED);
                    return true;
                }
                
                short maxWinners = 0;
                
                try { maxWinners = Short.parseShort(params[3]); }
                catch (NumberFormatException e) 
                {
                    gameClient.getHabbo().whisper("Number format exception (max winners)!", RoomChatMessageBubbles.RED);
                    return true;
                }
                
                if (maxWinners <= 0 || maxWinners > 100)
                {
                    gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_giveaway.limit_winners"), RoomChatMessageBubbles.RED);
                    return  true;
                }
                
                StringBuilder description = new StringBuilder();
                
                // Each word from index 4 onward is rejoined with a trailing space, so "Win big"
                // becomes "Win big "; with no words the description is empty.
                for (int i = 4; i < params.length; i++)
                {
                    description.append(params[i]).append(" ");
                }
                
                gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.sucess.cmd_giveaway.configured"), RoomChatMessageBubbles.WIRED);
                
                // The end time is the current unix seconds plus the duration, for example 1000 +
                // 60 = 1060. All fields are set before start() runs.
                GiveAwayConfigs.timestampGiveAway   = Integer.parseInt(Emulator.getUnixTimestamp()) + duration;
                GiveAwayConfigs.maxWinners          = maxWinners;
                GiveAwayConfigs.startedBy           = gameClient.getHabbo().getHabboInfo().getUsername();
                GiveAwayConfigs.description         = description.toString();
                
                GiveAwayConfigs.start();
            }
            else 
            {
                // This is the only branch that returns false.
                gameClient.getHabbo().whisper("Wrong option! Available options: start/stop", RoomChatMessageBubbles.ALERT);
                return false;
            }
            return true;
        }
        
        if (!GiveAwayConfigs.enabled)
        {
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_giveaway.not_actived"), RoomChatMessageBubbles.RED);
            return true;
        }

        // Unix seconds, the same unit as timestampGiveAway and the block end.
        long now = Long.parseLong(Emulator.getUnixTimestamp());
        
        // The user is rejected only when they are in the block list and checkTime also returns
        // true for their id.
        if (GiveAwayBlocksManager.containsUser(gameClient.getHabbo().getHabboInfo().getId()) && GiveAwayBlocksManager.checkTime(gameClient.getHabbo().getHabboInfo().getId()))
        {
            // The remaining seconds are turned into milliseconds and wrapped in a Date only to
            // split them into minutes and seconds, so 125 seconds left reads as 2 minutes and 5
            // seconds.
            Date date = new Date(((long)(GiveAwayBlocksManager.getBlockEnd(gameClient.getHabbo().getHabboInfo().getId()) - now)) * 1000);
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_giveaway.user_blocked").replace("%time%", (date.getMinutes() > 0 ? (date.getMinutes() + " Minutes " + (date.getSeconds() > 0 ? (" and " + date.getSeconds() + " Seconds") : "")) : date.getSeconds() + " Second") + "!"), RoomChatMessageBubbles.ALERT);
            return true;
        }

        // Joining is allowed only from the room held in GiveAwayConfigs.room, compared by id.
        if (gameClient.getHabbo().getRoomUnit().getRoom().getId() == GiveAwayConfigs.room.getId())
        {
            Date date = new Date((GiveAwayConfigs.timestampGiveAway - now) * 1000);
            
            // Each user id is kept once; a repeat call does not add it again and just reports the
            // remaining time.
            if (!GiveAwayConfigs.participants.contains(gameClient.getHabbo().getHabboInfo().getId()))
            {
                GiveAwayConfigs.participants.add(gameClient.getHabbo().getHabboInfo().getId());
                gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.sucess.cmd_giveaway.user_participating").replace("%time%", (date.getMinutes() > 0 ? (date.getMinutes() + " Minutes " + (date.getSeconds() > 0 ? (" and " + date.getSeconds() + " Seconds") : "")) : date.getSeconds() + " Second") + "!"), RoomChatMessageBubbles.ALERT);
            }
            else gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_giveaway.user_can_participate_once").replace("%time%", (date.getMinutes() > 0 ? (date.getMinutes() + " Minutes " + (date.getSeconds() > 0 ? (" and " + date.getSeconds() + " Seconds") : "")) : date.getSeconds() + " Second") + "!"), RoomChatMessageBubbles.ALERT);
        }
        else gameClient.getHabbo().whisper("In diesem Raum findet gerade kein Giveaway statt!", RoomChatMessageBubbles.ALERT);
        
        return true;
    }
}
