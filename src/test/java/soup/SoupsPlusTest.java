/*
 * Runs the stub server end to end on scripted console input and checks what the plugin prints and
 * writes to disk. Each test first sets up files in the working directory, either the plugin config
 * or Soups.json, then passes console chunks to run and inspects the text it returns. run replaces
 * System.in and System.out for the whole process, and the files are shared, so these tests would
 * clash if run in parallel.
 */
package soup;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.concurrent.FutureTask;
import org.bukkit.Server;
import org.junit.Test;

public class SoupsPlusTest {
    /**
     * Relative to the working directory; it is the path the stub JavaPlugin uses for a plugin
     * named SoupsPlus.
     */
    static final File config = new File("plugins/SoupsPlus/config.yml");

    // Runs the server on console lines, pausing between chunks; answers its output.
    static String run(String... chunks) throws Exception {
        PipedOutputStream input = new PipedOutputStream();
        System.setIn(new PipedInputStream(input));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        System.setOut(new PrintStream(output, true));
        FutureTask<Void> server = new FutureTask<>(() -> { Server.main(null); return null; });
        new Thread(server).start();
        for (int i = 0; i < chunks.length; i++) {
            // Later chunks wait 2.5 s, longer than the 1-second cooldown one test configures, so
            // delayed tasks run in between.
            Thread.sleep(i > 0 ? 2500 : 0);
            input.write(chunks[i].getBytes());
        }
        // End of input stops the server loop just as a stop line would; get then waits for
        // onDisable and rethrows any server failure.
        input.close();
        server.get();
        return output.toString();
    }

    @Test
    public void enablesFromPluginYmlAndSavesDefaultConfig() throws Exception {
        config.delete();
        // An empty chunk sends no commands, so the server only enables and then disables the
        // plugin.
        assertEquals("Soups+ version 1.0 loaded!\nSoups+ shutting down!\n", run(""));
        assertEquals("refillcooldown: 60\n", new String(Files.readAllBytes(config.toPath())));
    }

    @Test
    public void refillsOncePerCooldownAndOthersWhenAllowed() throws Exception {
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), "refillcooldown: 1".getBytes());
        new File("Soups.json").delete();
        String output = run("join S\njoin A\nas S refill\nas S refill\nshow S\nas S refill\nas A refill\n",
                "as S refill\nrefill\nop A\njoin D\nas A refill D\nas D refill A\nrefill N\nshow D\n");
        assertTrue(output.contains("Retry the command!"));
        assertTrue(output.contains("You are still on cooldown for 0 seconds"));
        // Two parts mean the text occurs exactly once.
        assertEquals(2, output.split("cooldown for").length);
        assertTrue(output.contains("Console cannot refill\n[A] Refilled D\n"));
        // Three parts mean the message appears twice.
        assertEquals(3, output.split("Player is not online!").length);
        // Each match adds a part: 36 slots for each of two players, plus the leading part.
        assertEquals(1 + 36 + 36, output.split("ItemStack\\{MUSHROOM_SOUP x 1}").length); // shown for S and D
        assertFalse(run("join S\n", "as S refill\n").contains("cooldown")); // restarted during S's cooldown
    }

    @Test
    public void rightClickingASoupHeals() throws Exception {
        Files.write(Paths.get("Soups.json"), "{}".getBytes());
        String output = run("join A\njoin B\njoin C\nrefill A\nrefill B\nrefill C\nhealth A 10\nhealth B 15\nclick A right\nclick B right\n"
                + "click C right\nhealth C 10\nclick C left\nshow A\nshow B\nshow C\n");
        // (?s) lets .* cross line breaks; A goes from 10 to 17 and holds a bowl, B from 15 to 20,
        // and C's left click leaves it at 10 with its soup.
        assertTrue(output.matches("(?s).*full health!\nA health 17.0 food 19 ItemStack\\{BOWL x 1}.*"
                + "\nB health 20.0 food 19 ItemStack\\{B.*\nC health 10.0 food 20 ItemStack\\{M.*"));
    }
}
