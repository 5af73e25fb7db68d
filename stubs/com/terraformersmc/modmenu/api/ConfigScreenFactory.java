// Stand-in for Mod Menu's config screen factory: the configure button builds the screen over the open one.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

public interface ConfigScreenFactory<S extends Screen> {
    S create(Screen parent);
}
