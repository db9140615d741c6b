/*
 * Checks where each entry of the settings menu leads.
 */
package com.obdabex.stopwatch.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.obdabex.stopwatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theMenuOpensTargetTimeAndDataSharing() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);

        // Target time is started for a result and data sharing with a plain start, so each is read
        // from the matching shadow queue.
        settings.findViewById(R.id.target_time_button).performClick();
        assertEquals(TargetTimeActivity.class.getName(),
                shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());

        settings.findViewById(R.id.data_sharing_button).performClick();
        assertEquals(DataSharingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
