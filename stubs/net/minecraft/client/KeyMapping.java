// Stand-in for Minecraft's key mapping: the game counts presses until the mod consumes them.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    public static final Map<String, KeyMapping> ALL = new HashMap<>();

    public final String name;
    private int clickCount;

    /**
     * Key and category are ignored; Minecraft's mapping keeps both.
     */
    public KeyMapping(String name, int key, Category category) { this.name = name; }

    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }
    }
}
