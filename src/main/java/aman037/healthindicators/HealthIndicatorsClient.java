/*
 * Client entry point that loads the config, registers four key mappings in one category, and polls
 * them at the end of every client tick. Toggle and shift presses change the shared config
 * instance, save it to disk straight away, and report the new value on the action bar. The config
 * key opens the settings screen over whatever screen is current. A nested Mod Menu hook hands out
 * the same screen factory.
 */
package aman037.healthindicators;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HealthIndicatorsClient implements ClientModInitializer {
    public static final String MOD_ID = "health-indicators";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static KeyMapping TOGGLE_KEY;
    public static KeyMapping SHIFT_UP_KEY;
    public static KeyMapping SHIFT_DOWN_KEY;
    public static KeyMapping OPEN_CONFIG_KEY;

    @Override
    public void onInitializeClient() {
        // Runs before the tick handler is registered, so INSTANCE already holds the file's values
        // when presses start changing it.
        HealthIndicatorsConfig.load();

        KeyMapping.Category category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath(MOD_ID, "general"));

        // -1 = unbound; 264/265 = GLFW arrow down/up
        TOGGLE_KEY = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.health-indicators.toggle", -1, category));
        OPEN_CONFIG_KEY = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.health-indicators.open_config", -1, category));
        SHIFT_DOWN_KEY = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.health-indicators.shift_down", 264, category));
        SHIFT_UP_KEY = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.health-indicators.shift_up", 265, category));

        // Each while loop drains every press queued since the last tick, so two quick presses
        // toggle twice or move the lines two units.
        ClientTickEvents.END_CLIENT_TICK.register((Minecraft mc) -> {
            while (TOGGLE_KEY.consumeClick()) {
                HealthIndicatorsConfig.INSTANCE.enabled = !HealthIndicatorsConfig.INSTANCE.enabled;
                HealthIndicatorsConfig.save();
                boolean enabled = HealthIndicatorsConfig.INSTANCE.enabled;
                LOGGER.info("Health Indicators {}", enabled ? "enabled" : "disabled");
                sendActionBarMessage("Health Indicators " + (enabled ? "enabled" : "disabled"));
            }
            while (OPEN_CONFIG_KEY.consumeClick()) {
                mc.gui.setScreen(HealthIndicatorsConfigScreen.create(mc.gui.screen()));
            }
            while (SHIFT_DOWN_KEY.consumeClick()) {
                // The renderer mixin adds this offset to every line it draws, and the message
                // below calls an increase moving down.
                HealthIndicatorsConfig.INSTANCE.yOffset++;
                HealthIndicatorsConfig.save();
                sendActionBarMessage("Health Indicators moved down 1 (offset: " + HealthIndicatorsConfig.INSTANCE.yOffset + ")");
            }
            while (SHIFT_UP_KEY.consumeClick()) {
                HealthIndicatorsConfig.INSTANCE.yOffset--;
                HealthIndicatorsConfig.save();
                sendActionBarMessage("Health Indicators moved up 1 (offset: " + HealthIndicatorsConfig.INSTANCE.yOffset + ")");
            }
        });

        LOGGER.info("loaded");
    }

    private static void sendActionBarMessage(String message) {
        Minecraft client = Minecraft.getInstance();
        // With no player the config change still applies and is saved; only the action bar message
        // is skipped.
        if (client.player != null) {
            client.gui.hud.setOverlayMessage(Component.literal(message), false);
        }
    }

    /** Mod Menu entry point supplying the config screen. */
    public static class ModMenuIntegration implements ModMenuApi {
        @Override
        public ConfigScreenFactory<?> getModConfigScreenFactory() {
            // The method reference fits the factory's single parent-screen argument, so Mod Menu
            // opens the same screen the config key does.
            return HealthIndicatorsConfigScreen::create;
        }
    }
}
