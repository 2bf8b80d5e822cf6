/*
 * Holds one room's slowmode length in seconds and, for each user id, the Unix second of that
 * user's last accepted message, taken from the emulator clock.
 */
package com.dorrodex.plugin.cooldown;

import com.eu.habbo.Emulator;

import java.util.HashMap;

public class RoomCooldown {

    private short time;
    private HashMap<Integer, Integer> users;

    public RoomCooldown(short time) {
        this.time = time;
        this.users = new HashMap<>();
    }

    public short getTime() {
        return time;
    }

    public boolean enabled() {
        return this.time > 0;
    }

    public boolean existsUser(int id) {
        return this.users.containsKey(id);
    }

    public double getTimeUser(int id) {
        return this.users.get(id);
    }

    public void addUser(int id) {
        users.put(id, Integer.parseInt(Emulator.getUnixTimestamp()));
    }

    public void removeUser(int id) {
        users.remove(id);
    }

    public boolean isValidTimeUser(int id) {
        // A user stays blocked while their last time plus the length is greater than now: a
        // message at 100 with length 10 blocks them through 109, and they are free at 110.
        return users.get(id) + time > Integer.parseInt(Emulator.getUnixTimestamp());
    }

}
