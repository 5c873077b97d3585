/*
 * Handles the swp command, where the first argument picks an action on the plugin's shared marks
 * store (load from file, clear memory, clear and overwrite the file, save all) or changes the
 * "Load waypoints" setting, and help prints a usage list. Player senders need the matching
 * swp.<action> permission for every action except help, while other senders such as the console
 * run the same actions with no check. A recognized action returns true, and an unknown or missing
 * first argument returns false, which makes Bukkit show the command's usage text.
 */
package com.dallaren;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SWCommandExecutor implements CommandExecutor{
	/**
	 * Reached for getMarks, the config and updatepl; set once by the constructor.
	 */
	private Main plugin;
	public SWCommandExecutor(Main m){
		plugin=m;
	}

	/**
	 * The player branch and the non-player branch repeat the same actions, so a change to one
	 * action has to be made in both.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args){
		if (sender instanceof Player){
			Player p=(Player)sender;
			if (args.length>0){
				if (args[0].equals("load")){
					if (p.hasPermission("swp.load")){
						// load adds file records to what is already in memory and replaces entries
						// with the same name; it does not clear first.
						plugin.getMarks().load();
						p.sendMessage(ChatColor.GREEN+"You have just loaded all waypoints from the file");
					}
					else{
						p.sendMessage(ChatColor.YELLOW+"You dont have the permission swp.load");
					}
					return true;
		  		}
				else if (args[0].equals("resetall")){
					if (p.hasPermission("swp.resetall")){
						// clearAll empties memory and then saves, so waypoints.dat is overwritten
						// with an empty list.
						plugin.getMarks().clearAll();
						p.sendMessage(ChatColor.RED+"You have just reset all waypoints!!!");
					}
					else{
						p.sendMessage(ChatColor.YELLOW+"\n"+"You dont have the swp.resetall permission");
					}
					return true;
		  		}
				else if (args[0].equals("reset")){
					if (p.hasPermission("swp.reset")){
						// Only memory is emptied here; waypoints.dat keeps its records until the
						// next saveAll, such as the one a Spawn sign click runs, writes the
						// shorter in-memory list over it.
						plugin.getMarks().clear();
						p.sendMessage(ChatColor.RED+"You have just reset only the waypoints not saved on file");
					}
					else{
						p.sendMessage(ChatColor.YELLOW+"You dont have the swp.reset permission");
					}
					return true;
		  		}
				else if (args[0].equals("setload")){
					if (p.hasPermission("swp.setload")){
						// A second argument other than exactly true or false changes nothing and
						// sends no message, yet still returns true.
						if (args.length>1){
							if (args[1].equals("true")){
								// The order matters: set the value, write config.yml, read it
								// back, then updatepl, which reads the config to decide whether
								// quitting players lose their waypoint.
								plugin.getConfig().set("Load waypoints", true);
								plugin.saveConfig();
								plugin.reloadConfig();
								plugin.updatepl();
								p.sendMessage(ChatColor.BLUE+"You have changed the setting \"Load waypoints\" to true");
							}
							else if (args[1].equals("false")){
								plugin.getConfig().set("Load waypoints", false);
								plugin.saveConfig();
								plugin.reloadConfig();
								plugin.updatepl();
								p.sendMessage(ChatColor.BLUE+"You have changed the setting \"Load waypoints\" to false");
							}
						}
						else {
							p.sendMessage(ChatColor.YELLOW+"smp setload <true/false>");
						}
					}
					else {
						p.sendMessage(ChatColor.YELLOW+"\nyou dont have the swp.setload permission");
					}
					return true;
		  		}
				else if (args[0].equals("help")){
					p.sendMessage(ChatColor.YELLOW+"\nswp resetall - will reset all waypoints"
													+"\nswp setload <true/false> - will change the the setting "+"\"Load waypoints\" to either true or false"
													+"\nswp load - load all waypoints for the waypoints.dat file"
													+"\nswp saveall - will save all waypoints"
													+"\nswp help - lists all commands");
		  			return true;
		  		}
				else if (args[0].equals("saveall")){
				  	if (p.hasPermission("swp.saveall")){
				  		plugin.getMarks().saveAll();
				  		p.sendMessage(ChatColor.GREEN+"You have saved all waypoints");
					}
				  	else{
				  		p.sendMessage(ChatColor.YELLOW+"\nyou dont have the swp.saveall permission");
				  	}
				  	return true;
				}
				else {
					return false;
				}
			}
			else{
				return false;
			}
		}
		else {
			// No cast to Player here, so every reply goes through sender.
			if (args.length>0){
				if (args[0].equals("load")){
					plugin.getMarks().load();
					sender.sendMessage(ChatColor.GREEN+"You have just loaded all waypoints from the file");
					return true;
		  		}
				else if (args[0].equals("resetall")){
					plugin.getMarks().clearAll();
					sender.sendMessage(ChatColor.RED+"You have just reset all waypoints!!!");
					return true;
		  		}
				else if (args[0].equals("reset")){
					plugin.getMarks().clear();
					sender.sendMessage(ChatColor.RED+"You have just reset only the waypoints not saved on file");
					return true;
		  		}
				else if (args[0].equals("setload")){
					if (args.length>1){
						if (args[1].equals("true")){
							plugin.getConfig().set("Load waypoints", true);
							plugin.saveConfig();
							plugin.reloadConfig();
							plugin.updatepl();
							sender.sendMessage(ChatColor.BLUE+"You have changed the setting \"Load waypoints\" to true");
						}
						else if (args[1].equals("false")){
							plugin.getConfig().set("Load waypoints", false);
							plugin.saveConfig();
							plugin.reloadConfig();
							plugin.updatepl();
							sender.sendMessage(ChatColor.BLUE+"You have changed the setting \"Load waypoints\" to false");
						}
					}
					else {
						sender.sendMessage(ChatColor.YELLOW+"smp setload <true/false>");
					}
					return true;
		  		}
				else if (args[0].equals("help")){
					sender.sendMessage(ChatColor.YELLOW+"\nswp resetall - will reset all waypoints"
										+"\nswp setload <true/false> - will change the the setting "
										+"\"Load waypoints\" to either true or false"
										+"\nswp load - load all waypoints from the waypoints.dat file"
										+"\nswp saveall - will save all waypoints"
										+"\nswp help - lists all commands");
					return true;
		  		}
				else if (args[0].equals("saveall")){
					plugin.getMarks().saveAll();
					sender.sendMessage(ChatColor.GREEN+"You have saved all waypoints");
				  	return true;
				}
				else{
					return false;
				}
			}
			else{
				return false;
			}
		}
	}
}
