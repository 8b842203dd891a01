/*
 * Sends the same post from a canceled and a live ApiClient on one Robolectric activity and, once
 * the live callback has answered and 500 ms more have passed, expects an answer only in the live
 * slot.
 */
package com.altevia.kkcredit.net;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.altevia.kkcredit.BackendTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * A client whose screen has gone (LaunchActivity, FoundPwdActivity, FuyouWebActivity set it
 * canceled) hands no answer on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends BackendTest {

    @Test
    public void canceledClientDropsTheAnswer() {
        String[] answers = new String[2];
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ApiClient canceled = new ApiClient(screen);
        canceled.setCanceled(true);
        canceled.post(canceled.getUrl("resource"), new HashMap<>(), result -> answers[0] = result);
        ApiClient live = new ApiClient(screen);
        live.post(live.getUrl("resource"), new HashMap<>(), result -> answers[1] = result);
        waitFor(() -> answers[1] != null);
        // Waiting for the live answer alone could end before a late reply to the canceled client
        // lands; the extra 500 ms gives such a reply time to show up before its slot is checked
        // for null.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNotNull(answers[1]);
        assertNull(answers[0]);
    }
}
