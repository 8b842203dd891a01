/*
 * Runs the face SDK's upload, verification, ID-card OCR and person-identification calls over HTTP
 * against a local FaceServer, under Robolectric so that android.util.Base64 works in the JVM. Each
 * test gets its own server: the @Before method starts it and points the SDK's static base URL at
 * its port, and the @After method stops it, so no server state carries over between tests. The
 * shared AuthConfig carries the server's own access id and key, so every request passes
 * authentication unless a test swaps the key.
 */
package com.altevia.kkcredit.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.altevia.stub.FaceServer;
import com.cytalin.face.livenessdetectorsdk.api.FaceApi;
import com.cytalin.face.livenessdetectorsdk.api.IdCardInfo;
import com.cytalin.face.livenessdetectorsdk.api.IdCardOcrApi;
import com.cytalin.face.livenessdetectorsdk.api.PersonIdentifier;
import com.cytalin.face.livenessdetectorsdk.api.PersonIdentifyResult;
import com.cytalin.face.livenessdetectorsdk.api.VerificationResult;
import com.cytalin.face.livenessdetectorsdk.config.AuthConfig;
import com.cytalin.face.livenessdetectorsdk.model.AccessInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The face SDK's APIs (J71–J73) against the face-service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceSdkTest {

    /**
     * These are plain byte strings, not images; the assertions only rely on FACE matching itself
     * and OTHER_FACE not matching it, and on FACE coming back byte for byte after a Base64 round
     * trip.
     */
    private static final byte[] FACE = "face photo of the applicant".getBytes();
    private static final byte[] OTHER_FACE = "somebody else entirely".getBytes();

    private FaceServer faceServer;
    private final AuthConfig auth = new AuthConfig(new AccessInfo(FaceServer.ACCESS_ID, FaceServer.ACCESS_KEY), "user-7");

    @Before
    public void startFaceServer() {
        // Port 0 goes to start and the real port is read back through port(), so the test never
        // hard-codes a port.
        faceServer = FaceServer.start(0);
        // setBaseUrl is static, so it is set again before every test to reach that test's new
        // server.
        AuthConfig.setBaseUrl("http://127.0.0.1:" + faceServer.port() + "/");
    }

    @After
    public void stopFaceServer() {
        faceServer.stop();
    }

    @Test
    public void uploadedImageVerifiesTheSamePersonOnly() throws Exception {
        FaceApi api = new FaceApi(auth);
        // The upload returns 0, and image type 1 is then the only type listed for the user.
        assertEquals(0, api.uploadUserImage(1, FACE));
        assertEquals(Collections.singletonList(1), api.getUserDatabaseImageTypes());

        VerificationResult same = api.verifyImagePackage(FACE);
        assertEquals(1, same.pairVerifyResult);
        // A delta of 0 makes this an exact comparison, so the same bytes must score exactly 1.0.
        assertEquals(1.0, same.pairVerifySimilarity, 0);
        // The query image comes back as Base64 text without line breaks, and decoding it with
        // NO_WRAP must give exactly the uploaded bytes.
        assertTrue(Arrays.equals(FACE, Base64.decode(same.queryImageContents.get(0), Base64.NO_WRAP)));
        // A different payload checked through verifySingleImage gets pairVerifyResult 0.
        assertEquals(0, api.verifySingleImage(OTHER_FACE).pairVerifyResult);
    }

    @Test
    public void ocrReadsTheFrontOfTheIdCard() throws Exception {
        IdCardInfo info = new IdCardOcrApi(auth).registerUserInfo("session-1", IdCardOcrApi.OCR_MODE_FRONT, FACE);
        assertEquals(0, info.rtn);
        assertEquals(1, info.idCardType);
        assertFalse(info.name.isEmpty());
        // This is the shape of a Chinese citizen ID: 17 digits, then a digit or X. startsWith with
        // offset 6 requires the birthday to appear from character 6 onward.
        assertTrue(info.citizenId.matches("\\d{17}[\\dX]"));
        assertTrue(info.citizenId.startsWith(info.birthday, 6));
    }

    @Test
    public void personIsIdentifiedWithTheWatermarkRemoved() throws Exception {
        PersonIdentifyResult result = new PersonIdentifier(auth).identifyPerson("王伟", "110101199003070011");
        assertEquals(0, result.rtn);
        assertTrue(result.identifyResult);
        // ISO-8859-1 maps each byte to exactly one char, so these strings mirror the raw bytes.
        // The check is that the original image equals the processed one with the bytes of
        // "WATERMARK" in front.
        String origin = new String(Base64.decode(result.originImageContent, Base64.NO_WRAP), "ISO-8859-1");
        String processed = new String(Base64.decode(result.processedImageContent, Base64.NO_WRAP), "ISO-8859-1");
        assertEquals("WATERMARK" + processed, origin);
    }

    @Test
    public void badCredentialsAndMalformedRequestsAreRefused() throws Exception {
        AuthConfig wrongKey = new AuthConfig(new AccessInfo(FaceServer.ACCESS_ID, "guess"), "user-7");
        // Only the key differs from auth, and the upload gets 1002 back instead of 0.
        assertEquals(1002, new FaceApi(wrongKey).uploadUserImage(1, FACE));
        // The refused upload stored nothing, so the list of types is empty even when asked with
        // valid credentials.
        assertTrue(new FaceApi(auth).getUserDatabaseImageTypes().isEmpty());

        // Mode 4 is outside the modes the server accepts. The refusal comes back inside IdCardInfo
        // as rtn 1001 with a message, not as an exception.
        IdCardInfo info = new IdCardOcrApi(auth).registerUserInfo("session-1", 4, FACE);
        assertEquals(1001, info.rtn);
        assertEquals("idcard_ocr_mode must be 1, 2 or 3", info.message);
    }
}
