// Stand-in for Minecraft's avatar, a player as the renderer sees it: name, health, crouching and score.
package net.minecraft.world.entity;

import java.util.UUID;

public class Avatar {
    private final UUID uuid = UUID.randomUUID();
    public final String name;
    private final float health, maxHealth, absorption;
    public boolean crouching;
    public String score;

    public Avatar(String name, float health, float maxHealth, float absorption) {
        this.name = name;
        this.health = health;
        this.maxHealth = maxHealth;
        this.absorption = absorption;
    }

    public float getHealth() { return health; }
    public float getMaxHealth() { return maxHealth; }
    public float getAbsorptionAmount() { return absorption; }
    public UUID getUUID() { return uuid; }
}
