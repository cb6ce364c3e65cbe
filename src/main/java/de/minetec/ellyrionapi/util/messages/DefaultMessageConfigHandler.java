package de.minetec.ellyrionapi.util.messages;

import de.minetec.ellyrionapi.util.MinetecConfiguration;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

/**
 * Reads the shared prefix messages from plugins/MinetecApi/prefix.yml, resolved against the
 * working directory.
 */
public class DefaultMessageConfigHandler {
    String configPath = "plugins/MinetecApi/prefix.yml";
    File file = new File(configPath);
    MinetecConfiguration messageConfiguration = MinetecConfiguration.loadConfiguration(configPath);

    /**
     * Gibt eine Nachricht zurück
     *
     * @param path Der Pfad zur Nachricht in der Konfigurationsdatei
     *
     * @return Die Nachricht als String
     */
    public String getMessage(String path) {
        // Unknown keys return the key itself. The '&' colour codes are translated, and the literal
        // "/n" becomes a line break.
        if (messageConfiguration.getString(path) == null) {
            return path;
        } else
            return ChatColor.translateAlternateColorCodes('&', messageConfiguration.getString(path)).replace("/n", "\n");
    }

    public String getMessageRaw(String path){
        return messageConfiguration.getString(path);
    }
}
