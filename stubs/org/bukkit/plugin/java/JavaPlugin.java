// Stand-in for the server's API: not part of the plug-in. Each created plug-in is kept by its class.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JavaPlugin {
    private static final Map<Class<?>, JavaPlugin> PLUGINS = new ConcurrentHashMap<>();

    public JavaPlugin() {
        PLUGINS.put(getClass(), this);
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        JavaPlugin plugin = PLUGINS.get(clazz);
        if (plugin == null) {
            throw new IllegalStateException(clazz.getName() + " is not loaded");
        }
        return clazz.cast(plugin);
    }

    /** Reads a file bundled in the plug-in's jar; null when there is none. */
    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }
}
