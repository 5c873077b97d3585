// Stand-in for the Bukkit API: runs a plug-in's command; false asks the server to send the usage.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
