// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A plugin's main class. Its name and commands come from the plugin.yml in its jar, and its data
 * folder is plugins/<name> under the server's working folder.
 */
public abstract class JavaPlugin implements Plugin {
	private final FileConfiguration description = resource("plugin.yml");
	private final File dataFolder = new File("plugins", description.getString("name"));
	private final File configFile = new File(dataFolder, "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** The data folder's config.yml, or the jar's while there is none. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : resource("config.yml");
	}

	/** Writes the jar's config.yml to the data folder when the file is missing. */
	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			dataFolder.mkdirs();
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** The command that plugin.yml declares under this name, or null. */
	public PluginCommand getCommand(String name) {
		ConfigurationSection declared = description.getConfigurationSection("commands");
		if (declared == null || !declared.getKeys(false).contains(name)) {
			return null;
		}
		return commands.computeIfAbsent(name, PluginCommand::new);
	}

	private FileConfiguration resource(String name) {
		return YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/" + name), StandardCharsets.UTF_8));
	}
}
