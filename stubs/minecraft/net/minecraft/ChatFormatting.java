// Stand-in for Minecraft 1.20.1 (the host): the formatting codes the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN(0x00AA00), DARK_AQUA(0x00AAAA), DARK_RED(0xAA0000), DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00),
    GRAY(0xAAAAAA), DARK_GRAY(0x555555), GREEN(0x55FF55), AQUA(0x55FFFF), RED(0xFF5555),
    LIGHT_PURPLE(0xFF55FF), YELLOW(0xFFFF55), WHITE(0xFFFFFF), ITALIC(null);

    /** The colour of a colour code; null for a format code such as ITALIC. */
    public final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }
}
