/*
 * Holds one deal from the side column: its sprite, label, slot index, an active flag and an expiry
 * as epoch milliseconds; setDurationMinutes moves that expiry to the current time plus the given
 * minutes.
 */
package com.ralratro.content.deals;

import java.util.concurrent.TimeUnit;

public final class Deal {

    public int spriteId, index;

    public String label;

    public long expiryTime;

    public boolean active = true;

    public Deal(int spriteId, String label, int expiryInMinutes, int index) {
        this.spriteId = spriteId;
        this.label = label;
        // starts expired; the duration argument is not used
        setDurationMinutes(0);
        this.index = index;
    }

    public final void setDurationMinutes(int minutes) {
        // For example, 5 minutes gives the current time plus 300000 ms, and 0 gives a deadline
        // that has already passed.
        this.expiryTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes);
    }
}
