// Stand-in for a user's rank: its id, the row of the permissions table.
package com.eu.habbo.habbohotel.permissions;

public class Rank {
    private final int id;

    public Rank(int id) {
        this.id = id;
    }

    public int getId() { return this.id; }
}
