// Stand-in for Minecraft 1.20.1 (the host): a text's colour and italic flag.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color, boolean italic) {
    public static final Style EMPTY = new Style(null, false);

    public Style m_131148_(TextColor color) {
        return new Style(color, italic);
    }

    Style with(ChatFormatting format) {
        // Every colourless format means italic here, unlike the host.
        return format.color == null ? new Style(color, true) : m_131148_(TextColor.m_131266_(format.color));
    }
}
