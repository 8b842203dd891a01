/*
 * Base class for Robolectric tests that run the app against a local backend server. Each test gets
 * a fresh server in @Before, which is stopped in @After. The helpers drive real screens:
 * loginThroughApp fills in and submits the login form, and answer acts as a screen started for a
 * result and feeds its result back to the caller. waitFor pumps the main looper until asynchronous
 * replies have been delivered.
 */
package com.altevia.kkcredit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.altevia.kkcredit.login.LoginActivity;

import com.altevia.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the tests that talk to the backend stand-in: it runs on the port api_base_url names.
 */
public abstract class BackendTest {

    protected BackendServer server;

    @Before
    public void startServer() {
        // A new server is started for each test, and stopServer runs even after a failure.
        server = BackendServer.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Logs in on the login screen as a user would (number, password, the login button) and waits
     * for the screen the app opens next, whose Intent is returned (null if none opened).
     */
    protected static Intent loginThroughApp(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edt_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_edt_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Intent[] next = new Intent[1];
        // The array lets the lambda store the Intent. Each poll removes the head of the
        // started-activity queue, so the first non-null one is kept, and null is returned after 10
        // s without one.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds the screen the host started for a result, acts on it and hands its result back. */
    protected static <T extends Activity> void answer(Activity host, Class<T> type, Consumer<T> act) {
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        // Drops the matching entry from the plain started-activity queue, so later polls do not
        // see this request again.
        shadowOf(host).getNextStartedActivity();
        // The screen gets a copy of the request Intent.
        T screen = Robolectric.buildActivity(type, new Intent(request)).setup().get();
        act.accept(screen);
        // 500 ms of main-looper time lets the screen's posted and delayed work finish before its
        // result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(host).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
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
        // One last pass runs after the condition holds or time runs out; a timeout does not fail,
        // so callers check the condition themselves.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
