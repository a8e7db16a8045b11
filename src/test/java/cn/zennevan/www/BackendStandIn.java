/*
 * Starts backend.py as a child process, learns its URL from the first line it prints, and exposes
 * the request log that process writes; close stops the process and deletes the log. startForApp
 * adds the step that publishes the URL as the app.api.url property.
 */
package cn.zennevan.www;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Runs ../stubs/backend/backend.py on a free loopback port with a seed, and reads its request log. */
public final class BackendStandIn implements AutoCloseable {
    public final String url;
    private final Process process;
    private final File log;

    public BackendStandIn(File seed) throws IOException {
        log = File.createTempFile("requests", ".jsonl");
        // Port 0 lets the script pick the port; stderr is merged into stdout so all output comes
        // through one stream.
        process = new ProcessBuilder("python3", "../stubs/backend/backend.py", seed.getPath(),
                "--port", "0", "--log", log.getPath()).redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (line == null) throw new IOException("backend stand-in did not start");
        url = line.substring(line.indexOf("http://"));
    }

    /** Starts the stand-in with the seed and points the app's base-URL setting at it. */
    public static BackendStandIn startForApp(String seed) throws IOException {
        BackendStandIn backend = new BackendStandIn(new File(seed));
        System.setProperty("app.api.url", backend.url);
        return backend;
    }

    public List<String> requests() throws IOException {
        // Each line is one logged request; before the log file exists the list is empty.
        return log.exists() ? Files.readAllLines(log.toPath()) : new ArrayList<>();
    }

    @Override
    public void close() {
        process.destroy();
        log.delete();
    }
}
