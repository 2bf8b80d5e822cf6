/*
 * Runs the collector park chat command as an on/off switch. It first checks that the feature is
 * on, that the user is in the park room, that their achievement score is high enough and that they
 * hold the pass badge when one is set. A user already in CollectorParkConfigs.users is switched
 * off: four cache keys are removed and their id is queued in usersToRemove. Anyone else is
 * switched on: a random wait and two timestamps go into their HabboStats cache, and their id is
 * added to users with an effect. UserLeftRoom clears the same keys and set.
 */
package com.dorrodex.plugin.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.dorrodex.plugin.park.CollectorParkConfigs;

import java.util.Date;
import java.util.Random;

public class CollectorCommand extends Command {
    /**
     * The command keys come from the registered text split on ';', so one text entry can give
     * several aliases.
     */
    public CollectorCommand() {
        /**
         * Name: cmd_collector_park
         * KeyLocale: commands.keys.cmd_collectorpark
         * ValueSeparator: ";"
         */
        super("cmd_collector_park", Emulator.getTexts().getValue("commands.keys.cmd_collectorpark").split(";"));
    }

    /**
     * Every branch returns true, including refusals, and params is never read.
     */
    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        if (!CollectorParkConfigs.enabled) {
            gameClient.getHabbo().alert(Emulator.getTexts().getValue("commands.error.cmd_collectorpark.enabled"));
            return true;
        }

        // Outside the park room the user is only moved there, so they must run the command again
        // from inside.
        if (gameClient.getHabbo().getHabboInfo().getCurrentRoom().getId() != CollectorParkConfigs.roomId) {
            gameClient.getHabbo().goToRoom(CollectorParkConfigs.roomId);
            return true;
        }

        if (gameClient.getHabbo().getHabboStats().achievementScore < Emulator.getConfig().getInt("collectorpark.define.min.activity.points")) {
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.error.cmd_collectorpark.activity_points"), RoomChatMessageBubbles.ALERT);
            return true;
        }

        // An empty badgePass turns the badge requirement off.
        if (!CollectorParkConfigs.badgePass.isEmpty() &&!gameClient.getHabbo().getInventory().getBadgesComponent().hasBadge(CollectorParkConfigs.badgePass)) {
            gameClient.getHabbo().alert(Emulator.getTexts().getValue("commands.error.cmd_collectorpark.user_not_contains.badge_pass"));
            return true;
        }

        // Running the command while already collecting switches collecting off. The id is queued
        // in usersToRemove and is not removed from users here.
        if (CollectorParkConfigs.users.contains(gameClient.getHabbo().getHabboInfo().getId())) {
            gameClient.getHabbo().getHabboStats().cache.remove("collecting");
            gameClient.getHabbo().getHabboStats().cache.remove("nextReward");
            gameClient.getHabbo().getHabboStats().cache.remove("timeWaitReward");
            gameClient.getHabbo().getHabboStats().cache.remove("nextMovementCollector");
            CollectorParkConfigs.usersToRemove.add(gameClient.getHabbo().getHabboInfo().getId());
            gameClient.getHabbo().getRoomUnit().getRoom().giveEffect(gameClient.getHabbo().getRoomUnit(), 0, -1);
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.success.cmd_collectorpark.disabled"));
            return true;
        }

        Random rnd = new Random();

        // The wait is in seconds, spread evenly over [min*60, max*60]. With 1 and 3 minutes this
        // is nextInt(121)+60, giving 60 to 180. If max is below min, the bound is not positive and
        // nextInt throws.
        Integer time = rnd.nextInt((CollectorParkConfigs.maxTimeNextReward * 60) - (CollectorParkConfigs.minTimeNextReward * 60) + 1) + (CollectorParkConfigs.minTimeNextReward * 60);
        gameClient.getHabbo().getHabboStats().cache.put("timeWaitReward", time);
        gameClient.getHabbo().getHabboStats().cache.put("collecting", true);
        // Both timestamps start at the current Unix time in seconds, parsed from the emulator's
        // string.
        gameClient.getHabbo().getHabboStats().cache.put("nextReward", Integer.parseInt(Emulator.getUnixTimestamp()));
        gameClient.getHabbo().getHabboStats().cache.put("nextMovementCollector", Integer.parseInt(Emulator.getUnixTimestamp()));

        // The Date, set to epoch plus the wait, is used only to split the wait into minutes and
        // seconds for the message; for example, 150 gives 2 and 30.
        Date date = new Date();
        date.setTime(time * 1000L);

        CollectorParkConfigs.users.add(gameClient.getHabbo().getHabboInfo().getId());
        gameClient.getHabbo().getRoomUnit().getRoom().giveEffect(gameClient.getHabbo().getRoomUnit(), Emulator.getConfig().getInt("collectorpark.define.min.enable_id"), -1);
        gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.success.cmd_collectorpark.enabled").replace("%minutes%", String.valueOf(date.getMinutes())).replace("%seconds%", String.valueOf(date.getSeconds())));
        return true;
    }
}
