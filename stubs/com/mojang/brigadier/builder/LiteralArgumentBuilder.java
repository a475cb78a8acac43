// Stands in for the game's Brigadier class of that name, serving as the built command node too.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiteralArgumentBuilder<S> {
    private final String literal;
    private final Map<String, LiteralArgumentBuilder<S>> children = new HashMap<>();
    private Command<S> command;
    
    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }
    
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        children.put(child.literal, child);
        return this;
    }
    
    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
    
    public int run(List<String> words, S source) {
        LiteralArgumentBuilder<S> next = words.isEmpty() ? null : children.get(words.get(0));
        if (next != null) {
            return next.run(words.subList(1, words.size()), source);
        }
        // Throws IllegalArgumentException here, whereas real Brigadier reports an unknown or
        // incomplete command with a checked CommandSyntaxException.
        if (!words.isEmpty() || command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command");
        }
        return command.run(new CommandContext<>(source));
    }
}
