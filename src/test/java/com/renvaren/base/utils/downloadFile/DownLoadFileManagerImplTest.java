/*
 * Drives DownLoadFileManagerImpl against a local HTTP server that counts every request. The
 * download helper adds one task and blocks until its listener reports. The first request for a URL
 * is fetched and saved. A repeat of that URL reports the same saved path without reaching the
 * server. A URL answering 404 reports an error.
 */
package com.renvaren.base.utils.downloadFile;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DownLoadFileManagerImplTest {
    private static final byte[] VIDEO = "mp4-bytes".getBytes();

    /** Adds a task for url and waits for its callback: "ok:path" or "error". */
    private static String download(String url) throws InterruptedException {
        // Capacity one matches a single report per task; poll below takes that one result.
        final BlockingQueue<String> result = new ArrayBlockingQueue<>(1);
        DownLoadFileTask task = new DownLoadFileTask();
        task.addListener(new DownLoadListener() {
            @Override
            public void downSuccess(DownLoadFileTask task) {
                result.add("ok:" + task.getSavePath());
            }

            @Override
            public void downError(DownLoadFileTask task) {
                result.add("error");
            }
        });
        task.setUrl(url);
        // init runs before every download, and the repeat download still finds the earlier record,
        // so repeated init keeps it.
        DownLoadFileManagerImpl.getInstance().init(RuntimeEnvironment.getApplication());
        DownLoadFileManagerImpl.getInstance().addTask(task);
        // poll gives null after ten seconds if no callback comes, so a stuck task fails the
        // assertion instead of hanging the test.
        return result.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void downloadsOnceThenReusesTheRecordedFileAndReportsFailures() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/v.mp4");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? VIDEO.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(VIDEO);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            String first = download(base + "/v.mp4");
            // substring(3) drops the "ok:" prefix to leave the saved path.
            assertArrayEquals(VIDEO, Files.readAllBytes(new File(first.substring(3)).toPath()));
            assertEquals(first, download(base + "/v.mp4"));
            // A single hit shows the second download was answered from the recorded file.
            assertEquals(1, hits.get());
            assertEquals("error", download(base + "/missing.mp4"));
        } finally {
            server.stop(0);
        }
    }
}
