/*
 * Saves one confirmed record locally, then submits every record not yet uploaded and marks the
 * accepted ones, and computes awards on request. The activity first hands over its record with
 * setProcedure. uploadProcedure saves it and, on completion, starts the uploads and calls
 * onProcedureSaved, after which the view may call loadAwards. Award computation reads all
 * completed records, writes a level sequence and possibly a badge back onto the shared record,
 * persists it, and returns the awards for the view to show one by one, or navigates when there are
 * none. Each repository call runs on the io scheduler and reports on the main scheduler.
 */
package com.obdabex.stopwatch.ui.questions;

import android.util.Log;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.model.api.SubmissionRecord;
import com.obdabex.stopwatch.repository.ProcedureRepository;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.ui.award.AwardType;
import com.obdabex.stopwatch.ui.base.BasePresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class QuestionsConfirmationPresenter extends BasePresenter<QuestionsConfirmationContract.View> implements QuestionsConfirmationContract.Presenter {

    private final StopwatchRepository repository;
    private final ProcedureRepository procedureApi;
    private static final String TAG = "i";

    /**
     * The same object the activity holds; computeAwards writes sequence and badge onto it before
     * persisting.
     */
    private TimingRecord procedure;

    QuestionsConfirmationPresenter(
            Scheduler ioScheduler,
            Scheduler mainScheduler,
            StopwatchRepository repository,
            ProcedureRepository procedureApi) {
        super(ioScheduler, mainScheduler);

        this.repository = repository;
        this.procedureApi = procedureApi;
    }

    @Override
    public void setProcedure(TimingRecord procedure) {
        this.procedure = procedure;
    }

    @Override
    public void uploadProcedure() {
        // The save comes first. Only its completion starts the background upload and tells the
        // view, so a failed save uploads nothing and never leads to awards.
        repository.saveProcedure(procedure)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showSaveError();
                    }

                    @Override
                    public void onComplete() {
                        // The upload is started but not awaited: the view hears about the save at
                        // once, while the uploads finish later on their own.
                        uploadPendingProcedures();
                        if (view != null) {
                            view.onProcedureSaved();
                        }
                    }

                    @Override
                    public void onNext(Object value) {

                    }
                });
    }

    public void uploadPendingProcedures() {
        // Each record not yet uploaded is turned into a SubmissionRecord and submitted in its own
        // subscription, so one failed submission does not stop the others.
        repository.getUnuploadedProcedures()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .map(this::toRecords)
                .flatMapIterable(records -> records)
                .forEach(this::uploadRecord);
    }

    public void uploadRecord(SubmissionRecord submissionRecord) {

        procedureApi.submitProcedure(submissionRecord)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new Observer<SubmissionRecord[]>() {
                    // Per-call lists: every submission gets its own observer, so ids never mix
                    // between records.
                    List<String> procedureIds = new ArrayList<>();
                    List<String> conflictIds = new ArrayList<>();

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(SubmissionRecord[] submissionRecords) {
                        addId(submissionRecords);
                    }

                    public void addId(SubmissionRecord[] submissionRecords) {
                        // Only the first element of each response array is read, for the procedure
                        // id to mark.
                        String id = submissionRecords[0].getProcedureId();
                        procedureIds.add(id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "UploadProcedureResQ ERROR " + e.getMessage());

                        // An error whose message contains 409, the HTTP Conflict status, still
                        // marks the submitted record as uploaded. Any other error is only logged,
                        // and the record stays unmarked.
                        if (e.getMessage().contains("409")) {
                            conflictIds.add(submissionRecord.getProcedureId());
                            fetchAndUpdateProcedures(conflictIds);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On success, every id collected from the responses is marked uploaded in
                        // one call.
                        fetchAndUpdateProcedures(procedureIds);
                        Log.d(TAG, "UploadProcedureResQ COMPLETED");
                    }
                });
    }

    private void fetchAndUpdateProcedures(List<String> ids) {
        repository.markUploaded(ids)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "getProcedureAndUpdate ERROR " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "getProcedureAndUpdate onComplete ");
                    }
                });
    }


    @Override
    public void saveLastActivity(TimingRecord procedure) {
        // Stores this screen's simple name together with the record as the session entry; failures
        // are only logged.
        TimerRecord lastActivity = new TimerRecord(QuestionsConfirmationActivity.class.getSimpleName(), procedure);
        repository.saveSession(lastActivity)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "Last activity saved");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Last activity saved: " + e.getMessage());
                    }
                });
    }

    @Override
    public void loadAwards() {
        // subscribeOn applies to the source regardless of where it sits in the chain, so award
        // computation and its writes run on the io scheduler and the results arrive on the main
        // thread.
        repository.getCompletedProcedures()
                .map(this::computeAwards)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .flatMapIterable(awards -> {
                    // An empty award list sends the view straight to the watch screen and emits
                    // nothing; otherwise the awards are shown one by one.
                    if (awards.size() > 0) {
                        return awards;
                    } else if (view != null) {
                        view.navigateToWatch();
                    }
                    return new ArrayList<>();
                })
                .doOnNext(award -> view.showAward(award))
                .subscribe();
    }

    private List<SubmissionRecord> toRecords(List<TimingRecord> procedures) {
        List<SubmissionRecord> records = new ArrayList<>();
        for (TimingRecord record : procedures)
            records.add(SubmissionRecord.fromModel(record));
        return records;
    }

    private List<AwardType> computeAwards(List<TimingRecord> records) {
        List<AwardType> awards = new ArrayList<>();

        // The level award needs at least 10 completed records. The records are saved before this
        // runs, so the first ten include the current one, and their sum is divided by 10. For
        // example, ten records of 42 min give 420 / 10 = 42 min, which is platinum.
        if (records.size() >= 10) {
            List<TimingRecord> last10 = records.subList(0, 10);
            long last10ProcedureTime = 0;
            for (TimingRecord record : last10) {
                last10ProcedureTime += record.getDurationMillis();
            }
            long last10AverageTime = last10ProcedureTime / 10;
            AwardType levelAward;
            // The thresholds are exclusive: an average of exactly 30 min is platinum, not diamond,
            // and 60 min or more gives TYPE_LEVEL_NONE.
            if (last10AverageTime < TimeUnit.MINUTES.toMillis(30)) {
                levelAward = AwardType.TYPE_LEVEL_DIAMOND;
            } else if (last10AverageTime < TimeUnit.MINUTES.toMillis(45)) {
                levelAward = AwardType.TYPE_LEVEL_PLATINUM;
            } else if (last10AverageTime < TimeUnit.MINUTES.toMillis(60)) {
                levelAward = AwardType.TYPE_LEVEL_GOLD;
            } else {
                levelAward = AwardType.TYPE_LEVEL_NONE;
            }
            procedure.setSequence(levelAward.getValue());
            // The level award is given only when its value is higher than the sequence stored on
            // the record at index 1. For example, if that record already holds the platinum value,
            // a new platinum average earns nothing.
            if (levelAward.getValue() > records.get(1).getSequence()) {
                awards.add(levelAward);
            }
        }

        // The beat-best badge is given at most once across all completed records; once any record
        // holds it, this check is skipped.
        if (!hasBeatBestTime(records)) {
            long durationMillis = procedure.getDurationMillis();
            // The progress stage is read as minutes. Stage 40 gives 2,400,000 ms, so a duration of
            // 35 min (2,100,000 ms) earns the badge and one of 40 min does not.
            long beatBestValue = TimeUnit.MINUTES.toMillis(procedure.getProgressStage());
            if (durationMillis < beatBestValue) {
                procedure.setBadge(AwardType.TYPE_BADGE_BEAT_BEST_TIME.getValue());
                awards.add(AwardType.TYPE_BADGE_BEAT_BEST_TIME);
            }
        }
        // A list of exactly one completed record adds the first-run badge, after any level or
        // beat-best award.
        if (records.size() == 1) {
            awards.add(AwardType.TYPE_BADGE_FIRST_RUN);
        }
        // Persists the sequence and badge set above, even when no award was earned.
        updateProcedure(procedure);
        return awards;
    }

    private boolean hasBeatBestTime(List<TimingRecord> records) {
        for (TimingRecord record : records) {
            if (record.getBadge() == AwardType.TYPE_BADGE_BEAT_BEST_TIME.getValue()) {
                return true;
            }
        }
        return false;
    }

    private void updateProcedure(TimingRecord procedure) {
        // Written back with the same log-only error handling as the other background writes; the
        // view is not told.
        repository.updateProcedure(procedure)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "updateProcedure ERROR " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "updateProcedure COMPLETE ");
                    }
                });
    }

}
