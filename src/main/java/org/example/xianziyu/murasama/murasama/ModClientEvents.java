/*
 * Draws a one-line white readout on the HUD after the GUI renders, at a position taken from the
 * client config, but only while a MurasamaItem is in the main hand. When the stack's
 * CustomModelData is 0 or absent, the text shows kill-charge progress from
 * MurasamaItem.getChargePercent. Any other value shows the energy left before the inactivity
 * timeout, from getRemainingEnergyPercent. Both percentages are read from NBT that ModEvents and
 * MurasamaItem keep updated.
 */
package org.example.xianziyu.murasama.murasama;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.xianziyu.murasama.config.Murasama_ClientConfig;
import org.example.xianziyu.murasama.config.Murasama_Config;

@Mod.EventBusSubscriber(modid = "murasama", value = Dist.CLIENT)
public class ModClientEvents {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();

        // 仅在玩家存在且游戏未暂停时显示
        if (mc.f_91074_ == null || mc.m_91104_()) return;

        ItemStack mainHandStack = mc.f_91074_.m_21205_();
        if (!(mainHandStack.m_41720_() instanceof MurasamaItem)) return;

        Font font = mc.f_91062_;
        GuiGraphics guiGraphics = event.getGuiGraphics();

        int x = Murasama_ClientConfig.UI_X.get();
        int y = Murasama_ClientConfig.UI_Y.get();
        String text;

        CompoundTag tag = mainHandStack.m_41783_();
        // A stack with no tag reads as 0, so a fresh sword shows the charge view.
        int modelData = tag != null ? tag.m_128451_("CustomModelData") : 0;

        if (modelData == 0) {
            int threshold = Murasama_Config.KILL_COUNT_THRESHOLD.get();
            // 使用封装的方法获取百分比
            int percent = MurasamaItem.getChargePercent(mainHandStack, threshold);
            text = Component.m_237110_("murasama.charge", percent).getString();
        } else {
            // 已激活 - 动态计算能量
            long currentTime = System.currentTimeMillis();
            // Config seconds become milliseconds, and multiplying by 1000L keeps the product in
            // long arithmetic; for example, 30 becomes 30000.
            long timeout = Murasama_Config.INACTIVITY_TIMEOUT_SECONDS.get() * 1000L;
            // 使用封装的方法获取剩余能量百分比
            int percent = MurasamaItem.getRemainingEnergyPercent(mainHandStack, currentTime, timeout);
            text = Component.m_237110_("murasama.energy", percent).getString();
        }

        guiGraphics.m_280488_(font, text, x, y, 0xFFFFFF); // 白色字体
    }
}
