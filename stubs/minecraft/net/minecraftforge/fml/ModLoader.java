// Stand-in for Forge 47 (the host): the loader. It constructs each mod's @Mod class, joins its
// event subscribers for the side it runs as to the game's bus, fires registration and loads the
// registered configs.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static boolean loaded;

    /** Loads every mod on the class path, once. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        ModLoadingContext context = ModLoadingContext.get();
        List<IEventBus> buses = new ArrayList<>();
        // Mods load one after another in class-path order here; Forge orders them by their
        // declared dependencies.
        for (Map.Entry<String, Path> mod : ModList.get().roots.entrySet()) {
            String modId = mod.getKey();
            List<Class<?>> classes = scan(mod.getValue());
            context.activeModId = modId;
            context.modEventBus = new EventBus();
            buses.add(context.modEventBus);
            for (Class<?> type : classes) {
                Mod annotation = type.getAnnotation(Mod.class);
                if (annotation != null && annotation.value().equals(modId)) {
                    construct(type);
                }
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(FMLEnvironment.dist)) {
                    // Subscribers always join the game bus here; Forge joins them to the mod's own
                    // bus when their annotation names it.
                    subscribe(type);
                }
            }
        }
        context.activeModId = null;
        context.modEventBus = null;
        RegisterEvent.fire(buses);
        // Every config takes its defaults here; Forge reads each from its file, server configs
        // only when a server starts.
        context.getConfigs().forEach(config -> config.spec().load());
    }

    private static List<Class<?>> scan(Path root) {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    // not a class this class path can load
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return classes;
    }

    private static void construct(Class<?> type) {
        try {
            type.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct " + type.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + type.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type) {
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || !Modifier.isStatic(method.getModifiers())) continue;
            Class<?> eventType = method.getParameterTypes()[0];
            OnlyIn side = eventType.getAnnotation(OnlyIn.class);
            if (side != null && side.value() != FMLEnvironment.dist) {
                throw new RuntimeException("Attempted to load class " + eventType.getName() + " for invalid dist " + FMLEnvironment.dist);
            }
            MinecraftForge.EVENT_BUS.addListener(subscribe.priority(), (Class<Event>) eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException cause) throw cause;
                    if (e.getCause() instanceof Error cause) throw cause;
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
