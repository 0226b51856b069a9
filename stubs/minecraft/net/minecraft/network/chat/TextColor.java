// Stand-in for Minecraft 1.20.1 (the host): an RGB text colour.
package net.minecraft.network.chat;

public record TextColor(int rgb) {
    public static TextColor m_131266_(int rgb) {
        return new TextColor(rgb);
    }
}
