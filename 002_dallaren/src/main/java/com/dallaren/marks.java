package com.dallaren;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * players and locs are parallel lists: the location at index i belongs to the player at index i,
 * so both change together.
 */
public class marks {
	ArrayList<Player> players = new ArrayList<Player>();
	ArrayList<Location> locs = new ArrayList<Location>();
	public void addPlayer(Player player, Location loc){
		if(players.contains(player)){
			locs.set(players.indexOf(player), loc);
		}else{
			players.add(player);
			locs.add(loc);
		}
	}
	//if the player p is within the arraylist players, p and its location are removed.
	public void removePlayer(Player p){
		if(players.contains(p)){
			int index = players.indexOf(p);
			players.remove(index);
			locs.remove(index);
		}
	}
	/**
	 * Returns null when the player has no saved location.
	 */
	public Location readPlayer(Player player){
		if(players.contains(player)){
			return locs.get(players.indexOf(player));
		}else{
			return null;
		}
	}
}
