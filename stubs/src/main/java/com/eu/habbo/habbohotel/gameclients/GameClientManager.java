// Stand-in for the emulator's client list: the users logged in, by id and by name.
package com.eu.habbo.habbohotel.gameclients;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboInfo;
import com.eu.habbo.habbohotel.users.HabboManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameClientManager {
    private final Map<Integer, Habbo> habbos = new ConcurrentHashMap<>();

    public Habbo getHabbo(int id) {
        return this.habbos.get(id);
    }

    public Habbo getHabbo(String username) {
        for (Habbo habbo : this.habbos.values())
            if (habbo.getHabboInfo().getUsername().equalsIgnoreCase(username)) return habbo;
        return null;
    }

    public void login(String username) throws Exception {
        if (this.getHabbo(username) != null) return;
        HabboInfo info = HabboManager.loadHabboInfo("`username` = ?", username);
        if (info == null) {
            Emulator.print("No user named " + username);
            return;
        }
        Habbo habbo = new Habbo(info);
        this.habbos.put(info.getId(), habbo);
        Emulator.print(info.getUsername() + " logs in");
    }

    public void logout(String username) {
        Habbo habbo = this.getHabbo(username);
        if (habbo == null) return;
        habbo.leaveRoom();
        this.habbos.remove(habbo.getHabboInfo().getId());
        Emulator.print(habbo.getHabboInfo().getUsername() + " logs out");
    }
}
