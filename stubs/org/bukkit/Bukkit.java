// Stand-in for the server's API: not part of the plug-in. It plays the server: it holds the worlds,
// starts the plug-in that plugin.yml names and prints what the console is sent.
package org.bukkit;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static final Logger LOGGER = Logger.getLogger("Minecraft");
    private static final Map<String, World> WORLDS = new HashMap<>();
    private static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[" + getName() + "] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    private Bukkit() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return CONSOLE;
    }

    public static World getWorld(String name) {
        return WORLDS.get(name);
    }

    /** Stand-in only: the server holds this world from now on. */
    public static void addWorld(World world) {
        WORLDS.put(world.getName(), world);
    }

    /** Stand-in only: creates the main class that plugin.yml names and calls onLoad and onEnable. */
    public static JavaPlugin loadPlugin() throws Exception {
        YamlConfiguration description = new YamlConfiguration();
        description.load(new InputStreamReader(Bukkit.class.getClassLoader().getResourceAsStream("plugin.yml"),
                StandardCharsets.UTF_8));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main"))
                .getDeclaredConstructor().newInstance();
        plugin.onLoad();
        plugin.onEnable();
        return plugin;
    }
}
