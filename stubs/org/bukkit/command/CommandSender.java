// Stand-in for the server's API: messages show as [NAME] text.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {
	private final String name;
	private boolean op;

	public CommandSender(String name) {
		this.name = name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[" + name + "] " + message);
	}
}
