/*
 * Checks that with pickup on, using one furni picks up every furni of that kind the user owns in
 * the room.
 */
package com.dorrodex.plugin;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PickupFurnisTest {
    @Test
    void usingAFurniPicksUpAllOwnFurniOfThatKindInTheRoom() throws Exception {
        String out = Hotel.type("login alice", "alice enter 3", "alice say :pickup", "alice use 3");
        assertTrue(out.contains("alice gets item 3 (Norja chair) in the inventory"), out);
        assertTrue(out.contains("alice gets item 4 (Norja chair) in the inventory"), out);
        assertTrue(out.contains("alice hears a whisper: You picked up 2 furnis!"), out);
        // Items 5 and 6 are left where they are.
        assertFalse(out.matches("(?s).*item [56] is picked up.*"), out);
        assertEquals(2, Hotel.query("SELECT * FROM `items` WHERE `id` IN (3, 4) AND `room_id` = 0").size());
        // Pickup is switched on again because it ends after one use; otherwise this second :pickup
        // would switch it off, as StartTest shows.
        out = Hotel.type("alice say :pickup", "alice use 7");
        assertTrue(out.contains("alice hears a whisper: You picked up 2 furnis!"), out);
        assertTrue(out.contains("alice gets item 8 (Poster) in the inventory"), out);
    }
}
