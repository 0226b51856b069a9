// Stand-in for Forge 47 (the host): fired on each mod bus once for every registry.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ForgeRegistry<?> getRegistry() { return registry; }

    /** Fires registration on each bus, registry by registry. */
    public static void fire(Iterable<IEventBus> buses) {
        // Order is first lookup here, not Forge's fixed registry order.
        for (ForgeRegistry<?> registry : ForgeRegistry.all()) {
            for (IEventBus bus : buses) {
                bus.post(new RegisterEvent(registry));
            }
        }
    }
}
