// Stand-in for the Bukkit API: the root section of a plugin's settings.
package org.bukkit.configuration;

public class Configuration extends ConfigurationSection {
}
