/*
 * Checks the facepalm command end to end: one successful removal and each of its refusals.
 */
package com.dorrodex.plugin;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class FacePalmTest {
    @Test
    void ownerFacepalmsALowerRankedUserOutOfTheRoom() throws Exception {
        String out = Hotel.type("login admin", "admin enter 2", "login grace", "grace enter 2", "admin say :facepalm grace", "grace say still here?");
        assertTrue(out.contains("room 2 <- admin says: *facepalms and shames grace out of the room*"), out);
        assertTrue(out.contains("grace leaves room 2"), out);
        // Grace's chat after the kick finds her in no room, showing she was removed.
        assertTrue(out.contains("grace is not in a room"), out);
    }

    @Test
    void facepalmRefusals() throws Exception {
        // The steps hit the refusals in turn: no rights in room 4, no username, admin's own name,
        // erin not in room 2, and mod, whose rank id is not below admin's.
        String out = Hotel.type("login admin", "login mod", "admin enter 4", "admin say :facepalm erin", "admin enter 2", "admin say :facepalm",
                "admin say :facepalm admin", "admin say :facepalm erin", "mod enter 2", "admin say :facepalm mod");
        assertTrue(out.contains("admin hears a whisper: oops, you don't have rights on this room to use this command."), out);
        assertTrue(out.contains("admin hears a whisper: You need write the username."), out);
        assertTrue(out.contains("admin hears a whisper: You can't use this command on yourself."), out);
        assertTrue(out.contains("admin hears a whisper: Oops, the user is not here."), out);
        assertTrue(out.contains("admin hears a whisper: Oops, you can't use this commands on this user."), out);
    }
}
