package de.minetec.ellyrionapi.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.jetbrains.annotations.NotNull;

public class MinetecConfiguration extends YamlConfiguration {

    /**
     * The file this configuration was loaded from; save() and saveAsync() without arguments write
     * to it.
     */
    public File file;

    private static ExecutorService executor;


    /**
     * Lädt eine MinetecConfig aus einer Datei.
     *
     * @param file die Datei, aus der die Config geladen werden soll
     * @return die geladene Config
     */
    @NotNull
    public static MinetecConfiguration loadConfiguration(@NotNull File file) {
        // Each load replaces the static pool.
        executor = Executors.newCachedThreadPool();
        Validate.notNull(file, "File cannot be null");
        MinetecConfiguration config = new MinetecConfiguration();
        config.file = file;
        // A missing file is not logged and yields an empty configuration.
        try {
            config.load(file);
        } catch (FileNotFoundException fileNotFoundException) {
        } catch (IOException | InvalidConfigurationException ex) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, ex);
        }
        return config;
    }

    /**
     * Diese Methode dient dazu, eine Konfiguration aus einer gegebenen Konfigurationsdatei zu laden.
     *
     * @param file Der Pfad zur Konfigurationsdatei.
     * @return Die geladene Konfiguration.
     */
    @NotNull
    public static MinetecConfiguration loadConfiguration(@NotNull String file) {
        executor = Executors.newCachedThreadPool();
        MinetecConfiguration config = new MinetecConfiguration();
        config.file = new File(file);
        try {
            config.load(new File(file));
        } catch (FileNotFoundException fileNotFoundException) {
        } catch (IOException | InvalidConfigurationException ex) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + new File(file), ex);
        }
        return config;
    }

    /**
     * Ladet eine Konfiguration von einem `Reader`
     *
     * @param reader Der Reader, von dem geladen werden soll
     * @param file Der Pfad der zugehörigen Datei
     * @return Die geladene Konfiguration
     */
    @NotNull
    public static MinetecConfiguration loadConfiguration(@NotNull Reader reader, String file) {
        executor = Executors.newCachedThreadPool();
        Validate.notNull(reader, "Stream cannot be null");

        MinetecConfiguration config = new MinetecConfiguration();
        // Only the file reference comes from this path; the content comes from the reader.
        config.file = new File(file);
        try {
            config.load(reader);
        } catch (IOException | InvalidConfigurationException ex) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load configuration from stream", ex);
        }

        return config;
    }

    /**
     * Speichert einen Wert an einem bestimmten Pfad. Locations werden in ihre Bestandteile zerlegt gespeichert.
     *
     * @param path Der Pfad, an dem der Wert gespeichert werden soll.
     * @param value Der Wert, der gespeichert werden soll.
     */
    @Override
    public synchronized void set(@NotNull String path, Object value) {
        // Splits a Location into sub-keys, e.g. path "spawn" gives spawn.world, spawn.x, spawn.y,
        // spawn.z, spawn.yaw and spawn.pitch. The world must be non-null, or requireNonNull
        // throws.
        if (value instanceof Location location) {
            super.set(path + ".world", Objects.requireNonNull(location.getWorld()).getName());
            super.set(path + ".x", location.getX());
            super.set(path + ".y", location.getY());
            super.set(path + ".z", location.getZ());
            super.set(path + ".yaw", location.getYaw());
            super.set(path + ".pitch", location.getPitch());
        } else {
            super.set(path, value);
        }
    }

    /**
     * Gibt eine Location zurück
     *
     * @param path Der Pfad, an dem die Location gespeichert ist
     *
     * @return Die Location
     */
    public Location getLocation(@NotNull String path) {
        // Throws IllegalArgumentException when no world name is stored. A world name that is not
        // loaded gives a Location with a null world, and missing coordinates default to 0.
        Validate.notNull(getString(path + ".world"), "World is null");

        return new Location(
                Bukkit.getWorld(Objects.requireNonNull(super.getString(path + ".world"))),
                super.getDouble(path + ".x"),
                super.getDouble(path + ".y"),
                super.getDouble(path + ".z"),
                getFloat(path + ".yaw"),
                getFloat(path + ".pitch")
        );
    }

    /**
     * Gibt einen Float-Wert aus einer Konfigurationsdatei zurück
     *
     * @param path Der Pfad zum Float-Wert in der Konfigurationsdatei
     * @return Der Float-Wert, der an dem gegebenen Pfad gefunden wurde
     */
    public Float getFloat(String path) {
        // Narrows the stored double to float, so a missing path gives 0.0.
        return (float) getDouble(path);
    }


    @Override
    public void save(@NotNull File file) {
        // IO errors are printed, not thrown, so callers cannot tell whether the write succeeded.
        try {
            super.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void save(@NotNull String file) {
        try {
            super.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            super.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveAsync(@NotNull String file) {
        // Runs on the shared pool, and the call returns before the file is written. It holds this
        // configuration's lock while writing, so set() waits until the write is done.
        executor.execute(() -> {
            synchronized (this) {
                try {
                    super.save(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void saveAsync(@NotNull File file) {
        executor.execute(() -> {
            synchronized (this) {
                try {
                    super.save(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void saveAsync() {
        executor.execute(() -> {
            synchronized (this) {
                try {
                    super.save(file);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isEmpty(File file) {
        // True only when the file has no first line. A missing file throws a RuntimeException
        // wrapping the FileNotFoundException.
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            return br.readLine() == null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isEmpty() {
        return isEmpty(file);
    }
}
