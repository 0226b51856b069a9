// Stand-in for Minecraft 1.20.1 with Forge 47 (the host): a living entity's attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeMod;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap() {
        this(List.of(Attributes.f_22276_, Attributes.f_22281_, Attributes.f_22282_, Attributes.f_22283_,
                Attributes.f_22284_, Attributes.f_22285_, ForgeMod.ENTITY_REACH.get()));
    }

    /** The map of a kind of entity that has only these attributes. */
    public AttributeMap(List<Attribute> attributes) {
        for (Attribute attribute : attributes) {
            instances.put(attribute, new AttributeInstance(attribute));
        }
    }

    /** Null where this kind of entity lacks the attribute. */
    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }
}
