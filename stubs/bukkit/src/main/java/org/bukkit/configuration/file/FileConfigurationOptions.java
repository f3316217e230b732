// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	/** This stand-in keeps no defaults apart from the file, so there is nothing to copy. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
