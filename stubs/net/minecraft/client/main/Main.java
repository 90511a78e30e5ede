// Stand-in for the game's (Minecraft 1.20.1) client with Forge, doing the game's part and no more:
// it loads the mod as Forge would, then reads commands from standard input, one a line, runs one
// client tick after each and prints the open screen as text.
//   Main <game dir> (world <folder name> | server <address>) [inventory item ids, from slot 0 ...]
// Commands: key NAME (J, ESCAPE, BACKSPACE, ...), type TEXT, click X Y, scroll X Y DELTA,
// world NAME, server ADDRESS.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.lwjgl.glfw.GLFW;

public class Main {
    /** The game's key mappings; mods are loaded once, as the game loads them at its start. */
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static boolean modsLoaded;
    public final Minecraft minecraft;

    public Main(File gameDirectory, String place, String name, String... itemIds) throws Exception {
        gameDirectory.mkdirs();
        this.minecraft = new Minecraft(gameDirectory);
        for (int slot = 0; slot < itemIds.length; slot++) {
            this.minecraft.f_91074_.m_150109_().items[slot] = new ItemStack(Items.register(itemIds[slot]));
        }
        join(place, name);
        if (!modsLoaded) loadMods();
    }

    public static void main(String[] args) throws Exception {
        Main client = new Main(new File(args[0]), args[1], args[2], Arrays.copyOfRange(args, 3, args.length));
        // Typed text reaches the game as characters, whatever the system's default charset.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) System.out.print(client.run(line));
    }

    /** Constructs each @Mod class found beside META-INF/mods.toml, then has the mods register their keys. */
    private static void loadMods() throws Exception {
        modsLoaded = true;
        ClassLoader loader = Main.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String className = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(className, false, loader);
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
            }
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
    }

    private void join(String place, String name) {
        this.minecraft.m_91152_(null);
        this.minecraft.singleplayerServer = place.equals("world") ? new IntegratedServer(this.minecraft.f_91069_.toPath().resolve("saves").resolve(name)) : null;
        this.minecraft.currentServer = place.equals("server") ? new ServerData(name) : null;
    }

    /** Runs one command and one client tick, and gives the open screen as text. */
    public String run(String command) {
        String[] words = command.split(" ", 2);
        String argument = words.length > 1 ? words[1] : "";
        Screen screen = this.minecraft.f_91080_;
        double[] at = words[0].equals("click") || words[0].equals("scroll")
                ? Arrays.stream(argument.trim().split(" +")).mapToDouble(Double::parseDouble).toArray() : null;
        switch (words[0]) {
            case "key" -> {
                int key = keyCode(argument.trim());
                if (screen == null) KEY_MAPPINGS.stream().filter(k -> k.key == key).forEach(KeyMapping::click);
                else screen.m_7933_(key, 0, 0);
            }
            case "type" -> argument.chars().forEach(c -> { if (screen != null) screen.m_5534_((char) c, 0); });
            case "click" -> { if (screen != null) screen.m_6375_(at[0], at[1], 0); }
            case "scroll" -> { if (screen != null) screen.m_6050_(at[0], at[1], at[2]); }
            case "world", "server" -> join(words[0], argument.trim());
            default -> { return "unknown command: " + command + "\n"; }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        return show();
    }

    private static int keyCode(String name) {
        return switch (name) {
            case "ESCAPE" -> GLFW.GLFW_KEY_ESCAPE;
            case "BACKSPACE" -> GLFW.GLFW_KEY_BACKSPACE;
            case "ENTER" -> GLFW.GLFW_KEY_ENTER;
            // GLFW's codes for letters and digits are their ASCII codes.
            default -> name.toUpperCase().charAt(0);
        };
    }

    private String show() {
        Screen screen = this.minecraft.f_91080_;
        if (screen == null) return "(no screen open)\n";
        GuiGraphics guiGraphics = new GuiGraphics();
        screen.m_88315_(guiGraphics, 0, 0, 0);
        return "== " + screen.title.getString() + "\n" + String.join("\n", guiGraphics.lines) + "\n";
    }
}
