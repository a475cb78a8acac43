// Stands in for the game's class of that name; its chat is standard output.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;

public class Player {
    private final String name;
    
    public Player(String name) {
        this.name = name;
    }
    
    public void m_213846_(Component message) {
        System.out.println("[" + name + "] " + message.text());
    }
}
