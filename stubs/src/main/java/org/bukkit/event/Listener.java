// Stand-in for the Bukkit API: a listener for events.
package org.bukkit.event;

public interface Listener {
}
