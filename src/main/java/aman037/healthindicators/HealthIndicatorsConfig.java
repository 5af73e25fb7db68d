/*
 * Holds the mod's settings in one mutable static instance, stored as pretty-printed JSON in the
 * loader's config directory. Load replaces the instance from disk or writes defaults when the file
 * is absent; save writes the current instance back.
 */
package aman037.healthindicators;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class HealthIndicatorsConfig {
    public static HealthIndicatorsConfig INSTANCE = new HealthIndicatorsConfig();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("health-indicators.json");

    public enum DisplayMode { HEALTH, HEARTS }

    public boolean enabled = true;
    public int yOffset = 0;
    public boolean roundToHalfHeart = false;
    public DisplayMode displayMode = DisplayMode.HEALTH;

    public static void load() {
        // On first run the defaults are written out, so the file exists afterwards.
        if (!Files.exists(PATH)) { save(); return; }
        try (BufferedReader r = Files.newBufferedReader(PATH)) {
            INSTANCE = GSON.fromJson(r, HealthIndicatorsConfig.class);
            // Gson returns null for an empty file, which would otherwise leave INSTANCE null for
            // every reader.
            if (INSTANCE == null) INSTANCE = new HealthIndicatorsConfig();
        } catch (IOException | JsonParseException e) {
            HealthIndicatorsClient.LOGGER.warn("Failed to load config, using defaults", e);
            // A malformed file is left on disk untouched until the next save overwrites it with
            // these defaults.
            INSTANCE = new HealthIndicatorsConfig();
        }
    }

    public static void save() {
        try (BufferedWriter w = Files.newBufferedWriter(PATH)) {
            GSON.toJson(INSTANCE, w);
        } catch (IOException e) {
            HealthIndicatorsClient.LOGGER.warn("Failed to save config", e);
        }
    }
}
