// Stand-in for Minecraft 1.20.1 (the host): lookup of a registry by id.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    /** The entry under this id, or null when there is none. */
    T m_7745_(ResourceLocation id);
}
