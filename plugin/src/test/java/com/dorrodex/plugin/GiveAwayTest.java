/*
 * Exercises the giveaway commands through the shared test hotel: starting and stopping a giveaway,
 * joining it, drawing winners when time runs out or it is stopped, blocking recent winners, and
 * the admin commands that pick reward furni and set reward currency. Most checks read the printed
 * output; the reward test also reads the database rows for credits, currencies, items, badges,
 * logs and blocks.
 */
package com.dorrodex.plugin;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GiveAwayTest {
    /**
     * Runs after each test to stop any giveaway still running and clear winner blocks, since a
     * winner is blocked from joining for 30 minutes and all tests share the hotel.
     */
    @AfterEach
    void endGiveawayAndBlocks() throws Exception {
        Hotel.type("login admin", "admin enter 2", "admin say :giveaway stop", "admin say :cleargiveawayblocks");
    }

    @Test
    void managerStartsAGiveawayAndTheRoomIsAlerted() throws Exception {
        // The second start comes while the first is running and is refused; the 60-second duration
        // is shown as 1 Minutes.
        String out = Hotel.type("login admin", "admin enter 2", "login alice", "alice enter 2", "admin say :giveaway start 60 1 Big prize", "admin say :giveaway start 60 1 Again");
        assertTrue(out.contains("alice gets an alert: admin started a giveaway: Big prize  It ends in 1 Minutes !"), out);
        assertTrue(out.contains("admin hears a whisper: Oops, a giveaway is already running!"), out);
        out = Hotel.type("admin say :giveaway stop");
        // Stopping with no participants ends the giveaway without winners.
        assertTrue(out.contains("admin gets an alert: The giveaway is over, but nobody joined!"), out);
    }

    @Test
    void startRefusesMissingOrOutOfRangeNumbers() throws Exception {
        // Each start is wrong in one way: no numbers, a duration of 4 or 301 outside 5 to 300, no
        // winner count, 0 or 101 winners outside 1 to 100, and a word for the duration.
        String out = Hotel.type("login admin", "admin enter 2", "admin say :giveaway start", "admin say :giveaway start 4 1", "admin say :giveaway start 301 1",
                "admin say :giveaway start 10", "admin say :giveaway start 10 0", "admin say :giveaway start 10 101", "admin say :giveaway start ten 1");
        assertTrue(out.contains("Write the duration in seconds"), out);
        // Counts occurrences: a split with limit -1 keeps trailing empty pieces, so output holding
        // the message twice splits into 3 pieces, giving 2.
        assertEquals(2, out.split("the duration must be between 5 and 300 seconds", -1).length - 1, out);
        assertTrue(out.contains("Write how many winners"), out);
        assertEquals(2, out.split("the winners must be between 1 and 100", -1).length - 1, out);
        assertTrue(out.contains("Number format exception (duration)!"), out);
        assertFalse(out.contains("Giveaway configured!"), out);
    }

    @Test
    void usersJoinOnceAndOnlyInTheGiveawayRoom() throws Exception {
        // Alice joins before any giveaway exists, then twice after admin starts one; grace tries
        // from room 4, which is not the giveaway room.
        String out = Hotel.type("login alice", "alice enter 2", "alice say :giveaway", "login admin", "admin enter 2", "admin say :giveaway start 60 1 Prize",
                "alice say :giveaway", "alice say :giveaway", "login grace", "grace enter 4", "grace say :giveaway");
        assertTrue(out.contains("alice hears a whisper: Oops, there is no giveaway running!"), out);
        assertTrue(out.contains("alice hears a whisper: You're in the giveaway! It ends in 1 Minutes !"), out);
        assertTrue(out.contains("alice hears a whisper: You're already in the giveaway!"), out);
        assertTrue(out.contains("grace hears a whisper: In diesem Raum findet gerade kein Giveaway statt!"), out);
    }

    @Test
    void timeUpDrawsTheWinnersAndGivesOnlineAndOfflineWinnersTheirRewards() throws Exception {
        // Reward item base id 10 and badge GIVE1 are set for this test only and put back to 0 and
        // empty in the finally block.
        Hotel.setting("giveaway.rewards.config.items", "10");
        Hotel.setting("giveaway.rewards.config.badges", "GIVE1");
        try {
            // A 5-second giveaway with 2 winners gets two participants, so both win; frank logs
            // out before the end, and wait 6 moves the clock past it.
            String out = Hotel.type("login admin", "admin enter 2", "login alice", "alice enter 2", "login frank", "frank enter 2", "admin say :giveaway start 5 2 Prize",
                    "alice say :giveaway", "frank say :giveaway", "logout frank", "wait 6");
            assertTrue(out.contains("alice gets 100 credits"), out);
            assertTrue(out.contains("alice gets 50 duckets"), out);
            assertTrue(out.contains("alice gets 5 diamonds"), out);
            assertTrue(out.contains("(Norja chair) in the inventory"), out);
            assertTrue(out.contains("alice gets badge GIVE1"), out);
            assertTrue(out.contains("alice gets an alert: You won the giveaway Prize ! Rewards: 100 credits, 50 duckets, 5 diamonds, 1 items, 1 badges, "), out);
            // Both participants are named, in either order, as the regex allows.
            assertTrue(out.matches("(?s).*room 2 <- admin says: The giveaway winners are: (alice, frank|frank, alice)!.*"), out);
            // User 7 is the logged-out winner, whose log reads Offline Rewards, so that winner's
            // rewards are checked in the database instead of in notices.
            assertEquals(100, Hotel.query("SELECT `credits` FROM `users` WHERE `id` = 7").get(0).get("credits"));
            assertEquals(2, Hotel.query("SELECT * FROM `users_currency` WHERE `user_id` = 7 AND `amount` IN (50, 5)").size());
            assertEquals(1, Hotel.query("SELECT * FROM `items` WHERE `user_id` = 7 AND `item_id` = 10").size());
            assertEquals(1, Hotel.query("SELECT * FROM `users_badges` WHERE `user_id` = 7 AND `badge_code` = 'GIVE1'").size());
            // User 2's log entry ends with the item and badge rewards, each followed by a pipe.
            assertEquals(1, Hotel.query("SELECT * FROM `logs_giveaway_rewards` WHERE `user_id` = 2 AND `extra_info` LIKE '%items: 10|badges: GIVE1|'").size());
            assertEquals(1, Hotel.query("SELECT * FROM `logs_giveaway_rewards` WHERE `user_id` = 7 AND `extra_info` LIKE 'Offline Rewards:%'").size());
            // Each of the two winners gets a block row.
            assertEquals(2, Hotel.query("SELECT * FROM `give_away_blocks` WHERE `user_id` IN (2, 7)").size());
        } finally {
            Hotel.setting("giveaway.rewards.config.items", "0");
            Hotel.setting("giveaway.rewards.config.badges", "");
        }
    }

    @Test
    void everyParticipantWinsWhenFewerJoinThanTheWinners() throws Exception {
        // Three winners but only two participants: stop draws at once and names both.
        String out = Hotel.type("login admin", "admin enter 2", "login alice", "alice enter 2", "login dave", "dave enter 2", "admin say :giveaway start 60 3 Prize",
                "alice say :giveaway", "dave say :giveaway", "admin say :giveaway stop");
        assertTrue(out.matches("(?s).*room 2 <- admin says: The giveaway winners are: (alice, dave|dave, alice)!.*"), out);
    }

    @Test
    void blockedWinnerJoinsAgainOnceTheBlocksAreCleared() throws Exception {
        // Dave, the only participant of a one-winner giveaway, wins it and is then blocked from
        // the next one until the blocks are cleared.
        Hotel.type("login admin", "admin enter 2", "login dave", "dave enter 2", "admin say :giveaway start 60 1 First", "dave say :giveaway", "admin say :giveaway stop");
        String out = Hotel.type("admin say :giveaway start 60 1 Second", "dave say :giveaway");
        assertTrue(out.contains("dave hears a whisper: Oops, you won a giveaway lately! You can join again in 30 Minutes !"), out);
        out = Hotel.type("admin say :cleargiveawayblocks", "dave say :giveaway");
        assertTrue(out.contains("admin hears a whisper: Giveaway blocks cleared!"), out);
        assertTrue(out.contains("dave hears a whisper: You're in the giveaway!"), out);
    }

    @Test
    void setGiveAwayFurnisSelectsUsedFurniAndWritesThemToTheSetting() throws Exception {
        // The bare command starts selecting; each use whispers that a furni was added or removed,
        // here a Norja chair added and removed again, so view whispers only [11], which update
        // writes to giveaway.rewards.config.items.
        String out = Hotel.type("login admin", "admin enter 2", "admin say :setgiveawayfurnis", "admin use 10", "admin use 9", "admin use 11",
                "admin say :setgiveawayfurnis view", "admin say :setgiveawayfurnis update");
        assertTrue(out.contains("admin hears a whisper: Norja chair added to the giveaway furnis!"), out);
        assertTrue(out.contains("admin hears a whisper: Norja chair removed from the giveaway furnis!"), out);
        assertTrue(out.contains("admin hears a whisper: [11]"), out);
        assertEquals("11", Hotel.query("SELECT `value` FROM `emulator_settings` WHERE `key` = 'giveaway.rewards.config.items'").get(0).get("value"));
        // Selection is started again, then reset empties the setting.
        Hotel.type("admin say :setgiveawayfurnis", "admin say :setgiveawayfurnis reset");
        assertEquals("", Hotel.query("SELECT `value` FROM `emulator_settings` WHERE `key` = 'giveaway.rewards.config.items'").get(0).get("value"));
    }

    @Test
    void setGiveAwayFurnisRefusesAndDisables() throws Exception {
        // The first bare command starts selecting and the second gets the option prompt; bogus is
        // refused, update with nothing selected is refused, and after disable, using item 10 adds
        // nothing.
        String out = Hotel.type("login admin", "admin enter 2", "admin say :setgiveawayfurnis", "admin say :setgiveawayfurnis", "admin say :setgiveawayfurnis bogus",
                "admin say :setgiveawayfurnis update", "admin say :setgiveawayfurnis disable", "admin use 10");
        assertTrue(out.contains("admin hears a whisper: Oops, write the option, please. (view, update, reset, disable)"), out);
        assertTrue(out.contains("admin hears a whisper: Oops, wrong option. (view, update, reset, disable)"), out);
        assertTrue(out.contains("admin hears a whisper: Oops, select at least one furni first!"), out);
        assertTrue(out.contains("admin hears a whisper: Selecting giveaway furnis is disabled!"), out);
        assertFalse(out.contains("added to the giveaway furnis"), out);
    }

    @Test
    void setGiveAwayCurrencyWritesTheSetting() throws Exception {
        // The currency name is matched regardless of case and whispered in lower case, and the
        // value lands in giveaway.rewards.config.duckets.
        String out = Hotel.type("login admin", "admin enter 2", "admin say :setgiveawaycurrency Duckets 75");
        assertTrue(out.contains("admin hears a whisper: Set currency to duckets with the value 75"), out);
        assertEquals("75", Hotel.query("SELECT `value` FROM `emulator_settings` WHERE `key` = 'giveaway.rewards.config.duckets'").get(0).get("value"));
    }

    @Test
    void setGiveAwayCurrencyRefusesWrongInput() throws Exception {
        // One wrong input each: no option, no value, an unknown currency, a negative amount and a
        // word for the amount; none of them sets anything.
        String out = Hotel.type("login admin", "admin enter 2", "admin say :setgiveawaycurrency", "admin say :setgiveawaycurrency credits",
                "admin say :setgiveawaycurrency gold 5", "admin say :setgiveawaycurrency credits -5", "admin say :setgiveawaycurrency credits many");
        assertTrue(out.contains("Oops, write the option, please. (credits, duckets, diamonds)"), out);
        assertTrue(out.contains("Oops, write the value, please."), out);
        assertTrue(out.contains("Oops, wrong option. (credits, duckets, diamonds)"), out);
        assertTrue(out.contains("The amount can't be negative."), out);
        assertTrue(out.contains("Number Format Exception."), out);
        assertFalse(out.contains("Set currency"), out);
    }
}
