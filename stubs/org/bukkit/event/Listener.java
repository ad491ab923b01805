// Stand-in for the Bukkit server's listener.
package org.bukkit.event;

public interface Listener {
}
