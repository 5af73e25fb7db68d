// Stand-in for Minecraft's render submission queue: records each name tag line instead of drawing it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;

public class SubmitNodeCollector {
    public final List<String> lines = new ArrayList<>();

    public void submitNameTag(PoseStack poseStack, Object attachment, int yOffset, Component text, boolean seeThrough, int lightCoords, CameraRenderState cameraState) {
        lines.add("y " + yOffset + (seeThrough ? " see-through: " : ": ") + text);
    }
}
