// Stand-in for the server's API: not part of the plug-in.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
