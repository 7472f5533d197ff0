package com.tornevo.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the back end stand-in of stubs/ on a free port of this machine for the tests. */
public final class TestBackend {

    private static HttpServer server;
    private static int port;

    /**
     * Also drops the view-model factory that lifecycle keeps for the whole process: it holds the
     * Application of an earlier test, whose preferences this test can't see.
     */
    public static synchronized void start() throws Exception {
        // sInstance is a private field of the lifecycle library reached by reflection, so a rename
        // there breaks this line.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // One server serves every test in the JVM. The port is 0 only on the first start; after
        // stop() the port read back is reused, so the URL set below stays right.
        if (server == null) {
            server = BackendServer.start(port, Paths.get("stubs/backend/data.json"));
            port = server.getAddress().getPort();
            System.setProperty("tornevo.api.url", "http://localhost:" + port + "/");
        }
    }

    /** Makes the back end unreachable until the next start(), which listens on the same port. */
    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive there. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer in time");
            // Runs the callbacks already posted to the main looper, on this thread.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives the server and network threads time before the next check.
            Thread.sleep(10);
        }
    }
}
