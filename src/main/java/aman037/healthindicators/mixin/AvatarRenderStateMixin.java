/*
 * Adds four fields to each avatar render state so the renderer mixin can carry an entity's health
 * data from state extraction to name-tag drawing, exposed through the holder interface.
 */
package aman037.healthindicators.mixin;

import aman037.healthindicators.HealthHolder;

import java.util.UUID;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(AvatarRenderState.class)
public class AvatarRenderStateMixin implements HealthHolder {

    /**
     * -1 marks health as not captured; the renderer leaves vanilla's name tag alone when it sees
     * this with no UUID.
     */
    @Unique private float hiHealth = -1.0f;
    /**
     * MAX_VALUE keeps the renderer's min clamp from changing health until a real maximum is
     * stored.
     */
    @Unique private float hiMaxHealth = Float.MAX_VALUE;
    @Unique private float hiAbsorption = 0.0f;
    @Unique private UUID hiEntityId = null;

    @Override public float healthindicators$getHealth() { return hiHealth; }
    @Override public void healthindicators$setHealth(float health) { this.hiHealth = health; }

    @Override public float healthindicators$getMaxHealth() { return hiMaxHealth; }
    @Override public void healthindicators$setMaxHealth(float maxHealth) { this.hiMaxHealth = maxHealth; }

    @Override public float healthindicators$getAbsorption() { return hiAbsorption; }
    @Override public void healthindicators$setAbsorption(float absorption) { this.hiAbsorption = absorption; }

    @Override public UUID healthindicators$getEntityId() { return hiEntityId; }
    @Override public void healthindicators$setEntityId(UUID id) { this.hiEntityId = id; }
}
