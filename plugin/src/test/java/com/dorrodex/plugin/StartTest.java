/*
 * Checks that the plugin starts as the emulator starts it and that its commands answer.
 */
package com.dorrodex.plugin;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest {
    @Test
    void pluginStartsFromMainAndItsCommandsAnswer() throws Exception {
        // :pickup toggles, so two calls enable and then disable it, and plain chat still reaches
        // the room.
        String out = Hotel.type("login grace", "grace enter 2", "grace say :pickup", "grace say :pickup", "grace say hello");
        assertTrue(out.contains("grace hears a whisper: Picking up enabled!"), out);
        assertTrue(out.contains("grace hears a whisper: Picking up disabled!"), out);
        assertTrue(out.contains("room 2 <- grace says: hello"), out);
        // The permissions table must hold a cmd_room_cooldown column once the hotel has started.
        assertEquals(1, Hotel.query("SELECT `column_name` FROM INFORMATION_SCHEMA.COLUMNS WHERE `table_name` = 'permissions' AND `column_name` = 'cmd_room_cooldown'").size());
    }
}
