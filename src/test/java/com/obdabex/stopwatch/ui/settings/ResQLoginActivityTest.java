/*
 * Tests the hospital code login against a local RegistryServer that knows H001, reading each
 * outcome from the result message view. submit() creates the activity on first use and reuses it,
 * so one test can try several codes in turn. await() polls that message while idling the main
 * looper. restartRegistry gives each test a fresh registry, and tests that take it down null the
 * field first.
 */
package com.obdabex.stopwatch.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import registry.RegistryServer;

@RunWith(RobolectricTestRunner.class)
public class ResQLoginActivityTest {
    private static RegistryServer registry;

    @BeforeClass
    public static void startRegistry() throws Exception {
        registry = new RegistryServer(0);
        registry.addSite("H001", "City Hospital", "CZ");
        registry.start();
        System.setProperty("registry.url", registry.baseUrl());
    }

    @AfterClass
    public static void stopRegistry() {
        registry.stop();
        registry = null;
        System.clearProperty("registry.url");
    }

    private ResQLoginActivity activity;

    /** Each test gets an empty registry; the next test's app reads its registry.url afresh. */
    @After
    public void restartRegistry() throws Exception {
        if (registry != null) {
            registry.stop();
        }
        startRegistry();
    }

    @Test
    public void aKnownCodeLinksTheHospitalAndGoesBack() throws Exception {
        // The trailing space does not stop H001 from being found.
        submit("H001 ");
        await(R.string.login_successful);
        assertEquals("City Hospital", MyApplication.getInstance().getSettings().getResq().getName());

        // The screen closes itself some time after showing success; two seconds of main-looper
        // time is enough for that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyCodeShowsItsErrorWithoutAsking() {
        submit("  ");
        // A blank code is caught on the field at once, with no wait for a registry reply, and the
        // login button stays shown.
        assertEquals(activity.getString(R.string.error_field_empty), input().getError());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_button).getVisibility());
    }

    @Test
    public void anUnknownOrUnreachableRegistryShowsWhy() throws Exception {
        submit("X999");
        await(R.string.error_hospital_code_invalid);
        // After the rejection the code can be edited and tried again.
        assertTrue(input().isEnabled());

        registry.stop();
        // With the registry gone, the same valid code fails with the connection message and
        // nothing is saved.
        registry = null;
        submit("H001");
        await(R.string.error_no_internet);
        assertFalse(MyApplication.getInstance().getSettings().hasSavedResq());
    }

    private void submit(String code) {
        // Reused across submits within one test; each test instance starts with it null.
        if (activity == null) {
            activity = Robolectric.setupActivity(ResQLoginActivity.class);
        }
        input().setText(code);
        activity.findViewById(R.id.login_button).performClick();
    }

    private EditText input() {
        return activity.findViewById(R.id.input_code);
    }

    private void await(int message) throws InterruptedException {
        TextView result = activity.findViewById(R.id.result_message);
        String expected = activity.getString(message);
        // getText returns a CharSequence, hence contentEquals; the loop waits up to 100 rounds of
        // 20 ms.
        for (int i = 0; i < 100 && !expected.contentEquals(result.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, result.getText().toString());
        // The message must be visible as well as set.
        assertEquals(View.VISIBLE, result.getVisibility());
    }
}
