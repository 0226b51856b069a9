// Stand-in for Minecraft 1.20.1 (the host): tooltip options (none are read by the mod).
package net.minecraft.world.item;

public interface TooltipFlag {
}
