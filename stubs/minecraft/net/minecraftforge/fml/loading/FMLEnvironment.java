// Stand-in for Forge 47 (the host): the side this game runs as. A client unless it is started as
// a dedicated server.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Writable here; final in Forge.
     */
    public static Dist dist = Dist.CLIENT;
}
