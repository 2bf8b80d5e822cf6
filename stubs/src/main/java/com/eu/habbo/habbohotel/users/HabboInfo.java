// Stand-in for a user's record: a row of the users table.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.permissions.Rank;
import com.eu.habbo.habbohotel.rooms.Room;

public class HabboInfo {
    private final int id;
    private final String username;
    private final Rank rank;
    final int achievementScore;
    private Room currentRoom;

    public HabboInfo(int id, String username, int rank, int achievementScore) {
        this.id = id;
        this.username = username;
        this.rank = new Rank(rank);
        this.achievementScore = achievementScore;
    }

    public int getId() { return this.id; }
    public String getUsername() { return this.username; }
    public Rank getRank() { return this.rank; }
    public Room getCurrentRoom() { return this.currentRoom; }
    public void setCurrentRoom(Room room) { this.currentRoom = room; }
}
