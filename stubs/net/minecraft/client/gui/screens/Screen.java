// Stand-in for Minecraft's screen; what a screen shows is its toString().
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
