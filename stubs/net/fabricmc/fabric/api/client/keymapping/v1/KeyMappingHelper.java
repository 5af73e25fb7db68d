// Stand-in for Fabric API's key mapping helper: adds a mod's key mapping to the game's key list.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        KeyMapping.ALL.put(mapping.name, mapping);
        return mapping;
    }
}
