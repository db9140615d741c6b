/*
 * Checks the SharedPreferences-backed store through three features: upgrade detection by version
 * number, the onboarding flag and the stored target time. setUp builds a new store over the
 * preferences file named by PREFS_NAME. Every reactive result is read synchronously with
 * blockingFirst or blockingAwait, so each write finishes before the next read.
 */
package com.obdabex.stopwatch.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsStopwatchStoreTest {
    private SharedPrefsStopwatchStore store;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Mode 0 is Context.MODE_PRIVATE. The first assertion of each test expects an untouched
        // default, so each test relies on starting from empty preferences.
        store = new SharedPrefsStopwatchStore(context.getSharedPreferences(SharedPrefsStopwatchStore.PREFS_NAME, 0));
    }

    @Test
    public void upgradeIsNeededOnceForEachNewerVersion() {
        // 332 is new and reports an upgrade, and the repeated 332 does not, so the check also
        // records the version. After that, the older 331 reports nothing and the newer 333 reports
        // an upgrade.
        assertTrue(store.isUpgradeNeeded(332).blockingFirst());
        assertFalse(store.isUpgradeNeeded(332).blockingFirst());
        assertFalse(store.isUpgradeNeeded(331).blockingFirst());
        assertTrue(store.isUpgradeNeeded(333).blockingFirst());
    }

    @Test
    public void onboardingIsRequiredUntilShown() {
        assertTrue(store.isOnboardingRequired().blockingFirst());
        store.setOnboardingShown(true).blockingAwait();
        assertFalse(store.isOnboardingRequired().blockingFirst());
    }

    @Test
    public void targetTimeDefaultsToAnHourAndKeepsWhatIsSet() {
        // 60 is the value when nothing has been stored yet.
        assertEquals(60, (int) store.getTargetTime().blockingFirst());
        // setTargetTime is reactive and is blocked on so that the write lands before the read
        // below.
        store.setTargetTime(45).blockingFirst();
        assertEquals(45, (int) store.getTargetTime().blockingFirst());
    }
}
