/*
 * Drives the mod through the stub client. Once per class, the config file is deleted, every client
 * entry point on the class path is initialised, and the file this writes is kept as firstRun.
 * Before each test, cfg and HealthIndicatorsConfig.INSTANCE become one new default config, so
 * tests change settings by writing cfg. Key tests press through Main.press and read the action bar
 * or the saved file; render tests compare the lines that Main.nameTag collects.
 */
package aman037.healthindicators;

import static aman037.healthindicators.HealthIndicatorsConfig.DisplayMode.*;
import static net.minecraft.client.main.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;

import dev.isxander.yacl3.api.YetAnotherConfigLib.ConfigScreen;

import java.nio.file.*;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.*;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Avatar;

import org.junit.jupiter.api.*;

class HealthIndicatorsTest {
    static final Path FILE = Path.of("config/health-indicators.json");
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * The first config file with its whitespace removed, so it can be compared with Gson's compact
     * output.
     */
    static String firstRun;

    @BeforeAll
    static void load() throws Exception {
        Files.deleteIfExists(FILE); // a fresh config
        for (var mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
        firstRun = saved();
    }

    @BeforeEach
    void fresh() {
        HealthIndicatorsConfig.INSTANCE = cfg = new HealthIndicatorsConfig(); // a fresh config
        MC.player = new Avatar("Player", 20, 20, 0);
        // With no screen open, the config key opens one without a parent.
        MC.gui.setScreen(null);
    }

    HealthIndicatorsConfig cfg;
    /**
     * Strips whitespace, even inside strings, so checks don't depend on the file's layout.
     */
    static String saved() throws Exception { return Files.readString(FILE).replaceAll("\\s", ""); }
    static String actionBar() { return MC.gui.hud.overlayMessage.getString(); }
    /**
     * Element 1 is the health line; "y 0 see-through: 20[red] ❤" gives "20[red] ❤".
     */
    static String health(float health, float max) { return nameTag(new Avatar("A", health, max, 0)).get(1).split(": ")[1]; }

    @Test
    void start() {
        assertEquals(new Gson().toJson(new HealthIndicatorsConfig()), firstRun);
        assertEquals(4, KeyMapping.ALL.size());
    }

    @Test
    void toggleKey() throws Exception {
        press("toggle");
        assertEquals("Health Indicators disabled", actionBar());
        assertTrue(saved().contains("\"enabled\":false"));
        // With no player, the toggle still flips enabled back, but the action bar keeps the old
        // message.
        MC.player = null;
        press("toggle");
        assertTrue(cfg.enabled);
        assertEquals("Health Indicators disabled", actionBar());
    }

    @Test
    void shiftKeys() throws Exception {
        press("shift_down");
        assertEquals("Health Indicators moved down 1 (offset: 1)", actionBar());
        press("shift_up");
        // From offset 1, two ups give -1; the message reports only the last step.
        press("shift_up");
        assertEquals("Health Indicators moved up 1 (offset: -1)", actionBar());
        assertTrue(saved().contains("\"yOffset\":-1"));
    }

    @Test
    void configKeyAndModMenu() throws Exception {
        press("open_config");
        ConfigScreen screen = (ConfigScreen) MC.gui.screen();
        assertNull(screen.parent);
        assertTrue(screen.toString().contains("Display Mode: Health"));
        // Mod Menu's screen is built over the open config screen, which becomes its parent.
        openModMenuConfig();
        assertSame(screen, ((ConfigScreen) MC.gui.screen()).parent);
    }

    @Test
    void configScreen() throws Exception {
        press("open_config");
        ConfigScreen screen = (ConfigScreen) MC.gui.screen();
        screen.input("display_mode", "HEARTS");
        screen.input("save");
        assertTrue(saved().contains("\"displayMode\":\"HEARTS\""));
        // Reset sets only the pending value; the save after it writes the default back.
        screen.input("reset", "display_mode");
        screen.input("save");
        assertEquals(HEALTH, cfg.displayMode);
    }

    @Test
    void configFile() throws Exception {
        Files.writeString(FILE, "");
        HealthIndicatorsConfig.load();
        assertEquals(firstRun, new Gson().toJson(HealthIndicatorsConfig.INSTANCE));
        Files.writeString(FILE, "{\"yOffset\": 5}");
        HealthIndicatorsConfig.load();
        // Every ":0" is replaced, so this expects yOffset to be the only field written as 0.
        assertEquals(firstRun.replace(":0", ":5"), new Gson().toJson(HealthIndicatorsConfig.INSTANCE));
        Files.writeString(FILE, "{\"yOffset\": ");
        HealthIndicatorsConfig.load();
        assertEquals(firstRun, new Gson().toJson(HealthIndicatorsConfig.INSTANCE));
    }

    @Test
    void healthNameTag() {
        Avatar steve = new Avatar("Steve", 20, 20, 4);
        steve.score = "7";
        // Absorption 4 makes a yellow 24; the name sits 11 above the health line and the score 10
        // below it.
        assertEquals(List.of("y -11 see-through: Steve", "y 0 see-through: 24[yellow] ❤", "y 10 see-through: 7"), nameTag(steve));
        steve.crouching = true;
        // Crouching sets isDiscrete, so no line is see-through.
        assertEquals(List.of("y -11: Steve", "y 0: 24[yellow] ❤", "y 10: 7"), nameTag(steve));
    }

    @Test
    void numberFormat() {
        assertEquals("9.5[red] ❤", health(9.5f, 20));
        assertEquals("18[red] ❤", health(17.6f, 20));
        cfg.displayMode = HEARTS;
        assertEquals("8.5[red] ❤", health(17, 20));
        cfg.roundToHalfHeart = true;
        // 14.6 health is 7.3 hearts, rounded to the nearest half, 7.5.
        assertEquals("7.5[red] ❤", health(14.6f, 20));
        assertEquals("10[red] ❤", health(20, 20));
        cfg.displayMode = HEALTH;
        assertEquals("7[red] ❤", health(7.3f, 20));
    }

    @Test
    void clampAndCache() {
        // Health over max is clamped, but a max of 0 leaves 30 as it is.
        assertEquals("20[red] ❤", health(30, 20));
        assertEquals("30[red] ❤", health(30, 0));
        Avatar steve = new Avatar("Steve", 20, 20, 0);
        HealthCache.put(steve.getUUID(), 5);
        assertTrue(nameTag(steve).get(1).endsWith(" 5.0[red] ❤"));
    }

    @Test
    void offsets() {
        cfg.yOffset = 3;
        // Extra ears put the health line at -10, yOffset 3 moves it to -7, and the name is 11
        // higher at -18.
        assertEquals(List.of("y -18 see-through: deadmau5", "y -7 see-through: 20[red] ❤"), nameTag(new Avatar("deadmau5", 20, 20, 0)));
    }

    @Test
    void passThrough() {
        Avatar nameless = new Avatar(null, 20, 20, 0);
        nameless.score = "7";
        // Without a name no health line is added, and the score stays where the stub renderer puts
        // it.
        assertEquals(List.of("y 0 see-through: 7"), nameTag(nameless));
        AvatarRenderState uncaptured = new AvatarRenderState();
        uncaptured.nameTag = Component.literal("Steve");
        uncaptured.nameTagAttachment = "head";
        // A state never filled from an Avatar passes through unchanged.
        assertEquals(List.of("y 0 see-through: Steve"), nameTag(uncaptured));
        cfg.enabled = false;
        assertEquals(List.of("y 0 see-through: Steve"), nameTag(new Avatar("Steve", 20, 20, 0)));
    }
}
