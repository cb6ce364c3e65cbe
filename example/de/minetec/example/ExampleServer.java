package de.minetec.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Does the server's part for the example: holds the world "world", starts the plug-in that plugin.yml
 * names and hands each line of standard input to the example's command. A line is "SENDER spawn ARGS",
 * where SENDER is "console" or a player's name; a line ending in "?" asks for the completions of its
 * last argument instead.
 */
public class ExampleServer {

    public static void main(String[] args) throws Exception {
        Bukkit.addWorld(() -> "world");
        JavaPlugin plugin = Bukkit.loadPlugin();
        SpawnCommand spawn = new SpawnCommand();
        Command command = new Command("spawn");
        Map<String, Player> players = new HashMap<>();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            boolean completion = line.endsWith("?");
            String[] words = completion ? line.substring(0, line.length() - 1).split(" ", -1) : line.trim().split(" +");
            if (words.length < 2 || !words[1].equals(command.getName())) {
                System.out.println("Unknown command: " + line);
                continue;
            }
            CommandSender sender = words[0].equals("console") ? Bukkit.getConsoleSender()
                    : players.computeIfAbsent(words[0], ExampleServer::player);
            String[] commandArgs = Arrays.copyOfRange(words, 2, words.length);
            if (completion) {
                System.out.println("completions: " + spawn.onTabComplete(sender, command, words[1], commandArgs));
            } else {
                spawn.onCommand(sender, command, words[1], commandArgs);
            }
        }
        plugin.onDisable();
    }

    private static Player player(String name) {
        return new Player() {
            @Override
            public void sendMessage(String message) {
                System.out.println("[" + name + "] " + message);
            }

            @Override
            public String getName() {
                return name;
            }
        };
    }
}
