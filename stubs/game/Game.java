// Stands in for the game: loads the mod, posts its events and runs what its player types.
package game;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class Game {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<Method> handlers = new ArrayList<>();
    
    public Game() throws Exception {
        // As Forge does: the mod id from the descriptor, then the classes beside it that name that id.
        Path descriptor = Path.of(Game.class.getResource("/META-INF/mods.toml").toURI());
        String modId = Files.readAllLines(descriptor).stream()
            .filter(line -> line.trim().startsWith("modId")).findFirst().orElseThrow().split("\"")[1];
        Path classes = descriptor.getParent().getParent();
        try (Stream<Path> walk = Files.walk(classes)) {
            for (Path file : walk.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, Game.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) {
                    type.getDeclaredConstructor().newInstance();
                }
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    for (Method method : type.getDeclaredMethods()) {
                        if (method.isAnnotationPresent(SubscribeEvent.class)) {
                            handlers.add(method);
                        }
                    }
                }
            }
        }
        // Commands are registered only once, at construction, whereas Forge fires this event again
        // when the server reloads.
        post(new RegisterCommandsEvent(dispatcher));
    }
    
    public void post(Object event) throws Exception {
        for (Method handler : handlers) {
            if (handler.getParameterTypes()[0].isInstance(event)) {
                handler.invoke(null, event);
            }
        }
    }
    
    // Runs a line that the player typed in chat; a refused one shows the game's refusal and returns 0.
    public int type(Player player, String line) {
        try {
            // A line without a leading slash still runs as a command here, whereas the game sends
            // such a line as chat.
            return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, new CommandSourceStack(player));
        } catch (IllegalArgumentException e) {
            player.m_213846_(Component.m_237113_(e.getMessage() + ": " + line));
            return 0;
        }
    }
    
    public static void main(String[] args) throws Exception {
        Game game = new Game();
        Player player = new Player(args.length > 0 ? args[0] : "Player");
        game.post(new PlayerEvent.PlayerLoggedInEvent(player));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.type(player, line);
        }
    }
}
