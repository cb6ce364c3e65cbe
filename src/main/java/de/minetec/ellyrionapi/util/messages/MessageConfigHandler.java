package de.minetec.ellyrionapi.util.messages;

import de.minetec.ellyrionapi.util.MinetecConfiguration;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

/**
 * Holds one message file per instance. Loading it also replaces the static executor of
 * MinetecConfiguration.
 */
public class MessageConfigHandler {
    String configPath;
    MinetecConfiguration messageConfiguration;
    File file;

    /**
     * Konstruktor der Klasse.
     *
     * @param configPath Der Pfad zur Konfigurationsdatei.
     */
    public MessageConfigHandler(String  configPath) {
        file = new File(configPath);
        this.configPath = configPath;
        // A missing file gives an empty configuration, so every formatted lookup falls back to the
        // key.
        messageConfiguration = MinetecConfiguration.loadConfiguration(configPath);
    }

    /**
     * Gibt eine Nachricht aus der Konfigurationsdatei zurück.
     * Wenn die Nachricht nicht existiert, wird der Pfad zurückgegeben.
     * Die Nachricht wird formatiert, indem die Farbcodes mit '&' übersetzt werden und
     * die Zeichenkette "/n" durch "\n" ersetzt wird.
     *
     * @param path der Pfad zur Nachricht in der Konfigurationsdatei.
     * @return die formatierte Nachricht oder der Pfad, wenn die Nachricht nicht existiert.
     */
    public String getMessageFromConfig(String path) {
        if (messageConfiguration.getString(path) == null) {
            return path;
        } else
            return ChatColor.translateAlternateColorCodes('&', messageConfiguration.getString(path)).replace("/n", "\n");
    }

    /**
     * Gibt eine Nachricht aus der Konfigurationsdatei zurück.
     *
     * @param path der Pfad zur Nachricht in der Konfigurationsdatei.
     * @return die Nachricht aus der Konfigurationsdatei als String.
     */
    public String getMessageFromConfigRaw(String path) {
        // Returns null for missing keys and leaves colour codes untranslated.
        return messageConfiguration.getString(path);
    }
}
