// Stand-in for Minecraft 1.20.1 (the host): the client font.
package net.minecraft.client.gui;

public class Font {
}
