// Stand-in for Forge 47 (the host): the mods whose META-INF/mods.toml is on the class path.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Forge fills its list from its own loader, and that list also holds minecraft and forge.
 */
public class ModList {
    /**
     * Only a double-quoted modId at the start of a line counts here, unlike Forge's full TOML
     * parsing.
     */
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static ModList instance;

    /** Each mod id with the class path folder that holds its mods.toml. */
    final Map<String, Path> roots = new LinkedHashMap<>();

    public static synchronized ModList get() {
        if (instance == null) {
            instance = new ModList();
            try {
                Enumeration<URL> files = ModList.class.getClassLoader().getResources("META-INF/mods.toml");
                while (files.hasMoreElements()) {
                    Path file = Path.of(files.nextElement().toURI());
                    instance.read(file, file.getParent().getParent());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** Takes the modId of each [[mods]] table; the ids under [[dependencies]] are not mods. */
    private void read(Path file, Path root) throws IOException {
        boolean inMods = false;
        for (String line : Files.readAllLines(file)) {
            if (line.trim().startsWith("[")) {
                inMods = line.trim().equals("[[mods]]");
            }
            Matcher matcher = MOD_ID.matcher(line);
            if (inMods && matcher.find()) {
                roots.put(matcher.group(1), root);
            }
        }
    }

    public boolean isLoaded(String modId) {
        return roots.containsKey(modId);
    }

    public Set<String> getModIds() {
        return Collections.unmodifiableSet(roots.keySet());
    }
}
