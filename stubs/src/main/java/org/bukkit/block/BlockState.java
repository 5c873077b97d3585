// Stand-in for the Bukkit API: what a block holds beyond its type.
package org.bukkit.block;

public class BlockState {
}
