/*
 * Test helpers that capture what the server's logger receives while an action runs, turn YAML text
 * into readers, and write or remove files under the relative plugins folder. Each helper is static
 * and keeps no state between calls.
 */
package de.minetec.ellyrionapi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.function.Executable;

/**
 * Shared by the tests: what the server's logger receives, readers over YAML text and files under the
 * relative plugins/ folder.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Gives the records published while the action runs; if the action throws, the exception
     * propagates and the records are lost.
     */
    public static List<LogRecord> logged(Executable action) throws Throwable {
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Bukkit.getLogger().addHandler(handler);
        try {
            action.execute();
        } finally {
            // Removed in finally, so later tests don't keep feeding this list.
            Bukkit.getLogger().removeHandler(handler);
        }
        return records;
    }

    public static InputStreamReader reader(String yaml) {
        return new InputStreamReader(new ByteArrayInputStream(yaml.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    /**
     * The path needs a parent folder part, such as plugins/Test/messages.yml, because
     * getParentFile is null for a bare file name.
     */
    public static void write(String path, String text) throws IOException {
        new File(path).getParentFile().mkdirs();
        Files.writeString(Path.of(path), text);
    }

    public static void deletePlugins() throws IOException {
        if (Files.exists(Path.of("plugins"))) {
            try (Stream<Path> paths = Files.walk(Path.of("plugins"))) {
                // Reverse order puts "plugins/Test/x.yml" before "plugins/Test", so files go
                // before their folders; failed deletions are ignored.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }
}
