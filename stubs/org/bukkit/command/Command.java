// Stand-in for the server's API: not part of the plug-in; a command known by its name.
package org.bukkit.command;

public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
