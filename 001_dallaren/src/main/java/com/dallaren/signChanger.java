package com.dallaren;

import java.util.Scanner;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

/**
 * Only signs that pass these checks get a green first line. signPlayerListener acts only on that
 * green text, so plain signs with the same words do nothing.
 */
public class signChanger implements Listener {
	

	//defines the actions on the signs
	@EventHandler
	public void Sign(SignChangeEvent event) {
		//finds out who created this
		Player player = event.getPlayer();
		
		//the first two lines of the sign
		String line1,line2;
		line1=event.getLine(0);
		line2=event.getLine(1);

		//does all of the nessisary functionality
		if (line1.equals("Spawn")) {
			if (player.hasPermission("swp.signs.spawn")) {
				event.setLine(0, ChatColor.GREEN + line1);
			} else {
				event.setCancelled(true);
				player.sendMessage(ChatColor.YELLOW
						+ "you dont have permissions to make this sign");
			}
		}
		if (line1.equals("Teleport")) {
			if (player.hasPermission("swp.signs.teleport")) {
				event.setLine(0, ChatColor.GREEN + line1);
			} else {
				event.setCancelled(true);
				player.sendMessage(ChatColor.YELLOW
						+ "you dont have permissions to make this sign");
			}
		}
		if (line1.equals("TP to Spawn")) {
			if (player.hasPermission("swp.signs.reward")) {
				// the second line must be "EXP <amount>" or "<item> <amount>"
				if (line2.length() >= 3 && line2.trim().split("\\s+").length >= 2) {
					Scanner scan = new Scanner(line2);
					// Two tokens are read from the second line, for example "EXP 5" or "264 10".
					String first = scan.next();
					String sec = scan.next();
					scan.close();
					// The second token must be all digits, and so must the first unless it is EXP.
					if ((first.equals("EXP") || isNumber(first))&&isNumber(sec)) {
						event.setLine(0, ChatColor.GREEN + line1);
					} else {
						player.sendMessage(ChatColor.RED
								+ "sign not set up properly");
						event.setCancelled(true);
					}
				} else {//cancels the event
					player.sendMessage(ChatColor.RED
							+ "sign not set up properly");
					event.setCancelled(true);
				}
			} else {
				event.setCancelled(true);
				player.sendMessage(ChatColor.YELLOW
						+ "you dont have permissions to make this sign");
			}
		}
	}

	//checks if set of String is a number ranging from 0-9
	private boolean isNumber(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
