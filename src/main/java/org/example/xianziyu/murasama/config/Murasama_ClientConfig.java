/*
 * Declares a client-type Forge config section "ui" with two integers, x and y, each defaulting to
 * 10 and limited to zero or above, for positioning the charge/energy display; the static block
 * builds SPEC once at class load and register() hands it to the mod loading context.
 */
package org.example.xianziyu.murasama.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class Murasama_ClientConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue UI_X;
    public static final ForgeConfigSpec.IntValue UI_Y;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.comment("Murasama Client UI Settings").push("ui");

        UI_X = builder
                .comment("X position of the charge/energy display on screen.")
                .defineInRange("x", 10, 0, Integer.MAX_VALUE);

        UI_Y = builder
                .comment("Y position of the charge/energy display on screen.")
                .defineInRange("y", 10, 0, Integer.MAX_VALUE);

        // pop closes the "ui" section opened by push, so any define added after it would land
        // outside that section.
        builder.pop();

        SPEC = builder.build();
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SPEC);
    }
}
