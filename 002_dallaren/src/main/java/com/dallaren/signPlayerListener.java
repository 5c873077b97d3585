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
	/**
	 * One store serves all players, since spawn_sign registers a single listener.
	 */
	marks mark = new marks();
	Material material;
	@EventHandler
	public void interact(PlayerInteractEvent event) {
			Player player = event.getPlayer();
			Action action = event.getAction();
			if (action == Action.LEFT_CLICK_BLOCK) {
				material = event.getClickedBlock().getType();
				if (material == Material.SIGN || material == Material.WALL_SIGN || material == Material.SIGN_POST) {//a sign
					Sign sign = (Sign) event.getClickedBlock().getState();
					String line1 = sign.getLine(0);
					if (player.isOp()) {
						//ops may break these signs
					} else {
						if (line1.equals(ChatColor.GREEN + "Spawn") || line1.equals(ChatColor.GREEN + "Teleport") || line1.equals(ChatColor.GREEN + "TP to Spawn")) {
							event.setCancelled(true);
							player.sendMessage("only an op can destroy this");
						}
					}
				}
			} else if (action == Action.RIGHT_CLICK_BLOCK) {
				try {
					material = event.getClickedBlock().getType();
					if (material == Material.SIGN || material == Material.WALL_SIGN || material == Material.SIGN_POST) {//a sign
						Sign sign = (Sign) event.getClickedBlock().getState();
						String line1 = sign.getLine(0);
						String line2 = sign.getLine(1);
						if (line1.equals(ChatColor.GREEN + "Spawn")) {
							mark.addPlayer(player, player.getLocation());
							player.sendMessage("your spawn has been set to " + ((int) mark.readPlayer(player).getX()) + "," + ((int) mark.readPlayer(player).getZ()));
						}
						if (line1.equals(ChatColor.GREEN + "Teleport")) {
							// With no stored location, readPlayer returns null, so the coordinate
							// lookup throws at the latest and the catch reports it.
							try {
								player.teleport(mark.readPlayer(player));
								player.sendMessage("You have been sent to your spawn at " + ((int) mark.readPlayer(player).getX()) + "," + ((int) mark.readPlayer(player).getZ()));
							} catch (Exception e) {
								player.sendMessage("you dont have a location on record");
							}

						}
						if (line1.equals(ChatColor.GREEN + "TP to Spawn")) {
							World world = player.getWorld();
							// Y comes from the highest block at the spawn's x and z, so the player
							// lands on top of the terrain.
							player.teleport(new Location(world, world.getSpawnLocation().getX(), world.getHighestBlockYAt(world.getSpawnLocation()), world.getSpawnLocation().getZ()));
							// Clears the player's mark, so a later Teleport sign reports no
							// location until a Spawn sign is clicked again.
							mark.removePlayer(player);
							Scanner scan = new Scanner(line2);
							if (!line2.contains("EXP")) {
								int item = scan.nextInt();
								int qty = scan.nextInt();
								int newQty = qty;
								// Splits the quantity into stacks of 64: a quantity of 150 adds
								// two full stacks, then 22.
								while (newQty > 64) {
									player.getInventory().addItem(new ItemStack(item, 64));
									newQty -= 64;
								}
								player.getInventory().addItem(new ItemStack(item, newQty));
								player.updateInventory();
								player.sendMessage("You have been given " + qty + " " + Material.getMaterial(item) + "s");
							} else {
								scan.next();
								int amt = scan.nextInt();
								player.sendMessage("You have been given " + amt + " exp!!!");
								player.giveExpLevels(amt);
							}
						}
					}
				}catch(Exception exc){
					System.out.println("error at signPlayerListener interact");
				}
			}
	}
}
