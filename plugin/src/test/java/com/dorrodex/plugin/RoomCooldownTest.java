/*
 * Checks the room slow mode command: a user with rights in the room sets a cooldown in seconds
 * that holds back chat from users without rights, and can stop it again.
 */
package com.dorrodex.plugin;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RoomCooldownTest {
    @Test
    void slowModeHoldsBackUsersWithoutRightsUntilTheTimePasses() throws Exception {
        // Frank's first line passes and his second, inside the 10 seconds, is held back with a
        // whisper, while erin talks freely.
        String out = Hotel.type("login erin", "erin enter 4", "login frank", "frank enter 4", "erin say :cooldown 10",
                "frank say one", "frank say two", "erin say three", "erin say four");
        assertTrue(out.contains("erin hears a whisper: Slowmode aktiviert!"), out);
        assertTrue(out.contains("room 4 <- frank says: one"), out);
        assertTrue(out.contains("frank hears a whisper: Du bist im Cooldown! Warte 10 Sekunden."), out);
        assertFalse(out.contains("frank says: two"), out);
        assertTrue(out.contains("room 4 <- erin says: four"), out);
        // wait 11 moves the clock past the cooldown; after stop, frank's two quick lines both
        // pass.
        out = Hotel.type("wait 11", "frank say five", "erin say :cooldown stop", "frank say six", "frank say seven");
        assertTrue(out.contains("room 4 <- frank says: five"), out);
        assertTrue(out.contains("erin hears a whisper: Cooldown beendet!"), out);
        assertTrue(out.contains("room 4 <- frank says: seven"), out);
    }

    @Test
    void cooldownRefusesWrongTimesAndRoomsWithoutRights() throws Exception {
        // One refusal each: no time, 61 above the 1 to 60 range, a word for the time, and frank in
        // a room that is not his.
        String out = Hotel.type("login erin", "erin enter 4", "login frank", "frank enter 4", "erin say :cooldown", "erin say :cooldown 61",
                "erin say :cooldown soon", "frank say :cooldown 5");
        assertTrue(out.contains("erin hears a whisper: Gebe die Zeit in Sekunden an."), out);
        assertTrue(out.contains("erin hears a whisper: Wähle eine gültige Zahl zwischen 1-60 aus!"), out);
        assertTrue(out.contains("erin hears a whisper: Number format exception (time)!"), out);
        assertTrue(out.contains("frank hears a whisper: Das funktioniert nur in deinem Raum!"), out);
    }
}
