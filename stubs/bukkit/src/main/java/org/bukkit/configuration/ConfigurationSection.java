// Stand-in of the Bukkit API (stubs/bukkit), not the real one.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	/** The keys of this section; this stand-in gives no deeper ones. */
	Set<String> getKeys(boolean deep);
}
