package de.minetec.ellyrionapi.util;

import de.minetec.ellyrionapi.util.messages.MessageUtil;

import java.io.InputStreamReader;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Stores the sender and command of the current call in fields, so run and complete can reach them
 * through the getters.
 */
public abstract class AbstractCommand extends MessageUtil implements TabExecutor {
    /**
     * The result is returned unchanged from onCommand, and Bukkit shows the command's usage text
     * when it is false.
     */
    public abstract boolean run(String label, String... args);


    private CommandSender commandSender = null;
    private Command command = null;

    /**
     * Konstruktor der Klasse.
     *
     * @param path der Pfad zur Nachrichten-Konfigurationsdatei.
     * @param nonNullKey der Schlüssel, der nicht null sein darf.
     * @param inputStreamReader der InputStreamReader, der den Inhalt der Datei enthält.
     */
    public AbstractCommand(String path, String nonNullKey, InputStreamReader inputStreamReader) {
        super(path, nonNullKey, inputStreamReader);
    }

    /**
     * Diese Methode wird aufgerufen, wenn ein Befehl von einem CommandSender ausgeführt wird.
     *
     * @param sender der CommandSender, der den Befehl ausführt.
     * @param command der ausgeführte Befehl.
     * @param label das Label des Befehls.
     * @param args die Argumente des Befehls.
     * @return true, wenn der Befehl erfolgreich ausgeführt wurde, sonst false.
     */
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Sender and command must be set before run is called, because run reads them only through
        // the getters.
        this.commandSender = sender;
        this.command = command;
        return run(label, args);
    }

    public abstract List<String> complete(String label, String... args);

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Tab completion overwrites the same fields, so the getters reflect whichever call
        // happened last.
        this.commandSender = sender;
        this.command = command;
        return complete(label, args);
    }

    /**
     * Returns null for any sender that is not a player, for example the console.
     */
    public Player getAsPlayer(){
        return commandSender instanceof Player ? (Player) commandSender : null;
    }

    public boolean isPlayer() {
        return getAsPlayer() != null;
    }

    public CommandSender getCommandSender() {
        return commandSender;
    }

    public Command getCommand() {
        return command;
    }

    public ConsoleCommandSender getConsoleSender () {
        return Bukkit.getConsoleSender();
    }

}
