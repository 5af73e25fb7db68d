/*
 * Accessor contract for health, maximum health, absorption and entity UUID; the renderer mixin
 * casts avatar render states to it to store and read these values.
 */
package aman037.healthindicators;

import java.util.UUID;

public interface HealthHolder {
    float healthindicators$getHealth();
    void  healthindicators$setHealth(float health);

    float healthindicators$getMaxHealth();
    void  healthindicators$setMaxHealth(float maxHealth);

    float healthindicators$getAbsorption();
    void  healthindicators$setAbsorption(float absorption);

    UUID healthindicators$getEntityId();
    void healthindicators$setEntityId(UUID id);
}
