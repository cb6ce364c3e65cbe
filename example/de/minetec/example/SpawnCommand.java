/*
 * Runs the spawn command for players: "set" with five numbers stores a Location in world "world"
 * under the key spawn in the command's message file and saves that file, "show" sends it back, and
 * completion offers the two subcommands. The sender and configuration come from AbstractCommand's
 * getters, and run or complete answers each call.
 */
package de.minetec.example;

import de.minetec.ellyrionapi.util.AbstractCommand;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * The example plug-in's command: "/spawn set x y z yaw pitch" stores a location in the world "world"
 * in its own message file, "/spawn show" reads it back.
 */
public class SpawnCommand extends AbstractCommand {

    public SpawnCommand() {
        // The bundled /spawn-messages.yml is read as UTF-8; if it is absent, getResourceAsStream
        // gives null and InputStreamReader throws a NullPointerException.
        super("plugins/Spawn/messages.yml", "messages.saved", new InputStreamReader(
                SpawnCommand.class.getResourceAsStream("/spawn-messages.yml"), StandardCharsets.UTF_8));
    }

    @Override
    public boolean run(String label, String... args) {
        if (!isPlayer()) {
            getCommandSender().sendMessage(getNotPlayer());
        } else if (args.length == 6 && args[0].equals("set") && store(args)) {
            getAsPlayer().sendMessage(getMessage("messages.saved").replace("%location%", describe()));
        } else if (args.length == 1 && args[0].equals("show")) {
            getAsPlayer().sendMessage(getConfiguration().getString("spawn.world") == null
                    ? getMessage("messages.none")
                    : getMessage("messages.spawn").replace("%location%", describe()));
        } else {
            getAsPlayer().sendMessage(usage("/" + label + " set <x> <y> <z> <yaw> <pitch> | show"));
        }
        return true;
    }

    /**
     * All five numbers are parsed before set is called, so one bad number leaves both the
     * configuration and the file unchanged.
     */
    private boolean store(String[] args) {
        try {
            getConfiguration().set("spawn", new Location(Bukkit.getWorld("world"), Double.parseDouble(args[1]),
                    Double.parseDouble(args[2]), Double.parseDouble(args[3]),
                    Float.parseFloat(args[4]), Float.parseFloat(args[5])));
        } catch (NumberFormatException e) {
            return false;
        }
        getConfiguration().save(getFile());
        return true;
    }

    /**
     * For "/spawn set 1 64 -3 90 12.5" this gives "world 1.0 64.0 -3.0 90.0 12.5".
     */
    private String describe() {
        Location spawn = getConfiguration().getLocation("spawn");
        return spawn.getWorld().getName() + " " + spawn.getX() + " " + spawn.getY() + " " + spawn.getZ()
                + " " + spawn.getYaw() + " " + spawn.getPitch();
    }

    @Override
    public List<String> complete(String label, String... args) {
        // Only the first argument completes, by prefix: "se" gives [set], "" gives both, and a
        // second argument gives an empty list.
        return args.length == 1 ? Stream.of("set", "show").filter(s -> s.startsWith(args[0])).toList() : List.of();
    }
}
