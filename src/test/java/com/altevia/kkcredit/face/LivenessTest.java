/*
 * Drives the liveness step of credit summoning through the real activities under Robolectric,
 * using BackendTest's server and login helper. A user with no identity on file taps the summon
 * button on MainActivity, which must start LivenessActivity. That activity is then built from the
 * captured intent, and a generated JPEG is pushed into its CaptureFragment the way a camera
 * callback would deliver it. The test then expects the activity to finish and pass the photo bytes
 * on to ApplyCreditLimitActivity.
 */
package com.altevia.kkcredit.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.altevia.kkcredit.BackendTest;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.home.LivenessActivity;
import com.altevia.kkcredit.start.MainActivity;
import com.cytalin.face.livenessdetectionviewsdk.capture.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class LivenessTest extends BackendTest {

    /**
     * J16 liveness step: without identity, "summon credit" opens the liveness screen, whose
     * capture (fed as the camera would) opens the personal-info step with the photo as package.
     */
    @Test
    public void summoningWithoutIdentityTakesTheLivenessPhoto() throws Exception {
        server.createUser("13800138000", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, loginThroughApp("13800138000", "abc123")).setup().get();
        main.findViewById(R.id.home_tv_call_credit).performClick();
        // A one-slot array lets the lambda store the intent it pops, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so the wait keeps popping until
        // LivenessActivity appears and discards any screens started before it.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && LivenessActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertEquals(LivenessActivity.class.getName(), next[0].getComponent().getClassName());

        LivenessActivity liveness = Robolectric.buildActivity(LivenessActivity.class, next[0]).setup().get();
        CaptureFragment capture = (CaptureFragment) liveness.getFragmentManager().findFragmentById(R.id.liveness_fl_container);
        // The fragment is looked up in the liveness container and given the JPEG directly, so no
        // real camera is involved.
        capture.onPictureTaken(jpeg(), null);
        waitFor(() -> liveness.isFinishing());

        Intent apply = shadowOf(liveness).getNextStartedActivity();
        assertEquals(ApplyCreditLimitActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(3001, apply.getIntExtra("TYPE", 0));
        byte[] verificationPackage = apply.getByteArrayExtra("verificationPackage");
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the package handed on starts like the
        // captured JPEG.
        assertTrue(verificationPackage.length > 2 && verificationPackage[0] == (byte) 0xFF && verificationPackage[1] == (byte) 0xD8);
    }

    /** A camera-sized JPEG. */
    private static byte[] jpeg() throws Exception {
        // A 640 by 480 frame with a filled oval near the centre, so javax.imageio encodes a valid,
        // non-blank JPEG on the JVM.
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillOval(200, 120, 240, 300);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
