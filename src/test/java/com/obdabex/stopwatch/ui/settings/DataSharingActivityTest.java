/*
 * Checks that the data sharing switch follows whether a hospital is linked in the shared settings.
 * Switching it on while nothing is linked opens the login screen, and switching it off asks first
 * in a dialog. The test changes the settings directly, then pauses and resumes the activity so it
 * reads them again.
 */
package com.obdabex.stopwatch.ui.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;

import com.google.gson.Gson;
import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.api.LookupItem;
import com.obdabex.stopwatch.repository.SharedPrefsStopwatchStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DataSharingActivityTest {

    /**
     * Clicks a button of the newest dialog and idles so the main-thread work of its handler
     * finishes.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theSwitchOpensTheLoginAndAfterAskingUnlinksTheHospital() {
        SharedPrefsStopwatchStore settings = MyApplication.getInstance().getSettings();
        ActivityController<DataSharingActivity> controller = Robolectric.buildActivity(DataSharingActivity.class).setup();
        SwitchCompat toggle = controller.get().findViewById(R.id.data_share_switch);
        // Nothing is linked at the start, so the switch is off.
        assertFalse(toggle.isChecked());

        toggle.performClick();
        assertEquals(ResQLoginActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        settings.saveResq(new Gson().fromJson("{\"id\":\"1\",\"code\":\"H001\",\"name\":\"City Hospital\",\"country\":\"CZ\"}", LookupItem.class));
        // Pausing and resuming makes the screen read the linked hospital and turn the switch on.
        controller.pause().resume();
        assertTrue(toggle.isChecked());

        toggle.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Declining keeps the hospital linked and the switch on.
        assertTrue(toggle.isChecked());
        assertTrue(settings.hasSavedResq());

        toggle.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming removes the link and turns the switch off.
        assertFalse(toggle.isChecked());
        assertFalse(settings.hasSavedResq());
    }
}
