// Stand-in for Minecraft 1.20.1 (the host): who a command runs as.
package net.minecraft.commands;

public class CommandSourceStack {
    public CommandSourceStack m_81324_() {
        return this;
    }
}
