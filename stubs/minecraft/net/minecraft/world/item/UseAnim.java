// Stand-in for Minecraft 1.20.1 (the host): use animations.
package net.minecraft.world.item;

/**
 * Only two of the game's use animations.
 */
public enum UseAnim {
    NONE, BLOCK
}
