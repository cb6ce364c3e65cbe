// Stand-in for the server's API: not part of the plug-in; a world is known by its name.
package org.bukkit;

public interface World {
    String getName();
}
