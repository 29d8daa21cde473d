// Example server: registers /tps and hands it each line typed on standard input.
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.spigotmc.TicksPerSecondCommand;

public class ExampleServer {

    public static void main(String[] args) {
        Server server = Bukkit.getServer();
        for (int i = 0; i < args.length; i++) {
            server.tps[i] = Double.parseDouble(args[i]);
        }
        World world = new World("world");
        world.loadedChunks = new Chunk[] { new Chunk(), new Chunk() };
        server.worlds.add(world);
        Player steve = new Player("Steve", new Location(world));
        steve.permissions.add("bukkit.command.tps");
        server.onlinePlayers.add(steve);
        server.maxPlayers = 20;

        Command tps = new TicksPerSecondCommand("tps");
        Map<String, Command> commands = new HashMap<>();
        commands.put(tps.getName(), tps);
        for (String alias : tps.getAliases()) {
            commands.put(alias, tps);
        }
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            boolean typedBySteve = line.startsWith("/");
            String[] words = line.substring(typedBySteve ? 1 : 0).trim().split("\\s+");
            // Lines without a leading slash come from a plain CommandSender, which these stubs let
            // be constructed and which prints to standard output and grants any permission; in
            // Bukkit, CommandSender is an interface.
            CommandSender sender = typedBySteve ? steve : new CommandSender();
            Command command = commands.get(words[0]);
            if (command == null) {
                sender.sendMessage("Unknown command: " + words[0]);
            } else {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }
}
