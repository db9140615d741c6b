/*
 * Checks what a freshly created application holds under Robolectric. It is the instance
 * MyApplication.getInstance returns, its settings, repository and tracker are in place, and the
 * default Realm holds no timing records.
 */
package com.obdabex.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.obdabex.stopwatch.model.TimingRecord;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsWithSettingsRepositoryTrackerAndAnEmptyRealm() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        // blockingFirst waits for the first target time the settings stream emits, which on a
        // fresh start is 60.
        assertEquals(60, (int) app.getSettings().getTargetTime().blockingFirst());
        assertNotNull(app.getRepository());
        assertNotNull(app.getTracker());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(0, realm.where(TimingRecord.class).count());
        }
    }
}
