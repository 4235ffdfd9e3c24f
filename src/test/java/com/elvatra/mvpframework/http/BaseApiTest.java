/*
 * Runs BaseApi against a local JDK HTTP server to check how the code field of a response routes a
 * request. A code of 200 reaches the observer's onNext with the data. Any other code reaches
 * onError as an HttpException that carries that code and the message. The server starts before and
 * stops after each test, and BaseApi.LOCAL_SERVER_URL is pointed at it so the API that createApi
 * builds calls this server.
 */
package com.elvatra.mvpframework.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.model.CommonEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.http.GET;
import retrofit2.http.Query;

@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
public class BaseApiTest {

    /**
     * Retrofit interface whose only call sends the wanted reply code as a query parameter.
     */
    interface ReplyApi {
        @GET("reply")
        Observable<CommonEntity<String>> reply(@Query("code") int code);
    }

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/reply", exchange -> {
            // The query is only ever code=N, so removing the key leaves N. For example, code=500
            // yields {"code":500,"message":"reply 500","data":"payload"}.
            String code = exchange.getRequestURI().getQuery().replace("code=", "");
            byte[] body = ("{\"code\":" + code + ",\"message\":\"reply " + code + "\",\"data\":\"payload\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The HTTP status is always 200; only the code inside the JSON body differs. The error
            // path is therefore driven by that field and not by the transport.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // This is set before each test builds its API in request; the trailing slash lets the
        // relative path reply resolve under it.
        BaseApi.LOCAL_SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void codeOf200GivesTheDataAndAnyOtherCodeTheErrorPath() throws Exception {
        Recorder ok = request(200);
        assertEquals("payload", ok.entity.getData());
        assertNull(ok.error);

        // Code 500: onNext never fires, so entity stays null, and the body's message and code
        // arrive on the exception.
        Recorder refused = request(500);
        assertNull(refused.entity);
        assertEquals("reply 500", refused.error.getMessage());
        assertEquals(500, ((HttpException) refused.error).getCode());
    }

    private Recorder request(int code) throws InterruptedException {
        Recorder recorder = new Recorder();
        BaseApi.request(BaseApi.createApi(ReplyApi.class).reply(code), recorder);
        // The reply is delivered through the main looper, so the loop idles it every 10 ms until a
        // terminal callback fires. It gives up after 10 seconds and returns whatever was recorded,
        // and the assertions then report the gap.
        long end = System.currentTimeMillis() + 10_000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return recorder;
    }

    /**
     * Stores the last value and error and flags when the stream ended either way.
     */
    private static class Recorder implements Observer<CommonEntity<String>> {
        CommonEntity<String> entity;
        Throwable error;
        /**
         * volatile, so the polling loop in request sees the flag as soon as onError or onComplete
         * sets it.
         */
        volatile boolean done;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(CommonEntity<String> value) {
            entity = value;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        @Override
        public void onComplete() {
            done = true;
        }
    }
}
