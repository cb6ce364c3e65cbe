/*
 * Checks that loading the plug-in named in plugin.yml registers the instance that
 * getPlugin(MinetecApi.class) returns, and that enabling it logs an INFO line.
 */
package de.minetec.ellyrionapi;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class MinetecApiTest {

    @Test
    void serverStartsThePluginThatPluginYmlNamesAndItLogsTheEnableLine() throws Throwable {
        // A one-element array lets the lambda hand out the plug-in, since lambdas capture only
        // effectively final locals.
        JavaPlugin[] plugin = new JavaPlugin[1];
        List<LogRecord> records = TestSupport.logged(() -> plugin[0] = Bukkit.loadPlugin());

        assertSame(plugin[0], JavaPlugin.getPlugin(MinetecApi.class));
        assertTrue(records.stream().anyMatch(r -> r.getLevel() == Level.INFO
                && r.getMessage().equals("MinetecApi is enabled!")));
        plugin[0].onDisable();
    }
}
