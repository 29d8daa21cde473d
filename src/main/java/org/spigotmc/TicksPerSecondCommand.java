/*
 * Implements the /tps command, also reachable as "lag". With no arguments it sends a player a
 * report of tick rates, lag, online players, memory, uptime, entity and chunk counts, and a hover
 * line with CPU details. With the argument "gc" it requests garbage collection and reports memory
 * use shortly after. Console senders get only a line printed to standard output.
 */
package org.spigotmc;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jalvonor.pspigot.util.ChatUtil;

import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TicksPerSecondCommand extends Command
{

	public TicksPerSecondCommand(String name)
	{
		super(name);
		this.description = "Gets the current ticks per second for the server";
		this.usageMessage = "/tps";
		this.setPermission("bukkit.command.tps");
		this.setAliases(Arrays.asList("lag"));
	}
	
	@Override
	public boolean execute(final CommandSender sender, String currentAlias, String[] args)
	{
		// On failure Bukkit's testPermission sends the permission message itself; returning true
		// keeps the usage text from also being shown.
		if (!testPermission(sender))
		{
			return true;
		}
		
		if (sender instanceof Player) {

			Player player = (Player) sender;
			
			// The first entry of the averages array serves as the current rate; the full array
			// feeds the averages line below.
			double tps = Bukkit.spigot().getTPS()[0];
			double[] ticks = Bukkit.spigot().getTPS();
			OperatingSystemMXBean osBean = ManagementFactory.getOperatingSystemMXBean();
			
			// Dividing bytes by 1048576 (1024 * 1024) gives whole mebibytes, truncated; for
			// example 157286400 bytes used gives 150.
			final long usedMemory = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576;
			final long allocatedMemory = Runtime.getRuntime().totalMemory() / 1048576;
			
            String[] tpsAvg = new String[ticks.length];
			
			if (args.length == 0) {
				
				for (int i = 0; i < ticks.length; i++)
	            {
	            	tpsAvg[i] = format(ticks[i]);
	            }
				
				int totalEntities = 0;
				
				for (World world : Bukkit.getServer().getWorlds()) {
					totalEntities += world.getEntities().size();
				}

				// Chunks are counted only in the player's own world, looked up by name, while
				// entities are summed over every world.
				World world = Bukkit.getWorld(player.getLocation().getWorld().getName());
				Chunk[] loadedChunks = world.getLoadedChunks();

				double tpsRatio = tps/20;
				// The shortfall from 20 ticks per second as a whole percentage; for example 19.5
				// TPS gives ratio 0.975 and round(2.5) = 3.0. It goes negative when the rate is
				// above 20.
				double lag = Math.round((1-tpsRatio)*100);
				
				sender.sendMessage(ChatUtil.translate("&c&lTPS &7| &c&lpSpigot"));
				sender.sendMessage(ChatUtil.translate("&cTPS from last 1m, 5m, 15m: " + ChatColor.WHITE + StringUtils.join(tpsAvg, ", ")));
				sender.sendMessage(ChatUtil.translate("&cCurrent TPS: " + format(tps) + ChatColor.WHITE + '/' + 20.0));
				// lag is already a whole number, so this four-decimal rounding leaves it
				// unchanged, printing for example 3.0%.
				sender.sendMessage(ChatUtil.translate("&cServer Lag§7 » " + ChatColor.WHITE + Math.round(lag*10000.0) / 10000.0 + '%'));
				sender.sendMessage(ChatUtil.translate("&cOnline§7 » " + ChatColor.WHITE + Bukkit.getServer().getOnlinePlayers().size() + "/" + Bukkit.getMaxPlayers()));
				sender.sendMessage(ChatUtil.translate("&cMemory§7 » " + ChatColor.WHITE + usedMemory + "/" + allocatedMemory + " MB"));
				sender.sendMessage(ChatUtil.translate("&cUptime§7 » " + ChatColor.WHITE + DateUtil.formatDateDiff(ManagementFactory.getRuntimeMXBean().getStartTime())));
				sender.sendMessage(ChatUtil.translate("&cEntities§7 » " + ChatColor.WHITE + totalEntities));
				sender.sendMessage(ChatUtil.translate("&cChunks Loaded§7 » " + ChatColor.WHITE + loadedChunks.length + " §7(" + player.getLocation().getWorld().getName() + "§7)"));
				
                TextComponent textComponent = new TextComponent();
                textComponent.setText(ChatColor.GRAY + "CPU Information §7(Hover this)");
                // getSystemLoadAverage returns a negative value when the platform cannot report a
                // load average.
                textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.RED.toString() + ChatColor.BOLD + "CPU Information" + "\n" + ChatColor.GRAY + " Cores" + ChatColor.GRAY + ": " + ChatColor.WHITE + osBean.getAvailableProcessors() + "\n" + ChatColor.GRAY + " Load" + ChatColor.GRAY + ": " + ChatColor.WHITE + osBean.getSystemLoadAverage()).create()));
                player.spigot().sendMessage(textComponent);
	            
	            return true;
			}
			
			else if (args.length == 1) {
				
				// Any other single argument gets no reply.
				if (args[0].equalsIgnoreCase("gc")) {
					
					Runtime.getRuntime().gc();
					// java.util.Timer delays are in milliseconds, so the report runs 40 ms later
					// on the timer's own thread. Cancelling inside run lets that thread end after
					// its one task.
					final Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							
							timer.cancel();
							sender.sendMessage("§9Trying to clear up some memory... new memory§7: §f" + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576 + "/" + Runtime.getRuntime().totalMemory() / 1048576);
						}
					}, 40L);
				}
			}
			
			else {
				// Reached only with two or more arguments.
				sender.sendMessage(ChatColor.RED + "Use: /tps <gc>");
			}
		}
		
		else {
			System.out.println("This command can't be used in console.");
		}
		
		return true;
	}
	
	@Override
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException
	{
		// The command offers no tab suggestions.
		return Collections.emptyList();
	}
	
	private static String format(double tps)
	{
		// Above 18 is white, above 16 yellow, anything else red. A rate above 20 gets a "*" and is
		// capped at 20 after rounding to two decimals. For example 20.034 gives white "*20.0", and
		// 17.456 gives yellow 17.46.
		return ( ( tps > 18.0 ) ? ChatColor.WHITE : ( tps > 16.0 ) ? ChatColor.YELLOW : ChatColor.RED ).toString() + ( ( tps > 20.0 ) ? "*" : "" ) + Math.min( Math.round( tps * 100.0 ) / 100.0, 20.0 );
	}
}
