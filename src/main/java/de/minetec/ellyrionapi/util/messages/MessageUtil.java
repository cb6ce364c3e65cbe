package de.minetec.ellyrionapi.util.messages;

import de.minetec.ellyrionapi.MinetecApi;
import de.minetec.ellyrionapi.util.MinetecConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.configuration.InvalidConfigurationException;

/**
 * Builds the prefixed standard messages once at construction, so later edits to prefix.yml do not
 * change them.
 */
public abstract class MessageUtil extends MessageConfigHandler {
    private final String prefix;
    private final String notPlayer;
    private final String noPerm;
    private final String syntax;

    /**
     * This initializer runs after super(path), so prefix.yml is loaded after the message file.
     */
    private final DefaultMessageConfigHandler configHandler = new DefaultMessageConfigHandler();

    /**
     * Konstruktor der Klasse.
     *
     * @param path der Pfad zur Nachrichten-Konfigurationsdatei.
     */
    public MessageUtil (String path) {
        super(path);
        // When prefix.yml lacks prefix.prefix, the bundled default from the plugin jar is loaded
        // into memory only; this constructor does not save it.
        if (configHandler.messageConfiguration.getString("prefix.prefix") == null) {
            try {
                configHandler.messageConfiguration.load(new InputStreamReader(MinetecApi.getPlugin(MinetecApi.class).getResource("prefix.yml")));
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
        }
        // Each standard message is prefixed, e.g. prefix "[E] " and noPerm "No permission" give
        // "[E] No permission".
        prefix = configHandler.getMessage("prefix.prefix");
        notPlayer = prefix + configHandler.getMessage("prefix.notPlayer");
        noPerm = prefix + configHandler.getMessage("prefix.noPerm");
        syntax = prefix + configHandler.getMessage("prefix.syntax");
    }

    /**
     * Konstruktor der Klasse.
     *
     * @param path der Pfad zur Nachrichten-Konfigurationsdatei.
     * @param nonNullKey der Schlüssel, der nicht null sein darf.
     * @param inputStreamReader der InputStreamReader, der den Inhalt der Datei enthält.
     */

    public MessageUtil (String path, String nonNullKey, InputStreamReader inputStreamReader){
        super(path);
        if (configHandler.messageConfiguration.getString("prefix.prefix") == null) {
            try {
                configHandler.messageConfiguration.load(new InputStreamReader(MinetecApi.getPlugin(MinetecApi.class).getResource("prefix.yml")));
                // Writes the bundled defaults to disk, so the file exists for the next start.
                configHandler.messageConfiguration.save(configHandler.file);
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
        }
        // nonNullKey serves as a presence marker: if it is absent, the supplied reader's contents
        // are loaded into this message file and saved.
        if (messageConfiguration.getString(nonNullKey) == null) {
            try {
                messageConfiguration.load(inputStreamReader);
                messageConfiguration.save(file);
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
        }
        prefix = configHandler.getMessage("prefix.prefix");
        notPlayer = prefix + configHandler.getMessage("prefix.notPlayer");
        noPerm = prefix + configHandler.getMessage("prefix.noPerm");
        syntax = prefix + configHandler.getMessage("prefix.syntax");
    }

    /**
     * Gibt das MinetecConfiguration-Objekt zurück, das mit dem MessageUtil-Objekt verknüpft ist.
     *
     * @return MinetecConfiguration-Objekt, das mit dem MessageUtil-Objekt verknüpft ist.
     */
    public MinetecConfiguration getConfiguration(){
        return messageConfiguration;
    }

    /**
     * Gibt die Datei zurück, die mit dem MessageUtil-Objekt verknüpft ist.
     *
     * @return Datei, die mit dem MessageUtil-Objekt verknüpft ist.
     */
    public File getFile(){
        return file;
    }

    /**
     * Gibt den Präfix der Nachrichten zurück, der mit dem MessageUtil-Objekt verknüpft ist.
     *
     * @return Präfix der Nachrichten, der mit dem MessageUtil-Objekt verknüpft ist.
     */

    public String getPrefix() {
        return prefix;
    }

    /**
     * Gibt die Nachricht zurück, die ausgegeben wird, wenn der Nutzer keine Berechtigung hat.
     *
     * @return Nachricht, die ausgegeben wird, wenn der Nutzer keine Berechtigung hat.
     */
    public String getNoPerm() {
        return noPerm;
    }

    /**
     * Gibt die Nachricht zurück, die ausgegeben wird, wenn der Nutzer kein Spieler ist.
     *
     * @return Nachricht, die ausgegeben wird, wenn der Nutzer kein Spieler ist.
     */
    public String getNotPlayer() {
        return notPlayer;
    }

    /**
     * Gibt die Syntax-Fehlermeldung zurück, die mit dem gegebenen Parameter formatiert ist.
     *
     * @param syntax der Parameter, der in der Syntax-Fehlermeldung eingefügt wird.
     * @return Syntax-Fehlermeldung, die mit dem gegebenen Parameter formatiert ist.
     */
    public String usage(String syntax) {
        // Every %syntax% placeholder in the stored template is replaced by the given text.
        return this.syntax.replace("%syntax%", syntax);
    }

    /**
     * Gibt eine Nachricht aus der Konfigurationsdatei zurück, die mit dem Präfix der Nachrichten formatiert ist.
     *
     * @param path Der Pfad, an dem die Nachricht gespeichert ist.
     * @return Nachricht aus der Konfigurationsdatei, die mit dem Präfix der Nachrichten formatiert ist.
     */
    public String getMessage(String path) {
        // Reads from this instance's own file, not prefix.yml. A missing key gives the prefix
        // followed by the key.
        return prefix + getMessageFromConfig(path);
    }
}
