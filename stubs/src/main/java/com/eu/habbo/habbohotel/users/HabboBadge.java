// Stand-in for a badge a user has.
package com.eu.habbo.habbohotel.users;

public class HabboBadge {
    private final String code;

    public HabboBadge(String code) {
        this.code = code;
    }

    public String getCode() { return this.code; }
}
