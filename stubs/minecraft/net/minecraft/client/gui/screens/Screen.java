// Stand-in for Minecraft 1.20.1 (the host): the screen's view of the Shift key.
package net.minecraft.client.gui.screens;

public class Screen {
    /** Set by the host while Shift is held. */
    public static boolean shiftDown;

    public static boolean m_96638_() { return shiftDown; }
}
