/*
 * Tests the message handlers and MessageUtil against plugins/MinetecApi/prefix.yml and
 * plugins/Test/messages.yml, which are deleted before each test. Messages turn "&" colour codes
 * into "§" and "/n" into a newline, and a missing key gives the key itself, or null when read raw.
 * MessageUtil puts the prefix in front of each message. Only its three-argument constructor writes
 * the bundled prefix and defaults to files that are missing. A file that already holds the key
 * keeps its own text.
 */
package de.minetec.ellyrionapi.util.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.minetec.ellyrionapi.TestSupport;
import de.minetec.ellyrionapi.util.MinetecConfiguration;

import java.io.File;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MessagesTest {
    /**
     * Both paths are relative to the working directory, matching what TestSupport.deletePlugins
     * clears.
     */
    private static final String PREFIX_FILE = "plugins/MinetecApi/prefix.yml";
    private static final String MESSAGES = "plugins/Test/messages.yml";
    /** The bundled prefix.prefix, with its colour codes translated. */
    private static final String BUNDLED_PREFIX = "\u00a78[\u00a76Minetec\u00a78] \u00a77";

    @BeforeAll
    static void startPlugin() throws Exception {
        Bukkit.loadPlugin();
    }

    @BeforeEach
    void cleanPlugins() throws Exception {
        TestSupport.deletePlugins();
    }

    @Test
    void messageFileTranslatesCodesAndFallsBackToTheKey() throws Exception {
        TestSupport.write(MESSAGES, "greeting: '&aHello/nworld'\n");
        MessageConfigHandler handler = new MessageConfigHandler(MESSAGES);

        // '&a' becomes §a and "/n" becomes a line break; the raw variant returns the text as
        // stored.
        assertEquals("\u00a7aHello\nworld", handler.getMessageFromConfig("greeting"));
        assertEquals("&aHello/nworld", handler.getMessageFromConfigRaw("greeting"));
        assertEquals("missing.key", handler.getMessageFromConfig("missing.key"));
        assertNull(handler.getMessageFromConfigRaw("missing.key"));
    }

    @Test
    void defaultHandlerReadsThePrefixFile() throws Exception {
        TestSupport.write(PREFIX_FILE, "prefix:\n  prefix: '&b[P] '\n");
        DefaultMessageConfigHandler handler = new DefaultMessageConfigHandler();

        assertEquals("\u00a7b[P] ", handler.getMessage("prefix.prefix"));
        assertEquals("&b[P] ", handler.getMessageRaw("prefix.prefix"));
    }

    @Test
    void bundledDefaultsAreUsedAndOnlyTheFullConstructorWritesThem() {
        // The one-argument form still takes its prefix from the bundled defaults but writes no
        // prefix file.
        MessageUtil inMemory = new MessageUtil(MESSAGES) {
        };
        assertEquals(BUNDLED_PREFIX, inMemory.getPrefix());
        assertFalse(new File(PREFIX_FILE).exists());

        MessageUtil util = new MessageUtil(MESSAGES, "hello", TestSupport.reader("hello: '&eHi'\n")) {
        };
        // The prefix file holds the untranslated codes, and translation happens only when a
        // message is read.
        assertEquals("&8[&6Minetec&8] &7", MinetecConfiguration.loadConfiguration(PREFIX_FILE).getString("prefix.prefix"));
        assertEquals("&eHi", MinetecConfiguration.loadConfiguration(MESSAGES).getString("hello"));
        assertEquals(BUNDLED_PREFIX + "\u00a7eHi", util.getMessage("hello"));
        assertEquals(BUNDLED_PREFIX + "\u00a7cOnly players can use this command.", util.getNotPlayer());
        assertEquals(BUNDLED_PREFIX + "\u00a7cYou do not have permission to do that.", util.getNoPerm());
        // usage wraps its argument as "§cUsage: §e" followed by the text, after the prefix.
        assertEquals(BUNDLED_PREFIX + "\u00a7cUsage: \u00a7e/spawn show", util.usage("/spawn show"));
    }

    @Test
    void presentNonNullKeyKeepsTheFilesOwnText() throws Exception {
        TestSupport.write(PREFIX_FILE, "prefix:\n  prefix: '[P] '\n");
        TestSupport.write(MESSAGES, "hello: Own\n");
        // Both files exist and hold non-null values, so neither the bundled prefix nor the bundled
        // "other" key is written.
        MessageUtil util = new MessageUtil(MESSAGES, "hello", TestSupport.reader("hello: Bundled\nother: x\n")) {
        };

        assertEquals("[P] Own", util.getMessage("hello"));
        assertNull(util.getConfiguration().getString("other"));
    }
}
