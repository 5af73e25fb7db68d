package aman037.healthindicators;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Health values keyed by entity UUID, safe to access from multiple threads.
 */
public final class HealthCache {

    private static final ConcurrentHashMap<UUID, Float> HEALTH = new ConcurrentHashMap<>();

    private HealthCache() {}

    public static void put(UUID id, float health) {
        HEALTH.put(id, health);
    }

    /**
     * Returns fallback when no value was ever stored for this id; entries are never removed, so a
     * stored value stays until overwritten.
     */
    public static float get(UUID id, float fallback) {
        Float v = HEALTH.get(id);
        return v != null ? v : fallback;
    }
}
