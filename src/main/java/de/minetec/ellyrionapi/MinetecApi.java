/*
 * Plugin entry class: enabling logs one info line, while loading and disabling only defer to
 * JavaPlugin.
 */
package de.minetec.ellyrionapi;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MinetecApi extends JavaPlugin {

    @Override
    public void onLoad() {
        super.onLoad();
    }

    @Override
    public void onEnable() {
        // Uses the server-wide logger rather than this plugin's own logger.
        Bukkit.getLogger().log(Level.INFO, "MinetecApi is enabled!");
        super.onEnable();
    }

    @Override
    public void onDisable() {
        super.onDisable();
    }
}
