// Stand-in for Minecraft 1.20.1 (the host): the command dispatcher; no other mod's command exists
// here, so it keeps each command line it is asked to perform.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {
    public final List<String> performed = new ArrayList<>();

    public void m_230957_(CommandSourceStack source, String command) {
        // Unlike Minecraft, nothing runs.
        performed.add(command);
    }
}
