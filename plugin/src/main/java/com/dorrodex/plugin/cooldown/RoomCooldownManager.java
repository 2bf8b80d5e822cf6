/*
 * Keeps one static map from room id to RoomCooldown, shared by the command and the chat listener,
 * and a room is in slowmode exactly while it has an entry here.
 */
package com.dorrodex.plugin.cooldown;

import java.util.HashMap;

public class RoomCooldownManager {

    private static HashMap<Integer, RoomCooldown> roomsCooldown = new HashMap<>();

    public static void addAndUpdate(int roomId, short time) {
        roomsCooldown.put(roomId, new RoomCooldown(time));
    }

    public static void remove(int roomId) {
        roomsCooldown.remove(roomId);
    }

    public static boolean exists(int roomId) {
        return roomsCooldown.containsKey(roomId);
    }

    public static RoomCooldown getRoomCooldown(int roomId) {
        return roomsCooldown.get(roomId);
    }

}
