/*
 * Serves a fixed body from a local HTTP server and checks FileDownUtils.downloadFile on both
 * outcomes. A 200 response returns true and its body is written to the target path, even one
 * inside a subdirectory that does not exist yet. A 404 returns false and leaves no file at the
 * target.
 */
package com.renvaren.base.utils.cloudFile;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FileDownUtilsTest {
    private static final byte[] BODY = "image-bytes".getBytes();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/a.png");
            // A length of -1 sends no body, which is how the 404 is answered.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? BODY.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(BODY);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void savesTheBodyOnSuccessAndLeavesNoFileOnFailure() throws Exception {
        File ok = new File(folder.getRoot(), "sub/a.png");
        assertTrue(FileDownUtils.downloadFile(base + "/a.png", ok.getAbsolutePath()));
        assertArrayEquals(BODY, Files.readAllBytes(ok.toPath()));

        File missing = new File(folder.getRoot(), "b.png");
        assertFalse(FileDownUtils.downloadFile(base + "/b.png", missing.getAbsolutePath()));
        assertFalse(missing.exists());
    }
}
