// Stand-in for Minecraft 1.20.1 (the host): a frame's drawing, kept as the strings drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<DrawnString> drawn = new ArrayList<>();

    public void m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(new DrawnString(text, x, y, color));
    }

    public record DrawnString(String text, int x, int y, int color) {
    }
}
