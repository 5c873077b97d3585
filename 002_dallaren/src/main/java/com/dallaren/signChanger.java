package com.dallaren;

import java.util.Scanner;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class signChanger implements Listener{
	@EventHandler
	public void Sign(SignChangeEvent event) {
		Player player = event.getPlayer();
		String line1 = event.getLine(0);
		String line2 = event.getLine(1);
		if (line1.equals("Spawn")) {
			if (player.isOp()) {
				event.setLine(0, ChatColor.GREEN + line1);
			} else {
				event.setCancelled(true);
				player.sendMessage("you dont have permissions to make this sign");
			}
		}
		if (line1.equals("Teleport")) {
			if (player.isOp()) {
				event.setLine(0, ChatColor.GREEN + line1);
			} else {
				event.setCancelled(true);
				player.sendMessage("you dont have permissions to make this sign");
			}
		}
		if (line1.equals("TP to Spawn")) {
			if (player.isOp()) {
				// The token count check means both scan.next calls below succeed. "EXP 5" and "3
				// 20" pass, while "EXP" or "5" alone are rejected.
				if (line2.length() >= 3 && line2.trim().split("\\s+").length >= 2) {
					Scanner scan = new Scanner(line2);
					String first = scan.next();
					String sec = scan.next();
					// Accepted when the second token is all digits and the first is "EXP" or all
					// digits too.
					if (!((first.equals("EXP") || isNumber(first)) && isNumber(sec))) {
						player.sendMessage("sign not set up properly");
						event.setCancelled(true);
					}else{
						event.setLine(0, ChatColor.GREEN + line1);
					}
				} else {
					player.sendMessage("sign not set up properly");
					event.setCancelled(true);
				}
			} else {
				event.setCancelled(true);
				player.sendMessage("you dont have permissions to make this sign");
			}
		}
	}
	/**
	 * Scanner tokens are never empty, so the empty-string case, which would return true, does not
	 * reach this method from Sign.
	 */
	private boolean isNumber(String str){
	    for(int i = 0; i < str.length(); i++){
	        if(!Character.isDigit(str.charAt(i))){// this is with no decimals/negatives
	                return false;
	        }
	    }
	    return true;
	}
}
