// Stand-in for a YACL category: its options.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ConfigCategory {
    final List<Option<?>> options = new ArrayList<>();

    public static ConfigCategory createBuilder() { return new ConfigCategory(); }

    /**
     * The name is dropped, unlike YACL, which keeps it.
     */
    public ConfigCategory name(Component name) { return this; }

    public ConfigCategory option(Option<?> option) { options.add(option); return this; }

    public ConfigCategory build() { return this; }
}
