/*
 * Drives the collector park command through the shared test hotel: joining sends the user to the
 * park room and starts collecting, the timer walks collectors and pays them, and the command or
 * leaving the room stops it. All tests share one hotel and database, so a test that starts
 * collecting ends with the user no longer collecting.
 */
package com.dorrodex.plugin;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CollectorParkTest {
    @Test
    void collectorParkTakesTheUserToItsRoomThenStartsCollecting() throws Exception {
        // Carol starts in room 2, so the first call only moves her to room 1, the park room, and
        // the second call starts collecting.
        String out = Hotel.type("login carol", "carol enter 2", "carol say :collectorpark");
        assertTrue(out.contains("carol enters room 1"), out);
        out = Hotel.type("carol say :collectorpark");
        assertTrue(out.contains("carol gets effect 1 in room 1"), out);
        assertTrue(out.contains("carol hears a whisper: You're collecting now!"), out);
        // Switches collecting off again so the next test finds carol idle.
        Hotel.type("carol say :collectorpark");
    }

    @Test
    void tickWalksCollectorsToTheFurniAndGivesRewardsWhenTheirTimeIsUp() throws Exception {
        // wait 181 moves the hotel clock 181 seconds ahead and then lets the one-second timers run
        // at the new time.
        String out = Hotel.type("login carol", "carol enter 1", "carol say :collectorpark", "wait 181");
        // (?s) lets the dot match line breaks, so the pattern can span several printed lines; the
        // walk goes to one of two spots.
        assertTrue(out.matches("(?s).*carol walks to (2,3|5,6) in room 1.*"), out);
        assertTrue(out.matches("(?s).*carol gets [12] credits.*carol <- notice: You won [12] credits in Collector Park!.*"), out);
        assertTrue(out.contains("room 1 <- carol says: I founded the right way and received"), out);
        Hotel.type("carol say :collectorpark");
    }

    @Test
    void collectingStopsByTheCommandOrByLeavingTheRoom() throws Exception {
        String out = Hotel.type("login carol", "carol enter 1", "carol say :collectorpark", "carol say :collectorpark");
        assertTrue(out.contains("carol loses the effect in room 1"), out);
        assertTrue(out.contains("carol hears a whisper: You're no longer collecting!"), out);
        Hotel.type("login erin", "erin enter 1", "erin say :collectorpark", "erin leave");
        out = Hotel.type("erin enter 1", "wait 181");
        // Erin left the room while collecting, so even after entering again and waiting nobody is
        // walked.
        assertFalse(out.contains("walks to"), out);
    }

    @Test
    void tooFewActivityPointsAreRefused() throws Exception {
        String out = Hotel.type("login bob", "bob enter 1", "bob say :collectorpark");
        assertTrue(out.contains("bob hears a whisper: Oops, you don't have enough activity points!"), out);
        assertFalse(out.contains("bob gets effect"), out);
    }

    @Test
    void updateCollectorParkReloadsItsSettings() throws Exception {
        // Only the database row changes here; the plugin reads it once admin runs
        // :updatecollectorpark, which is why dave is then asked for the badge.
        Hotel.setting("collectorpark.define.badge_pass_code", "PARK");
        try {
            String out = Hotel.type("login admin", "admin enter 1", "admin say :updatecollectorpark", "login dave", "dave enter 1", "dave say :collectorpark");
            assertTrue(out.contains("admin hears a whisper: Configs updated with success!"), out);
            assertTrue(out.contains("dave gets an alert: Oops, you don't have the badge!"), out);
        } finally {
            // Empties the code and has it reloaded so later tests need no badge.
            Hotel.setting("collectorpark.define.badge_pass_code", "");
            Hotel.type("admin say :updatecollectorpark");
        }
    }
}
