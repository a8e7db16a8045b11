/*
 * Checks that the app's API client waits longer than 10 s for Article/getMp, by pointing it
 * through the app.api.url system property at a small HTTP server on loopback that delays only that
 * path by 11 s. One accepting thread hands each connection to its own thread, which reads the
 * request line, headers and form body, then answers with one fixed JSON body and closes. The test
 * builds CommonRepository from the app component and blocks on its first emission.
 */
package cn.zennevan.www.article;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import cn.zennevan.www.mvp.model.CommonRepository;
import me.jessyan.art.utils.ArtUtils;

/** Saving a written article (Article/getMp) may keep the server longer than the default 10 s: the app waits 60 s for it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleImportTimeoutTest {
    private static ServerSocket server;

    /** A backend on loopback that answers Article/getMp after 11 s, and any other path at once. */
    @BeforeClass
    public static void startSlowBackend() throws Exception {
        // Port 0 picks a free port; the socket listens on the loopback address only, with a
        // backlog of 50.
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(() -> {
            while (true) {
                try {
                    // Each connection gets its own thread, so the delay on one request does not
                    // hold up others.
                    Socket socket = server.accept();
                    new Thread(() -> answer(socket)).start();
                } catch (Exception closed) {
                    return;
                }
            }
        });
        // A daemon thread cannot keep the JVM alive after the tests.
        accepting.setDaemon(true);
        accepting.start();
        // Set before the test obtains the app component that builds the client.
        System.setProperty("app.api.url", "http://127.0.0.1:" + server.getLocalPort() + "/");
    }

    private static void answer(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF_8));
            String requestLine = in.readLine();
            int length = 0;
            // Reads headers up to the blank line; Content-Length is parsed from after its
            // 15-character name and colon, and stays 0 when absent.
            for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                if (header.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(header.substring(15).trim());
            }
            for (int i = 0; i < length; i++) in.read(); // the form is ASCII (URL-encoded)
            // Eleven seconds is just past the default 10 s, so a client using the default would
            // time out and fail the test.
            if (requestLine.contains("Article/getMp")) Thread.sleep(11_000);
            byte[] body = "{\"status\":1,\"id\":\"m5\",\"url\":\"http://h5/edit/m5\"}".getBytes(UTF_8);
            OutputStream out = s.getOutputStream();
            // An exact Content-Length with Connection: close lets the client read the whole body
            // before try-with-resources closes the socket.
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
            out.write(body);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterClass
    public static void stopSlowBackend() throws Exception {
        server.close();
    }

    @Test
    public void f04bASlowArticleSaveIsWaitedFor() {
        CommonRepository repository = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().createRepository(CommonRepository.class);
        // blockingFirst waits on the test thread for the first emission; a timeout would surface
        // as an exception instead of the id m5 from the fixed body.
        assertEquals("m5", repository.articlegetMp("", "原创", "http://img/cover.jpg", "我的原创", "", "1").blockingFirst().getId());
    }
}
