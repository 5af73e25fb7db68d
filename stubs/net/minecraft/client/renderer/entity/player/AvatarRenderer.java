// Stand-in for Minecraft's player renderer: vanilla render state extraction and name tag.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Avatar;

public class AvatarRenderer {

    public void extractRenderState(Avatar avatar, AvatarRenderState state, float partialTick) {
        state.nameTag = avatar.name == null ? null : Component.literal(avatar.name);
        state.nameTagAttachment = "head";
        state.isDiscrete = avatar.crouching;
        state.showExtraEars = "deadmau5".equals(avatar.name);
        state.scoreText = avatar.score == null ? null : Component.literal(avatar.score);
        // A fixed value here, where the game takes the light from the player's position in the
        // world.
        state.lightCoords = 0xF000F0;
    }

    /** The score line, and the name a line above it; extra ears lift both. */
    public void submitNameDisplay(AvatarRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
        int y = state.showExtraEars ? -10 : 0;
        for (Component line : new Component[] {state.scoreText, state.nameTag}) {
            if (line == null) continue;
            collector.submitNameTag(poseStack, state.nameTagAttachment, y, line, !state.isDiscrete, state.lightCoords, cameraState);
            y -= 10;
        }
    }
}
