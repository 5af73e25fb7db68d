// Stand-in for Minecraft's avatar render state: what a player's name tag is drawn from.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.network.chat.Component;

public class AvatarRenderState {
    public Component nameTag;
    public Object nameTagAttachment;
    public boolean isDiscrete;
    public boolean showExtraEars;
    public Component scoreText;
    public int lightCoords;
}
