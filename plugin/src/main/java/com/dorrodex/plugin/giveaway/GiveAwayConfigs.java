/*
 * One giveaway at a time is held in static fields, and this code runs its lifecycle. Callers set
 * startedBy, description, maxWinners and timestampGiveAway, then call start(), which schedules
 * GiveAwayStatus every second and alerts the starter's room with the remaining time. Participant
 * ids are added to participants by other code. stop() draws distinct random winners and grants the
 * configured currencies, items and badges, either live or through RewardsOffline. It also writes
 * one log row per winner, announces the winners and calls reset(), which clears the state and
 * cancels the timer. The enabled flag makes repeated start() or stop() calls do nothing.
 */
package com.dorrodex.plugin.giveaway;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboBadge;
import com.eu.habbo.habbohotel.users.HabboInfo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.habbohotel.users.HabboManager;
import com.eu.habbo.habbohotel.users.inventory.BadgesComponent;
import com.eu.habbo.messages.outgoing.generic.alerts.StaffAlertWithLinkComposer;
import com.eu.habbo.messages.outgoing.inventory.AddHabboItemComposer;
import com.eu.habbo.messages.outgoing.inventory.InventoryRefreshComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserTalkComposer;
import com.eu.habbo.messages.outgoing.users.AddUserBadgeComposer;
import com.dorrodex.plugin.giveaway.manager.GiveAwayBlocksManager;
import com.dorrodex.plugin.utils.GiveAwayStatus;
import com.dorrodex.plugin.utils.RewardsOffline;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GiveAwayConfigs {

    public static boolean enabled = false;
    /**
     * Unix time in seconds at which the giveaway ends; start() subtracts the current time from it
     * to report how long is left.
     */
    public static int timestampGiveAway = 0;
    /**
     * User ids eligible to win; getWinners draws from it and reset() clears it.
     */
    public static List<Integer> participants = new ArrayList<>();
    public static String startedBy;
    public static Room room;
    public static String description;
    /**
     * Upper limit on winners; fewer are drawn when there are fewer participants.
     */
    public static short maxWinners;

    /**
     * Read once when the class loads; if the config value is not an integer, parsing throws and
     * class initialization fails.
     */
    public static final int TIME_BLOCK = Integer.parseInt(Emulator.getConfig().getValue("giveaway.blocks.duration"));

    /**
     * Created anew by each start() and cancelled and cleared by reset().
     */
    private static Timer timer = null;
    private static final Logger LOGGER = LoggerFactory.getLogger(GiveAwayConfigs.class);

    /**
     * Precondition: startedBy must name a user who is online and in a room, because the lookup
     * result is dereferenced directly.
     */
    public static void start() {

        if (enabled)
            return;

        timer = new Timer();

        // First run after one second, then once per second until reset() cancels the timer.
        timer.schedule(new GiveAwayStatus(), 1000, 1000);

        Date date = new Date();

        // The remaining seconds become an epoch instant, whose minute and second fields are then
        // read for the message.
        date.setTime((timestampGiveAway - Integer.parseInt(Emulator.getUnixTimestamp())) * 1000L);

        // Later alerts and the winner announcement go to this room.
        room = Emulator.getGameEnvironment().getHabboManager().getHabbo(startedBy).getRoomUnit().getRoom();

        enabled = true;

        // With 90 seconds remaining, the time reads roughly "1 Minutes and 30 Seconds!"; with 30
        // seconds it reads "30 Seconds!".
        room.alert(Emulator.getTexts().getValue("giveaway.started.sucess")
                .replace("%username%", GiveAwayConfigs.startedBy)
                .replace("%description%", GiveAwayConfigs.description)
                .replace("%time%", (
                        ((date.getMinutes() > 0) ?
                                ((date.getMinutes()) + " Minutes " + ((date.getSeconds() > 0) ? " and " + (date.getSeconds()) + " Seconds" : ""))
                                :
                                ((date.getSeconds()) + " Seconds" ))
                        )+"!")
        );
    }

    public static void stop() {

        if (!enabled)
            return;

        // Cleared first so that a second stop() during reward handling returns early.
        enabled = false;

        if(participants.size() > 0)
            rewards(getWinners());
        else
            room.alert(Emulator.getTexts().getValue("giveaway.stopped.error.quantity_participants"));

        // The starter gets the participant count only if they are connected; it is read before
        // reset() empties the list.
        Habbo habbo = Emulator.getGameServer().getGameClientManager().getHabbo(startedBy);
        if(habbo != null && habbo.getClient() != null)
            habbo.whisper(Emulator.getTexts().getValue("giveaway.stopped.sucess.quantity_participants").replace("%participants%", String.valueOf(participants.size())), RoomChatMessageBubbles.WIRED);

        reset();

    }

    /**
     * The number drawn is min(participants, maxWinners): 3 participants with maxWinners 5 gives 3
     * winners. Repeated picks are discarded and drawn again, so the winners are distinct.
     */
    private static List<Integer> getWinners() {

        short i = 0;
        int randomUser = 0;

        List<Integer> winners = new ArrayList<>();
        short wins = (participants.size() < maxWinners) ? (short) participants.size() : maxWinners;

        while (i < wins) {

            randomUser = participants.get(Emulator.getRandom().nextInt(participants.size()));

            if (winners.contains(randomUser))
                continue;

            winners.add(randomUser);
            i++;
        }

        return winners;
    }

    /**
     * Each currency amount is parsed from config; an unparsable value is logged and stays 0, which
     * means it is not granted. Items and badges are comma-separated config strings.
     */
    private static void rewards(List<Integer> winners) {

        int credits = 0;
        int duckets = 0;
        int diamonds = 0;

        try{ credits = Integer.parseInt(Emulator.getConfig().getValue("giveaway.rewards.config.credits")); }
        catch(NumberFormatException ex){ LOGGER.error("Number format exception to Give Away key giveaway.rewards.config.credits"); }
        try{ duckets = Integer.parseInt(Emulator.getConfig().getValue("giveaway.rewards.config.duckets")); }
        catch(NumberFormatException ex){ LOGGER.error("Number format exception to Give Away key giveaway.rewards.config.duckets"); }
        try{ diamonds = Integer.parseInt(Emulator.getConfig().getValue("giveaway.rewards.config.diamonds")); }
        catch(NumberFormatException ex){ LOGGER.error("Number format exception to Give Away key giveaway.rewards.config.diamonds"); }
        String items = Emulator.getConfig().getValue("giveaway.rewards.config.items");
        String badges = Emulator.getConfig().getValue("giveaway.rewards.config.badges");

        StringBuilder usersNames = new StringBuilder();

        for (Integer userId : winners) {

            StringBuilder messageRewards = new StringBuilder();

            // Each winner is recorded in the block manager at most once.
            if (!GiveAwayBlocksManager.containsUser(userId))
                GiveAwayBlocksManager.insert(userId);

            Habbo habbo = Emulator.getGameServer().getGameClientManager().getHabbo(userId);

            // In the online branch, each reward is granted at once and appended both to the log
            // text and to the message the winner sees.
            if (habbo != null) {

                usersNames.append(habbo.getHabboInfo().getUsername()).append(", ");
                String buildMsg = "";

                if (credits > 0) {
                    buildMsg += ("credits: " + credits + "|");
                    messageRewards.append(credits).append(" credits, ");
                    habbo.giveCredits(credits);
                }
                if (duckets > 0) {
                    buildMsg += ("duckets: " + duckets + "|");
                    messageRewards.append(duckets).append(" duckets, ");
                    habbo.givePixels(duckets);
                }
                if (diamonds > 0) {
                    buildMsg += ("diamonds: " + diamonds + "|");
                    messageRewards.append(diamonds).append(" diamonds, ");
                    habbo.givePoints(5, diamonds);
                }
                // An empty item setting or "0" means no item rewards.
                if (!items.isEmpty() && !items.equals("0")) {
                    buildMsg += ("items: " + items + "|");
                    // The count shown is the number of comma-separated entries, including any that
                    // giveMultiple later skips.
                    messageRewards.append(items.split(",").length).append(" items, ");
                    GiveAwayConfigs.giveMultiple(habbo, items.split(","), "items");
                }
                if (!badges.isEmpty()) {
                    buildMsg += ("badges: " + badges + "|");
                    messageRewards.append(badges.split(",").length).append(" badges, ");
                    GiveAwayConfigs.giveMultiple(habbo, badges.split(","), "badges");
                }

                logs(userId, buildMsg);

                habbo.alert(Emulator.getTexts().getValue("giveaway.stopped.sucess.user_winner")
                        .replace("%description%", description)
                        .replace("%rewards%", messageRewards.toString()));

            } else {

                // An offline winner's name is loaded only for the announcement; if it cannot be
                // loaded, rewards are still logged and queued.
                HabboInfo habboInfo = HabboManager.getOfflineHabboInfo(userId);

                if (habboInfo != null)
                    usersNames.append(habboInfo.getUsername()).append(", ");
                else
                    LOGGER.error("HabboInfo is null (trying get the username in giveaway, userId [" + userId + "])");

                // Unlike the online log, this records every amount, including zeros and empty
                // lists.
                String buildMsg = "Offline Rewards: credits: " + credits + "|" +
                            "duckets:" + duckets + "|" +
                            "diamonds:" + diamonds + "|" +
                            "items:" + items + "|" +
                            "badges:" + badges;

                logs(userId, buildMsg);

                RewardsOffline.give(userId, credits, duckets, diamonds, items.split(","), badges.split(","));

            }

        }

        // Drops the trailing ", " left by the last appended name.
        usersNames = new StringBuilder(usersNames.substring(0, usersNames.length() - 2));

        String message = Emulator.getTexts().getValue("giveaway.stopped.sucess.winners")
                .replace("%participants%", usersNames.toString());

        // Sends the announcement as chat from the starter; if that fails for any reason, a staff
        // alert with the same text is sent to the room instead.
        try {

            Habbo habbo = Emulator.getGameServer().getGameClientManager().getHabbo(startedBy);
            room.sendComposer(new RoomUserTalkComposer(new RoomChatMessage(message, habbo, habbo, RoomChatMessageBubbles.WIRED)).compose());

        } catch(Exception ex) {
           room.sendComposer(new StaffAlertWithLinkComposer(message, "").compose());
        }

    }

    /**
     * The type selects which kind of reward to create from the values; any other type does
     * nothing.
     */
    private static void giveMultiple(Habbo habbo, String[] values, String type) {

        switch (type) {

            case "items": {

                int itemId = 0;

                Item item;
                HabboItem newItem = null;

                for (String id : values) {

                    try {
                        // A non-numeric entry is logged and skipped, and the loop continues with
                        // the next one.
                        itemId = Integer.parseInt(id);
                    } catch (NumberFormatException ex) {
                        LOGGER.error("Number format exception in Give Away item id (give item) {}", itemId);
                        continue;
                    }

                    // Ids of zero or less are skipped without logging.
                    if (itemId > 0) {

                        item = Emulator.getGameEnvironment().getItemManager().getItem(itemId);

                        if (item != null) {

                            newItem = Emulator.getGameEnvironment().getItemManager().createItem(habbo.getHabboInfo().getId(), item, 0, 0, "");

                            if (newItem != null) {
                                habbo.getInventory().getItemsComponent().addItem(newItem);
                                // The client is told about the new item and then asked to refresh
                                // its inventory so it appears.
                                habbo.getClient().sendResponse(new AddHabboItemComposer(newItem));
                                habbo.getClient().sendResponse(new InventoryRefreshComposer());
                            } else {
                                LOGGER.error("Give Away - newItem in giveItem is null");
                            }
                        } else {
                            LOGGER.error("Give Away - item in giveItem is null");
                        }
                    }

                }
                break;
            }
            case "badges": {

                HabboBadge habboBadge = null;

                for (String badge : values) {
                    // Skips empty entries, badges the user already owns, and users whose inventory
                    // or badge component is missing.
                    if (!badge.isEmpty() && habbo.getInventory() != null &&
                            habbo.getInventory().getBadgesComponent() != null &&
                            !habbo.getInventory().getBadgesComponent().hasBadge(badge)) {
                        habboBadge = BadgesComponent.createBadge(badge, habbo);
                        if (habboBadge != null)
                            habbo.getClient().sendResponse(new AddUserBadgeComposer(habboBadge));
                    }
                }
                break;
            }
        }
    }

    /**
     * Writes one row per call with the current Unix timestamp; SQL errors are logged and not
     * rethrown, so reward handling continues.
     */
    private static void logs(int userId, String data) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("INSERT INTO `logs_giveaway_rewards` (`user_id`, `extra_info`, `timestamp`) VALUES (?, ?, ?);")) {
            statement.setInt(1, userId);
            statement.setString(2, data);
            statement.setInt(3, Integer.parseInt(Emulator.getUnixTimestamp()));
            statement.execute();
        } catch (SQLException sql) {
            LOGGER.error(sql.toString());
        }
    }

    /**
     * Cancelling the timer stops GiveAwayStatus; room is left as it is and is replaced on the next
     * start().
     */
    private static void reset() {
        enabled = false;
        timestampGiveAway = 0;
        maxWinners = 0;
        startedBy = "";
        description = "";
        participants.clear();
        timer.cancel();
        timer = null;
    }
}
