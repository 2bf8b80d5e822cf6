// Stand-in for the emulator's game server: no network, only the clients of the users logged in by typed actions.
package com.eu.habbo.networking.gameserver;

import com.eu.habbo.habbohotel.gameclients.GameClientManager;

public class GameServer {
    private final GameClientManager gameClientManager = new GameClientManager();

    public GameClientManager getGameClientManager() { return this.gameClientManager; }
}
