// Stand-in for the Minecraft client: the local player, the screen, the action bar and the client tick.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Avatar;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Avatar player;
    public final Gui gui = new Gui();

    public static Minecraft getInstance() { return INSTANCE; }

    /** Ends with Fabric API's END_CLIENT_TICK. */
    public void tick() { ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(this)); }

    public static class Gui {
        public final Hud hud = new Hud();
        private Screen screen;

        public void setScreen(Screen screen) { this.screen = screen; }
        public Screen screen() { return screen; }
    }

    public static class Hud {
        public Component overlayMessage;

        /**
         * Ignores animate and keeps only the last message.
         */
        public void setOverlayMessage(Component message, boolean animate) { overlayMessage = message; }
    }
}
