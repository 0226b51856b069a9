/*
 * Defines a harmful effect that, every 20 ticks when the level flag f_46443_ is false, deals 1
 * damage per level, zeroing the entity's invulnerability counter before each hit and restoring the
 * saved value afterward.
 */
package org.example.xianziyu.murasama.murasamacopper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class TetanusEffect extends MobEffect {
    public TetanusEffect() {
        super(MobEffectCategory.HARMFUL, 0x6B8E23);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (!entity.m_9236_().f_46443_) {
            // 根据等级计算攻击次数（0级=1次，1级=2次，依此类推）
            int damageTimes = amplifier + 1;

            // 1. 保存原无敌帧，循环中重置以免后续攻击被忽略
            int oldInvul = entity.f_19802_;

            // 2. 对目标执行多次攻击（每次造成1伤害）
            for (int i = 0; i < damageTimes; i++) {
                // Without this, the first hit's invulnerability would block the rest; for example,
                // amplifier 2 runs three hits for 3 damage per trigger.
                entity.f_19802_ = 0;
                // 使用无视护甲的伤害源
                entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
            }

            // 3. 恢复原无敌帧设置
            entity.f_19802_ = oldInvul;
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // 保持每20tick（1秒）触发一次
        return duration % 20 == 0;
    }
}
