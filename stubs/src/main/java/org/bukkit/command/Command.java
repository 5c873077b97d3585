// Stand-in for the Bukkit API: a command named in a plugin.yml, with its usage.
package org.bukkit.command;

public class Command {
	private final String usage;

	protected Command(String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
