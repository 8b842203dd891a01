package com.altevia.kkcredit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altevia.stub.BackendServer;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

/**
 * Base of the tests that talk to the backend stand-in: it runs on the port api_base_url names.
 */
public abstract class BackendTest {

    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper (where Volley delivers answers) until the condition holds or 10 s pass. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
