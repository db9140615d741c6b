/*
 * Runs uploads of confirmed procedures against a local RegistryServer that knows one hospital,
 * H001, and whose address the app gets through the registry.url system property. The presenter
 * here works on the io scheduler and the Android main thread. Each test therefore polls with await
 * or waits a fixed time, idling the main looper in between, until the Realm repository and the
 * registry agree. Tests that cut the registry off stop it and null the field, and restartRegistry
 * then gives the next test a fresh one.
 */
package com.obdabex.stopwatch.ui.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.model.api.SubmissionRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registry.RegistryServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionsConfirmationUploadTest {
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

    /** Each test gets an empty registry; the next test's app reads its registry.url afresh. */
    @After
    public void restartRegistry() throws Exception {
        // The field is null after a test that took the registry down itself; starting anew also
        // adds H001 again.
        if (registry != null) {
            registry.stop();
        }
        startRegistry();
    }

    private RealmStopwatchRepository repository;
    private QuestionsConfirmationPresenter presenter;

    @Before
    public void setUp() {
        repository = new RealmStopwatchRepository(Realm.getDefaultInstance());
        // Real schedulers deliver results on another thread and then the main looper, which is why
        // the tests poll.
        presenter = new QuestionsConfirmationPresenter(Schedulers.io(), AndroidSchedulers.mainThread(),
                repository, MyApplication.getInstance().getRepository());
    }

    @Test
    public void aConfirmedProcedureOfALinkedHospitalIsUploaded() throws Exception {
        MyApplication app = MyApplication.getInstance();
        // Links the app to H001 as looked up from the registry, making this a linked hospital's
        // procedure.
        app.getSettings().saveResq(app.getRepository().getSiteInfo("H001").blockingFirst());
        TimingRecord timed = new TimingRecord();
        timed.setStartTime(1_000_000);
        // A 30-minute procedure: 2,800,000 − 1,000,000 ms is 1,800,000 ms.
        timed.setEndTime(2_800_000);
        QuestionsConfirmationActivity confirmation = Robolectric.buildActivity(QuestionsConfirmationActivity.class,
                QuestionsConfirmationActivity.createIntent(RuntimeEnvironment.getApplication(), timed, 0)).setup().get();

        confirmation.findViewById(R.id.ok_button).performClick();
        // Done once nothing is pending locally and the registry holds a submission.
        await(() -> repository.getUnuploadedProcedures().blockingFirst().isEmpty() && !registry.procedures().isEmpty());

        List<TimingRecord> saved = repository.getAllProcedures().blockingFirst();
        JsonObject row = registry.procedures().get(0);
        assertEquals(saved.get(0).getProcedureId(), row.get("procedure_id").getAsString());
        // The hospital code sent is the linked hospital's name, City Hospital, not its code H001.
        assertEquals("City Hospital", row.get("hospital_code").getAsString());
        assertEquals(1, registry.procedures().size());
    }

    @Test
    public void aConflictMarksTheProcedureUploadedAndUnlinkedOnesStayLocal() throws Exception {
        TimingRecord linked = save("City Hospital");
        save("");
        // Submits the linked record straight to the registry first, so the presenter's own upload
        // meets one already there.
        MyApplication.getInstance().getRepository().submitProcedure(SubmissionRecord.fromModel(linked)).blockingFirst();

        presenter.uploadPendingProcedures();
        // The pending list empties although the registry keeps only the earlier submission: the
        // conflicting record counts as uploaded, and the one with an empty hospital code is not
        // sent.
        await(() -> repository.getUnuploadedProcedures().blockingFirst().isEmpty());

        assertEquals(1, registry.procedures().size());
    }

    @Test
    public void aFailedUploadStaysPendingForTheNextPass() throws Exception {
        save("City Hospital");
        // Stopped and nulled so the upload fails and restartRegistry does not stop it a second
        // time.
        registry.stop();
        registry = null;

        presenter.uploadPendingProcedures();
        // There is no state change to wait for, so this waits a fixed 20 × 20 ms, about 400 ms,
        // while idling the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, repository.getUnuploadedProcedures().blockingFirst().size());
    }

    private TimingRecord save(String hospital) {
        TimingRecord record = new TimingRecord();
        record.setStartTime(1_000_000);
        record.setEndTime(2_800_000);
        record.setHospitalCode(hospital);
        repository.saveProcedure(record).blockingFirst();
        return record;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 20 ms, about two seconds; the final assertion fails the test if the
        // condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
