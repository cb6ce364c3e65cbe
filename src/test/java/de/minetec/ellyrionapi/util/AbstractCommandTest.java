/*
 * Tests AbstractCommand through a small subclass, showing that onCommand hands back run's result
 * and onTabComplete hands back complete's list. Both calls record the sender and command for the
 * getters, so isPlayer and getAsPlayer reflect the last caller. Each test builds a fresh
 * TestCommand.
 */
package de.minetec.ellyrionapi.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.minetec.ellyrionapi.TestSupport;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AbstractCommandTest {

    /**
     * Runs once before the tests, so every TestCommand is built with the plug-in already loaded
     * and enabled.
     */
    @BeforeAll
    static void startPlugin() throws Exception {
        Bukkit.loadPlugin();
    }

    /** Succeeds only with arguments, and completes to the label and the argument count. */
    static class TestCommand extends AbstractCommand {
        TestCommand() {
            // The message file is plugins/Test/command.yml under the working directory, and the
            // defaults come from in-memory YAML rather than a resource.
            super("plugins/Test/command.yml", "done", TestSupport.reader("done: Done\n"));
        }

        @Override
        public boolean run(String label, String... args) {
            return args.length > 0;
        }

        @Override
        public List<String> complete(String label, String... args) {
            return List.of(label, String.valueOf(args.length));
        }
    }

    @Test
    void consoleIsNoPlayerAndRunDecidesTheResult() {
        TestCommand testCommand = new TestCommand();
        Command command = new Command("test");

        // No arguments makes run return false, while ["a"] makes it true, and onCommand passes
        // that on unchanged.
        assertFalse(testCommand.onCommand(Bukkit.getConsoleSender(), command, "test", new String[0]));
        assertTrue(testCommand.onCommand(Bukkit.getConsoleSender(), command, "test", new String[] {"a"}));
        // After the calls the console is the recorded sender, so there is no player and
        // getAsPlayer gives null.
        assertFalse(testCommand.isPlayer());
        assertNull(testCommand.getAsPlayer());
        assertSame(Bukkit.getConsoleSender(), testCommand.getCommandSender());
        assertSame(command, testCommand.getCommand());
    }

    @Test
    void playerIsReachableAndCompleteGivesTheCompletions() {
        TestCommand testCommand = new TestCommand();
        Player player = new Player() {
            @Override
            public void sendMessage(String message) {
            }

            @Override
            public String getName() {
                return "Steve";
            }
        };

        // Label "t" and the arguments "a" and "" give ["t", "2"]; the empty last argument counts,
        // as it would for a line ending in a space.
        assertEquals(List.of("t", "2"), testCommand.onTabComplete(player, new Command("test"), "t", new String[] {"a", ""}));
        // The tab call alone was enough to record the player as the sender.
        assertTrue(testCommand.isPlayer());
        assertSame(player, testCommand.getAsPlayer());
    }
}
