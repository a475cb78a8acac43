/*
 * Drives the /togglenocubes command through a freshly loaded Game for each test, then checks the
 * config file it leaves behind and the chat replies, which the player records in a list instead of
 * printing. The tests cover creating the file, rewriting an existing file for off and then on, the
 * login hint, a refused command and a read failure.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import game.Game;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToggleNoCubesTest {
    private static final Path CONFIG = Path.of("config", "nocubesreloadedbase-client.toml");
    private static final String ENABLED = "NoCubes meshers ENABLED. Game restart required.";
    
    private final List<String> chat = new ArrayList<>();
    /**
     * Overrides the chat method so that messages land in the chat list, which lets the tests
     * assert their exact order.
     */
    private final Player steve = new Player("Steve") {
        @Override
        public void m_213846_(Component message) {
            chat.add(message.text());
        }
    };
    private Game game;
    
    @BeforeEach
    void startInAnEmptyGameFolder() throws Exception {
        // The file must be deleted first, because deleteIfExists fails on a folder that is not
        // empty.
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(CONFIG.getParent());
        game = new Game();
    }
    
    /**
     * Reads the mod's private constant so that the expected line matches whatever the mod writes.
     */
    private static String meshersLine() throws Exception {
        Field field = ToggleNoCubes.class.getDeclaredField("MESHERS_LINE");
        field.setAccessible(true);
        return (String) field.get(null);
    }
    
    @Test
    void onMakesTheConfigHoldingOnlyTheMeshersLine() throws Exception {
        assertEquals(1, game.type(steve, "/togglenocubes on"));
        assertEquals(List.of(meshersLine()), Files.readAllLines(CONFIG));
        assertEquals(List.of(ENABLED), chat);
    }
    
    @Test
    void offKeepsOtherLinesInOrderAndEndsWithTheOnlyMeshersLine() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Going by the expected result, off drops the commented meshers line, the meshers line and
        // the indented extrameshers line. It keeps the other lines in order and appends meshers =
        // [] at the end.
        Files.write(CONFIG, List.of("[client]", "# meshers = [\"old\"]", "a = 1", "meshers = [\"old\"]", "  extrameshers = 2", "b = 2"));
        game.type(steve, "/togglenocubes off");
        assertEquals(List.of("[client]", "a = 1", "b = 2", "meshers = []"), Files.readAllLines(CONFIG));
        game.type(steve, "/togglenocubes on");
        assertEquals(List.of("[client]", "a = 1", "b = 2", meshersLine()), Files.readAllLines(CONFIG));
        assertEquals(List.of("NoCubes meshers DISABLED. Game restart required.", ENABLED), chat);
    }
    
    @Test
    void loginShowsTheHint() throws Exception {
        game.post(new PlayerEvent.PlayerLoggedInEvent(steve));
        assertEquals(List.of("Use the /togglenocubes on/off command to enable/disable the NoCubes mod. Game restart required."), chat);
    }
    
    @Test
    void refusedLinesWriteNothing() {
        // Without on or off the command is refused and returns 0, and no config folder is created.
        assertEquals(0, game.type(steve, "/togglenocubes"));
        assertFalse(Files.exists(CONFIG.getParent()));
    }
    
    @Test
    void aFailedWriteStillReportsEnabled() throws Exception {
        Files.createDirectories(CONFIG); // a folder where the file should be, so reading it fails
        // Even though reading fails, the command still returns 1 and reports enabled.
        assertEquals(1, game.type(steve, "/togglenocubes on"));
        assertEquals(List.of(ENABLED), chat);
    }
}
