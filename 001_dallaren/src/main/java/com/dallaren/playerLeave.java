/*
 * Removes a quitting player's in-memory waypoint whenever the "Load waypoints" flag is false; the
 * flag starts true unless given, and update changes it at runtime.
 */
package com.dallaren;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class playerLeave implements Listener {

	private boolean load=true;
	private marks mark;
	public playerLeave(marks m){
		mark=m;
	}
	public playerLeave(boolean b,marks m){
		load=b;
		mark=m;
	}
	@EventHandler
	public void logOff(PlayerQuitEvent e){
		if (!load){
			mark.removePlayer(e.getPlayer().getName());
		}
	}
	public void update(boolean b) {
		load=b;
	}
}
