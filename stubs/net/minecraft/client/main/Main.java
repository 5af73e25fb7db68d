// Stand-in for the Minecraft client's start: loads the mods, then takes the README's commands from standard input.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.YetAnotherConfigLib;

import java.util.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Avatar;

public class Main {
    /**
     * Unlike the game's Main, it opens no window and parses no launch arguments.
     */
    public static void main(String[] args) throws Exception {
        Minecraft mc = Minecraft.getInstance();
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        mc.player = new Avatar("Player", 20, 20, 0);
        Component message = null;
        Screen screen = null;
        String shown = "none";
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] words = in.nextLine().trim().split(" +");
            try {
                switch (words[0]) {
                    case "key" -> press(words[1]);
                    case "player" -> {
                        Avatar player = new Avatar(words[1], Float.parseFloat(words[2]), Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                        player.crouching = words[words.length - 1].equals("sneak");
                        player.score = words.length > (player.crouching ? 6 : 5) ? words[5] : null;
                        nameTag(player).forEach(System.out::println);
                    }
                    case "menu" -> openModMenuConfig();
                    default -> ((YetAnotherConfigLib.ConfigScreen) mc.gui.screen()).input(words);
                }
            } catch (RuntimeException e) {
                System.out.println("Refused: " + e);
            }
            if (mc.gui.hud.overlayMessage != message) System.out.println("Action bar: " + (message = mc.gui.hud.overlayMessage).getString());
            if (mc.gui.screen() != screen || !Objects.toString(screen, "none").equals(shown)) {
                System.out.println("Screen: " + (shown = Objects.toString(screen = mc.gui.screen(), "none")));
            }
        }
    }

    public static void press(String name) {
        // Runs a client tick right after the click, so the mod's tick listeners see it at once.
        KeyMapping.ALL.get("key.health-indicators." + name).click();
        Minecraft.getInstance().tick();
    }

    /** Mod Menu's configure button. */
    public static void openModMenuConfig() throws Exception {
        Minecraft.Gui gui = Minecraft.getInstance().gui;
        for (ModMenuApi mod : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            // The screen is built over whatever is open; Mod Menu passes its own mod list screen
            // as the parent.
            gui.setScreen(mod.getModConfigScreenFactory().create(gui.screen()));
        }
    }

    public static List<String> nameTag(Avatar player) {
        AvatarRenderState state = new AvatarRenderState();
        new AvatarRenderer().extractRenderState(player, state, 0);
        return nameTag(state);
    }

    public static List<String> nameTag(AvatarRenderState state) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        new AvatarRenderer().submitNameDisplay(state, new PoseStack(), collector, new CameraRenderState());
        return collector.lines;
    }
}
