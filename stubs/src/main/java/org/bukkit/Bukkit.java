// Stand-in for the Bukkit API: the server's entry point.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static List<Listener> listeners = new ArrayList<>();
	static PluginManager pluginManager = (listener, plugin) -> listeners.add(listener);

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
