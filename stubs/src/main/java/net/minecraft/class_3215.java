/*
 * Stand-in for Minecraft 1.20.1's ServerChunkManager (intermediary class_3215), not the game's
 * code: it keeps the level's tickets and prints each change instead of loading chunks.
 */
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

/** The tickets that keep a level's chunks loaded. */
public class class_3215 {
    private final class_2960 level;
    private final Set<Ticket> tickets = new LinkedHashSet<>();

    class_3215(class_2960 level) {
        this.level = level;
    }

    /** Adds a ticket of {@code type} at {@code pos} and distance. */
    public <T> void method_17297(class_3230<T> type, class_1923 pos, int distance, T argument) {
        Ticket ticket = new Ticket(type, pos, distance, argument);
        changed("+", ticket, tickets.add(ticket));
    }

    /** Removes that ticket, when the level has it. */
    public <T> void method_17300(class_3230<T> type, class_1923 pos, int distance, T argument) {
        Ticket ticket = new Ticket(type, pos, distance, argument);
        changed("-", ticket, tickets.remove(ticket));
    }

    private void changed(String sign, Ticket ticket, boolean changed) {
        if (changed) {
            System.out.println("[tickets] " + level + " " + sign + ticket + " -> " + tickets);
        }
    }

    private record Ticket(class_3230<?> type, class_1923 pos, int distance, Object argument) {
        @Override
        public String toString() {
            return type + " " + pos + " at " + distance;
        }
    }
}
