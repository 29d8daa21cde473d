/*
 * Runs the tps command against the stub server and checks the lines it sends. JUnit makes a new
 * instance for each test, so each test gets a fresh server, world and player. Assigning
 * Bukkit.server here points static Bukkit calls at that test's server.
 */
package org.spigotmc;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import me.jalvonor.pspigot.util.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Test;

public class TicksPerSecondCommandTest
{

	private final List<String> sent = new Vector<>();
	private final Server server = Bukkit.server = new Server();
	private final World world = new World("world");
	/**
	 * The BaseComponent overload calls sendMessage(String), so hover lines also land in the list.
	 */
	private final Player player = new Player("Steve", new Location(world))
	{
		@Override
		public void sendMessage(String message)
		{
			sent.add(message);
		}
	};

	{
		server.worlds.add(world);
		player.permissions.add("bukkit.command.tps");
	}

	private void run(CommandSender sender, String... args)
	{
		assertTrue(new TicksPerSecondCommand("tps").execute(sender, "tps", args));
	}

	@Test
	public void reportShowsServerState()
	{
		server.tps = new double[] { 17.234, 20.456, 12.0 };
		World nether = new World("nether");
		nether.entities.addAll(Arrays.asList(1, 2, 3));
		nether.loadedChunks = new Chunk[5];
		world.entities.add(4);
		world.loadedChunks = new Chunk[2];
		server.worlds.add(nether);
		server.onlinePlayers.add(player);
		server.maxPlayers = 50;
		// 256 << 20 bytes is 256 MiB held live, so the reported memory must be at least 256.
		byte[] held = new byte[256 << 20];
		run(player);
		assertEquals("§c§lTPS §7| §c§lpSpigot", sent.get(0));
		assertEquals("§cTPS from last 1m, 5m, 15m: §f§e17.23, §f*20.0, §c12.0", sent.get(1));
		assertEquals("§cCurrent TPS: §e17.23§f/20.0", sent.get(2));
		assertEquals("§cServer Lag§7 » §f14.0%", sent.get(3));
		assertEquals("§cOnline§7 » §f1/50", sent.get(4));
		assertTrue(Long.parseLong(sent.get(5).split("§cMemory§7 » §f|/")[1]) >= held.length >> 20);
		assertTrue(sent.get(6).startsWith("§cUptime§7 » §f"));
		// 4 is one entity in world plus three in the nether.
		assertEquals("§cEntities§7 » §f4", sent.get(7));
		// Chunks count only the player's own world: two, not the nether's five.
		assertEquals("§cChunks Loaded§7 » §f2 §7(world§7)", sent.get(8));
		assertTrue(sent.get(9).startsWith("§7CPU Information §7(Hover this)\n§c§lCPU Information"));
	}

	@Test
	public void gcSendsMemoryLineShortlyAfter() throws InterruptedException
	{
		// A bare array creation isn't a legal statement, so the call wraps it, and the array is
		// garbage at once.
		System.identityHashCode(new byte[256 << 20]);
		run(player, "gc");
		Thread.sleep(1000);
		assertEquals(1, sent.size());
		// A value below 256 shows the dropped array was reclaimed.
		assertTrue(Long.parseLong(sent.get(0).split("§9Trying to clear up some memory... new memory§7: §f|/")[1]) < 256);
	}

	@Test
	public void refusesOtherInput()
	{
		run(player, "a", "b");
		assertEquals(Arrays.asList("§cUse: /tps <gc>"), sent);
		// One unknown argument sends nothing.
		run(player, "a");
		assertEquals(1, sent.size());
		player.permissions.clear();
		run(player);
		assertEquals(2, sent.size());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		// A plain sender is the console and prints its messages, so System.out is captured.
		run(new CommandSender());
		System.setOut(out);
		assertEquals("This command can't be used in console." + System.lineSeparator(), printed.toString());
	}

	@Test
	public void helpersFormatTimeAndColourLines()
	{
		// 93601 s is 86400 + 7200 + 1: one day, two hours and one second, with zero minutes left
		// out.
		assertEquals("1 day 2 hours 1 second", DateUtil.formatDateDiff(System.currentTimeMillis() - 93601000L));
		assertEquals("0 seconds", DateUtil.formatDateDiff(System.currentTimeMillis()));
		assertArrayEquals(new String[] { "§cred", "&zplain" }, ChatUtil.translate(new String[] { "&cred", null, "&zplain" }));
	}
}
