// Stand-in for Minecraft 1.20.1 (the host): an attribute with its default and range.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue, double min, double max) {
}
