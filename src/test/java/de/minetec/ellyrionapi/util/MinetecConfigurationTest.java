/*
 * Tests MinetecConfiguration's loading, saving and checks against files in a fresh temporary
 * folder. It loads from a File, a path string or a reader bound to a path. A missing file gives an
 * empty configuration without logging, while unreadable YAML logs one SEVERE line and also gives
 * an empty one. A Location round-trips through a file, with its world found by name. Asynchronous
 * saving writes only the configuration's own file, and isEmpty checks file contents.
 */
package de.minetec.ellyrionapi.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.minetec.ellyrionapi.TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MinetecConfigurationTest {

    /**
     * JUnit makes a new folder for each test, so no file carries over from one test to the next.
     */
    @TempDir
    File folder;

    @Test
    void loadsFromFileFromPathAndFromReader() throws Exception {
        File file = new File(folder, "config.yml");
        TestSupport.write(file.getPath(), "greeting:\n  text: hello\n");

        assertEquals("hello", MinetecConfiguration.loadConfiguration(file).getString("greeting.text"));
        assertEquals("hello", MinetecConfiguration.loadConfiguration(file.getPath()).getString("greeting.text"));
        // The path given with a reader becomes getFile, so a later save would go there even though
        // nothing was read from it.
        MinetecConfiguration fromReader = MinetecConfiguration.loadConfiguration(
                TestSupport.reader("greeting:\n  text: hello\n"), file.getPath());
        assertEquals("hello", fromReader.getString("greeting.text"));
        assertEquals(file, fromReader.getFile());
    }

    @Test
    void missingFileIsEmptyWithoutLogAndBrokenFileLogsSevere() throws Throwable {
        List<LogRecord> missing = TestSupport.logged(() ->
                assertNull(MinetecConfiguration.loadConfiguration(new File(folder, "none.yml")).getString("a")));
        assertTrue(missing.isEmpty());

        File broken = new File(folder, "broken.yml");
        TestSupport.write(broken.getPath(), "a: [unclosed\n");
        List<LogRecord> records = TestSupport.logged(() ->
                assertNull(MinetecConfiguration.loadConfiguration(broken.getPath()).getString("a")));
        // "a: [unclosed" is invalid YAML, and it yields exactly one SEVERE record naming the file
        // plus empty values.
        assertEquals(1, records.size());
        assertEquals(Level.SEVERE, records.get(0).getLevel());
        assertEquals("Cannot load " + broken, records.get(0).getMessage());
    }

    @Test
    void locationSurvivesSaveAndLoadAndNeedsAWorld() {
        World world = () -> "world";
        // The world must be known to the server before loading, because the loaded Location refers
        // to it by name.
        Bukkit.addWorld(world);
        File file = new File(folder, "locations.yml");
        MinetecConfiguration config = MinetecConfiguration.loadConfiguration(file);
        config.set("spawn", new Location(world, 1.5, 64, -3, 90f, 12.5f));
        config.save();

        MinetecConfiguration loaded = MinetecConfiguration.loadConfiguration(file);
        Location spawn = loaded.getLocation("spawn");
        // assertSame shows loading looks the world up, not a new World object.
        assertSame(world, spawn.getWorld());
        assertEquals(1.5, spawn.getX());
        assertEquals(64, spawn.getY());
        assertEquals(-3, spawn.getZ());
        assertEquals(90f, spawn.getYaw());
        assertEquals(12.5f, spawn.getPitch());

        // An absent key throws "World is null" rather than giving null.
        IllegalArgumentException noWorld = assertThrows(IllegalArgumentException.class, () -> loaded.getLocation("home"));
        assertEquals("World is null", noWorld.getMessage());
    }

    @Test
    void saveAsyncWritesItsOwnFile() throws Exception {
        File file = new File(folder, "async.yml");
        MinetecConfiguration config = MinetecConfiguration.loadConfiguration(file);
        File other = new File(folder, "other.yml");
        // Loaded but never saved; the assert below shows neither this load nor the other file's
        // asynchronous save creates it.
        MinetecConfiguration.loadConfiguration(other);
        config.set("count", 3);
        config.saveAsync();

        // saveAsync can return before writing, so this polls at most 100 times 50 ms, about five
        // seconds, for "count: 3".
        for (int i = 0; i < 100 && !(file.exists() && Files.readString(file.toPath()).contains("count: 3")); i++) {
            Thread.sleep(50);
        }
        // The stored integer 3 reads back as 3.0 through getDouble.
        assertEquals(3, MinetecConfiguration.loadConfiguration(file).getDouble("count"));
        assertFalse(other.exists());
    }

    @Test
    void isEmptyLooksAtTheFirstLineAndFailsForAMissingFile() throws Exception {
        File empty = new File(folder, "empty.yml");
        TestSupport.write(empty.getPath(), "");
        File full = new File(folder, "full.yml");
        TestSupport.write(full.getPath(), "a: 1\n");
        MinetecConfiguration config = MinetecConfiguration.loadConfiguration(empty);

        // The empty file counts as empty, the file starting with "a: 1" does not, and a missing
        // file throws.
        assertTrue(config.isEmpty());
        assertFalse(config.isEmpty(full));
        assertThrows(RuntimeException.class, () -> config.isEmpty(new File(folder, "none.yml")));
    }
}
