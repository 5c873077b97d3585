/*
 * Reacts to clicks on signs whose first line carries the green prefix that the sign-change
 * listener adds. Left-clicking such a sign without the matching swp.signs permission cancels the
 * click. On right-click, Spawn stores the player's location as their waypoint, Teleport returns
 * them to it, and TP to Spawn sends them to the world spawn, drops their waypoint and grants the
 * reward on line two. Waypoint changes are saved to file at once through the shared marks store.
 */
package com.dallaren;

import java.util.Scanner;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class signPlayerListener implements Listener {

	marks mark;
	/**
	 * Overwritten with the clicked block's type at the start of each click, so it carries nothing
	 * between events.
	 */
	Material material;

	public signPlayerListener(marks m) {
		mark = m;
	}

	// handles left and right clicks on signs
	@EventHandler
	public void interact(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Action action = event.getAction();
		if (action == Action.LEFT_CLICK_BLOCK) {
			material = event.getClickedBlock().getType();
			if (material == Material.SIGN || material == Material.WALL_SIGN
					|| material == Material.SIGN_POST) {
				Sign sign = (Sign) event.getClickedBlock().getState();
				String line1 = sign.getLine(0);
				if (!player.hasPermission("swp.signs.spawn")
						&& line1.equals(ChatColor.GREEN + "Spawn")) {
					event.setCancelled(true);
					player.sendMessage(ChatColor.YELLOW
							+ "you dont have the permissin swp.signs.spawn");
				}
				if (!player.hasPermission("swp.signs.teleport")
						&& line1.equals(ChatColor.GREEN + "Teleport")) {
					event.setCancelled(true);
					player.sendMessage(ChatColor.YELLOW
							+ "you dont have the permissin swp.signs.teleport");
				}
				if (!player.hasPermission("swp.signs.reward")
						&& line1.equals(ChatColor.GREEN + "TP to Spawn")) {
					event.setCancelled(true);
					player.sendMessage(ChatColor.YELLOW
							+ "you dont have the permissin swp.signs.reward");
				}
			}
		} else if (action == Action.RIGHT_CLICK_BLOCK) {
			try {
				material = event.getClickedBlock().getType();
				if (material == Material.SIGN
						|| material == Material.WALL_SIGN
						|| material == Material.SIGN_POST) {// checks to see if
																// it's a sign
					Sign sign = (Sign) event.getClickedBlock().getState();
					String line1 = sign.getLine(0);
					String line2 = sign.getLine(1);
					if (line1.equals(ChatColor.GREEN + "Spawn")) {
						// addPlayer replaces an existing entry for the same name, so each player
						// holds one waypoint, and saveAll rewrites the whole file.
						mark.addPlayer(player.getName(), player.getLocation());// adds
																				// player
																				// to
																				// arraylist
						mark.saveAll();
						// The int casts truncate toward zero, so x = -3.7 shows as -3.
						player.sendMessage(ChatColor.BLUE
								+ "your spawn has been set to "
								+ (int) mark.readPlayer(player.getName())
										.getX()
								+ ","
								+ (int) mark.readPlayer(player.getName())
										.getZ());// lest you know where your
													// spawn is
					}
					if (line1.equals(ChatColor.GREEN + "Teleport")) {
						try {
							// attept at tp to spawn
							player.teleport(mark.readPlayer(player.getName()));
							player.sendMessage(ChatColor.BLUE
									+ "You have been sent to your spawn at "
									+ (int) mark.readPlayer(player.getName())
											.getX()
									+ ","
									+ (int) mark.readPlayer(player.getName())
											.getZ());// lets you know you spawn
														// coords
						} catch (Exception e) {
							// catches an error if spawn doesnt exist
							player.sendMessage(ChatColor.RED
									+ "you dont have a location on record");
						}
					}
					if (line1.equals(ChatColor.GREEN + "TP to Spawn")) {// teleport
																		// to
																		// world
																		// spacific
																		// the
																		// doesnt
																		// use
																		// player
																		// spawns
						World world = player.getWorld();
						// Y comes from the highest block at the spawn's x and z, not from the
						// spawn location's own y.
						player.teleport(new Location(world, world
								.getSpawnLocation().getX(), world
								.getHighestBlockYAt(world.getSpawnLocation()),
								world.getSpawnLocation().getZ()));
						// These run before line2 is parsed, so a reward line that fails to parse
						// still teleports the player and deletes their waypoint.
						mark.removePlayer(player.getName());
						mark.saveAll();
						@SuppressWarnings("resource")
						Scanner scan = new Scanner(line2);
						// Any line2 containing EXP takes this path: the first token is skipped and
						// the next integer is given as levels, so EXP 5 gives five levels.
						if (line2.contains("EXP")) {// decides if exp or item
							scan.next();
							int amt = scan.nextInt();
							player.sendMessage(ChatColor.GREEN
									+ "You have been given " + amt
									+ " exp!!!");
							player.giveExpLevels(amt);
						} else {
							int item = scan.nextInt();
							int qty = scan.nextInt();
							scan.close();

							/*
							 * splits the quantity into full stacks of 64 and
							 * places the remaining partial stack at the end
							 */
							for (int i = qty; i >= 64; i -= 64) {
								player.getInventory().addItem(new ItemStack(item, 64));
							}
							if (qty % 64 > 0) {
								player.getInventory().addItem(new ItemStack(item, qty % 64));
							}
							player.updateInventory();
							player.sendMessage(ChatColor.GREEN
									+ "You have been given " + qty + " "
									+ Material.getMaterial(item) + "s");
						}
					}
				}
			} catch (Exception exc) {
				// Any exception in right-click handling ends here and is only printed to the
				// console.
				System.out.println("error at signPlayerListener interact");//backup so i know something is going wrong
			}
		}
	}
}
