// Stands in for the game's Brigadier class of that name.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Arrays;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");
    
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }
    
    // Throws IllegalArgumentException for an unknown or incomplete line.
    public int execute(String line, S source) {
        return root.run(Arrays.asList(line.split(" ")), source);
    }
}
