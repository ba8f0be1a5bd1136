/*
 * Tracks which passengers still owe an acknowledgement carrying the expected token, reporting
 * ready once each has acknowledged or been dropped.
 */
package dev.galacticraft.mod.world.dimension;

import java.util.UUID;

public final class SpaceflightHandoff {
    private final UUID token;
    private final java.util.Set<UUID> waiting;

    public SpaceflightHandoff(UUID token, java.util.Set<UUID> passengers) {
        this.token = token;
        // Copying keeps removals off the caller's set.
        this.waiting = new java.util.HashSet<>(passengers);
    }

    public UUID token() {
        return token;
    }

    public boolean ready() {
        return waiting.isEmpty();
    }

    public boolean acknowledge(UUID passenger, UUID token) {
        // A wrong token short-circuits before removal; a repeat acknowledgement returns false.
        return this.token.equals(token) && waiting.remove(passenger);
    }

    public void retainPassengers(java.util.Set<UUID> passengers) {
        // Dropping absent passengers can make ready true without acknowledgement.
        waiting.retainAll(passengers);
    }
}
