package soup;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.concurrent.FutureTask;
import org.bukkit.Server;
import org.junit.Test;

public class SoupsPlusTest {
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
            Thread.sleep(i > 0 ? 2500 : 0);
            input.write(chunks[i].getBytes());
        }
        input.close();
        server.get();
        return output.toString();
    }

    @Test
    public void enablesFromPluginYmlAndSavesDefaultConfig() throws Exception {
        config.delete();
        assertEquals("Soups+ version 1.0 loaded!\nSoups+ shutting down!\n", run(""));
        assertEquals("refillcooldown: 60\n", new String(Files.readAllBytes(config.toPath())));
    }
}
