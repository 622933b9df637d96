// Stand-in host: the start, doing what NeoForge's loader does for one mod in the game client.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Run with host.MixinClassLoader as the system class loader: java -Djava.system.class.loader=host.MixinClassLoader host.Launcher [--username NAME] */
public final class Launcher {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static ModContainer loaded;

    private Launcher() {}

    public static void main(String[] args) throws Exception {
        int at = Arrays.asList(args).indexOf("--username");
        String modId = load(at >= 0 && at + 1 < args.length ? args[at + 1] : "Dev").getModId();
        for (Registry<?> registry : BuiltInRegistries.MOD_REGISTRIES) System.out.println(registry.key().location().getPath() + ": " + ids(registry.keySet(), modId));
        System.out.println("payloads: " + ids(NetworkRegistry.serverboundIds(), modId));
        System.out.println("screens: " + ids(BuiltInRegistries.MENU.keySet().stream().filter(id -> MenuScreens.getScreenFactory(
                BuiltInRegistries.MENU.get(id), Minecraft.getInstance(), 0, Component.empty()).isPresent()).toList(), modId));
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            System.out.println("tab " + id + " \"" + tab.getDisplayName().getString() + "\", icon " + tab.getIconItem().getHoverName().getString()
                    + ": " + tab.getDisplayItems().stream().map(stack -> stack.getHoverName().getString()).collect(Collectors.joining(", ")));
        }
    }

    private static String ids(Collection<ResourceLocation> ids, String modId) {
        return ids.stream().filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::toString).collect(Collectors.joining(", "));
    }

    /**
     * Loads the mod on the classpath once, as the game client does: weaves its mixins, constructs its client mod classes,
     * registers its event subscribers, fires its registries, posts the setup events and builds its creative tabs.
     */
    public static synchronized ModContainer load(String username) throws Exception {
        if (loaded != null) return loaded;
        String toml = resource(MODS_TOML);
        // Takes only the first modId, so just one mod loads; NeoForge's loader loads every mod the
        // file declares.
        String modId = value(toml, "modId");
        String mixinConfig = value(toml, "config");

        MixinBootstrap.init();
        Mixins.addConfiguration(mixinConfig);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        new Minecraft(new User(username));
        Language.loadFrom(modId);
        IEventBus modBus = new EventBus();
        ModContainer container = new ModContainer(modId);
        List<Class<?>> classes = modClasses(value(resource(mixinConfig), "package"));
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(Dist.CLIENT)) construct(c, modBus, container);
        }
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                subscribe(c, modBus);
            }
        }
        for (Registry<?> registry : BuiltInRegistries.MOD_REGISTRIES) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterPayloadHandlersEvent());
        // FMLCommonSetupEvent, which NeoForge's loader posts before client setup, is never posted
        // here, so its listeners don't run.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterMenuScreensEvent());
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            BuiltInRegistries.CREATIVE_MODE_TAB.get(id).buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET, false));
        }
        return loaded = container;
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name)) {
            if (in == null) throw new IOException("Missing " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The first `key = "value"` (TOML) or `"key": "value"` (JSON). */
    private static String value(String text, String key) {
        Matcher m = Pattern.compile("\"?" + key + "\"?\\s*[=:]\\s*\"([^\"]+)\"").matcher(text);
        if (!m.find()) throw new IllegalStateException("No " + key + " declared");
        return m.group(1);
    }

    /** Every class in the folder that holds the mods.toml, but the mixins, which Mixin alone may load. */
    private static List<Class<?>> modClasses(String mixinPackage) throws Exception {
        URL toml = ClassLoader.getSystemResource(MODS_TOML);
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(root::relativize).map(Path::toString).filter(f -> f.endsWith(".class"))
                    .map(f -> f.substring(0, f.length() - 6).replace('/', '.')).sorted().toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (!name.startsWith(mixinPackage + ".") && !name.startsWith("host.")) {
                classes.add(Class.forName(name, false, ClassLoader.getSystemClassLoader()));
            }
        }
        return classes;
    }

    /** Hands the constructor what it declares: the mod's bus, its container, the side. */
    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container) throws Exception {
        // Takes the first declared constructor and passes null for any parameter type it doesn't
        // know; NeoForge's loader rejects a mod class that lacks exactly one public constructor or
        // that asks for an unsupported argument.
        Constructor<?> constructor = modClass.getDeclaredConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes())
                .map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : t == Dist.class ? Dist.CLIENT : null)
                .toArray();
        constructor.setAccessible(true);
        constructor.newInstance(args);
    }

    /** Static @SubscribeEvent methods: mod-bus events on the mod's bus, the rest on the game's. */
    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> subscriber, IEventBus modBus) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            Class<? extends Event> eventType = (Class<? extends Event>) method.getParameterTypes()[0];
            method.setAccessible(true);
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Listener " + method + " failed", e);
                }
            });
        }
    }
}
