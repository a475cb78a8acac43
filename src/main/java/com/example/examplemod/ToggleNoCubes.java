/*
 * Adds a "togglenocubes" command whose "on" and "off" branches rewrite the meshers entry of a
 * client TOML config file, and sends every player a usage hint when they log in. The static
 * handlers in the nested class are found by the event bus through its subscriber annotation. Each
 * command branch calls toggleMeshers, which reads the file if it exists, drops every line
 * containing "meshers =", appends either the full list or an empty one, and writes the whole file
 * back. The chat messages say a game restart is needed, since only the file changes here.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("togglenocubes")
public class ToggleNoCubes {
    /**
     * Relative path, so it resolves against the game's working directory; its parent is "config",
     * which toggleMeshers creates before touching the file.
     */
    private static final Path CONFIG_FILE = Path.of("config", "nocubesreloadedbase-client.toml");
    
    /**
     * Kept as one literal so the whole entry is written as a single line; it contains "meshers =",
     * so the next toggle removes it again instead of leaving two entries.
     */
    private static final String MESHERS_LINE = "meshers = [\"nocubesreloadedbase:cuboid=stone,deepslate,deepslate_coal_ore,deepslate_iron_ore,deepslate_copper_ore,deepslate_gold_ore,deepslate_redstone_ore,packed_ice,deepslate_emerald_ore,deepslate_lapis_ore,deepslate_diamond_ore,andesite,diorite,granite,packed_mud,bedrock,infested_stone,end_stone,coal_ore,iron_ore,gold_ore,diamond_ore,lapis_ore,redstone_ore,emerald_ore,dirt,grass_block,coarse_dirt,podzol,mycelium,gravel,sand,red_sand,sandstone,red_sandstone,clay,terracotta,white_terracotta,orange_terracotta,magenta_terracotta,light_blue_terracotta,yellow_terracotta,lime_terracotta,pink_terracotta,gray_terracotta,light_gray_terracotta,cyan_terracotta,purple_terracotta,blue_terracotta,brown_terracotta,green_terracotta,red_terracotta,black_terracotta,netherrack,soul_sand,glowstone,nether_quartz_ore,magma_block,packed_ice,blue_ice,snow,snow_block,basalt,smooth_basalt,crimson_nylium,warped_nylium,soul_soil,nether_gold_ore,blackstone,nether_wart_block,warped_wart_block,amethyst_block,calcite,copper_ore,tuff,powder_snow,dripstone_block,rooted_dirt,moss_block,sculk,mud,muddy_mangrove_roots,suspicious_sand,suspicious_gravel,terrainslabs:dirt_slab,terrainslabs:grass_slab,terrainslabs:gravel_slab,terrainslabs:stone_slab,terrainslabs:coarse_dirt_slab,terrainslabs:podzol_slab,terrainslabs:mycelium_slab,terrainslabs:sand_slab,terrainslabs:red_sand_slab,terrainslabs:clay_slab,terrainslabs:terrain_andesite_slab,terrainslabs:terrain_blackstone_slab,terrainslabs:terrain_diorite_slab,terrainslabs:terrain_granite_slab,terrainslabs:terrain_red_sandstone_slab,terrainslabs:terrain_sandstone_slab,terrainslabs:terrain_stone_slab,terrainslabs:terrain_tuff_slab,terrainslabs:warped_nylium_slab,natures_spirit:white_kaolin,natures_spirit:chert,natures_spirit:chert_copper_ore,natures_spirit:chert_gold_ore,natures_spirit:chert_coal_ore,natures_spirit:chert_diamond_ore,natures_spirit:chert_redstone_ore,natures_spirit:chert_emerald_ore,natures_spirit:chert_iron_ore,natures_spirit:chert_lapis_ore,natures_spirit:pink_sand,natures_spirit:yellow_kaolin,natures_spirit:light_gray_kaolin,natures_spirit:Brown_kaolin,natures_spirit:pink_sandstone,natures_spirit:travertine,natures_spirit:red_moss_block,natures_spirit:sandy_soil,natures_spirit:chalk,natures_spirit:kaolin,natures_spirit:white_chalk,biomeswevegone:lush_grass_block,biomeswevegone:lush_dirt,biomeswevegone:peat,biomeswevegone:packed_black_ice,biomeswevegone:sandy_dirt,biomeswevegone:black_sandstone,biomeswevegone:black_sand,biomeswevegone:white_sandstone,biomeswevegone:white_sand,biomeswevegone:blue_sand,biomeswevegone:blue_sandstone,biomeswevegone:purple_sand,biomeswevegone:purple_sandstone,biomeswevegone:pink_sand,biomeswevegone:pink_sandstone,biomeswevegone:windswept_sand,biomeswevegone:cracked_sand,biomeswevegone:quicksand,biomeswevegone:cracked_red_sand,biomeswevegone:windswept_sandstone,biomeswevegone:packed_borealis_ice,biomeswevegone:borealis_ice,biomeswevegone:mossy_stone,biomeswevegone:rocky_stone,biomeswevegone:black_ice,biomeswevegone:red_rock,biomeswevegone:overgrown_stone,biomeswevegone:white_overgrown_dacite,biomeswevegone:white_podzol_dacite,biomeswevegone:podzol_dacite,biomeswevegone:overgrown_dacite,biomeswevegone:dacite,biomeswevegone:white_dacite,iceandfire:chared_dirt,iceandfire:chared_grass,iceandfire:chared_stone,iceandfire:chared_gravel,iceandfire:frozen_dirt,iceandfire:frozen_grass,iceandfire:frozen_stone,iceandfire:frozen_gravel,iceandfire:frozen_splinters,iceandfire:crackled_grass,iceandfire:crackled_stone,iceandfire:crackled_gravel,biomeswevegone:red_quicksand\"]";
    
    /**
     * The annotation registers this class's static methods marked with SubscribeEvent on the mod's
     * event bus, so nothing else has to call them.
     */
    @Mod.EventBusSubscriber(modid = "togglenocubes")
    public static class CommandEvents {
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
            
            // The root node has no executes of its own, so only the "on" and "off" children run
            // code.
            dispatcher.register(Commands.m_82127_("togglenocubes")
                .then(Commands.m_82127_("on")
                    .executes(context -> {
                        // The file is rewritten before feedback is sent, and toggleMeshers
                        // swallows I/O errors, so the success message appears even when the write
                        // failed; returning 1 reports one successful execution.
                        toggleMeshers(true);
                        context.getSource().m_288197_(() -> Component.m_237113_("NoCubes meshers ENABLED. Game restart required."), true);
                        return 1;
                    }))
                .then(Commands.m_82127_("off")
                    .executes(context -> {
                        toggleMeshers(false);
                        context.getSource().m_288197_(() -> Component.m_237113_("NoCubes meshers DISABLED. Game restart required."), true);
                        return 1;
                    }))
            );
        }
        
        @SubscribeEvent
        public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
            Player player = event.getEntity();
            // Sent on every login, not just the first, with no check of the current config state.
            player.m_213846_(Component.m_237113_("Use the /togglenocubes on/off command to enable/disable the NoCubes mod. Game restart required."));
        }
        
        private static void toggleMeshers(boolean enable) {
            try {
                // Does nothing if the directory already exists, so repeated toggles are harmless.
                Files.createDirectories(CONFIG_FILE.getParent());
                
                List<String> lines = new ArrayList<>();
                // If the file is missing, the list stays empty and the result holds only the new
                // meshers line.
                if (Files.exists(CONFIG_FILE)) {
                    lines = Files.readAllLines(CONFIG_FILE);
                }
                
                // Filter out any existing meshers lines
                List<String> newLines = new ArrayList<>();
                for (String line : lines) {
                    // Matches anywhere in the line, not only at its start, so every line holding
                    // this text is dropped, including duplicates. Example: ["a = 1", "meshers =
                    // []"] with enable true becomes ["a = 1", MESHERS_LINE].
                    if (!line.trim().contains("meshers =")) {
                        newLines.add(line);
                    }
                }
                
                // Add the new meshers line based on the enable flag
                if (enable) {
                    // The entry always goes at the end of the file, so in TOML it falls under the
                    // last table header, if the file has any.
                    newLines.add(MESHERS_LINE);
                } else {
                    // Add an empty meshers line to disable all meshers
                    newLines.add("meshers = []");
                }
                
                // Write back to the file
                Files.write(CONFIG_FILE, newLines);
            } catch (IOException e) {
                // The default write options create or truncate the file, so a failure while
                // writing can leave it partly written; the caller gets no sign of the error beyond
                // this stack trace.
                e.printStackTrace();
            }
        }
    }
}
