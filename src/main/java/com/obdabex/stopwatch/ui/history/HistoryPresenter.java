/*
 * Loads history data from StopwatchRepository on the io scheduler and delivers it to the attached
 * HistoryView on the main scheduler. loadProcedures loads a summary and then the completed
 * records, exportData writes every record through the CSV exporter, loadSummary fetches
 * statistics, and saveLastActivity stores a TimerRecord naming the history screen. Each
 * subscription's Disposable goes to addDisposable from the base class. The observers keep the last
 * onNext value and pass it to the view in onComplete, which first checks that a view is attached.
 */
package com.obdabex.stopwatch.ui.history;

import android.util.Log;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.repository.CsvExporter;
import com.obdabex.stopwatch.repository.CsvFileExporter;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.ui.base.BasePresenter;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class HistoryPresenter extends BasePresenter<HistoryContract.HistoryView> implements HistoryContract.Presenter {

    private static final String TAG = "t";
    private final StopwatchRepository repository;
    private final CsvExporter exporter;

    protected HistoryPresenter(Scheduler ioScheduler, Scheduler mainScheduler, StopwatchRepository repository, CsvFileExporter exporter) {
        super(ioScheduler, mainScheduler);
        this.repository = repository;
        this.exporter = exporter;
    }

    /**
     * A null mode requests the unfiltered summary and full-list rendering, and a non-null mode
     * requests the filtered variants.
     */
    public void loadProcedures(String fieldName, TimelineEvent mode) {
        repository.getSummary(fieldName, mode).
                subscribeOn(ioScheduler).
                observeOn(mainScheduler).
                flatMap(measurement -> {

                    if (mode == null) {
                        view.showSummary(measurement);
                    } else {
                        view.showSummary(measurement, mode);
                    }
                    return repository.getCompletedProcedures();
                }).subscribe(new Observer<List<TimingRecord>>() {

            // Only the last emitted list is kept and handed to the view in onComplete.
            List<TimingRecord> procedures;

            @Override
            public void onSubscribe(final Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(final List<TimingRecord> timingRecords) {
                procedures = timingRecords;
            }

            @Override
            public void onError(final Throwable e) {
                // A failure in either the summary load or the list load ends in the empty state.
                view.showEmptyState();
            }

            @Override
            public void onComplete() {

                if (view == null) {
                    return;
                }

                // A null or empty list shows the empty state. Otherwise mode decides between the
                // full display and the filtered display.
                if (procedures != null && procedures.size() > 0) {
                    if (mode == null) {
                        view.showProcedures(procedures);
                    } else {
                        view.showFilteredProcedures(procedures);
                    }
                } else {
                    view.showEmptyState();
                }
            }
        });

    }

    public void exportData(String[] headers, String[] columns, File destination) {

        exportToFile(headers, columns, destination);
    }

    private void exportToFile(String[] headers, String[] columns, File file) {

        repository.getAllProcedures().
                subscribeOn(ioScheduler).
                observeOn(mainScheduler).
                flatMap(procedures -> exporter.exportCsv(headers, columns, procedures, file)).
                subscribe(new Observer<File>() {

                    // This stays null if the exporter completes without emitting, and
                    // showExportedFile then receives null.
                    File exportedFile;

                    @Override
                    public void onSubscribe(final Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final File file) {
                        exportedFile = file;
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Export failures are only logged, and the view is never told.
                        Log.e(TAG, "Export data: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.showExportedFile(exportedFile);
                        }
                    }
                });
    }

    public void loadSummary() {

        repository.getProcedureStats().
                subscribeOn(ioScheduler).
                observeOn(mainScheduler).
                subscribe(new Observer<TimingStatistics>() {

                    // Holds the last emitted statistics so onComplete can pass them on. If nothing
                    // is emitted, the view gets null.
                    TimingStatistics statistics;

                    @Override
                    public void onSubscribe(final Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final TimingStatistics s) {

                        statistics = s;
                    }

                    @Override
                    public void onError(final Throwable e) {
                        view.showStatisticsError();
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.showStatistics(statistics);
                        }
                    }
                });
    }


    public void saveLastActivity() {

        // Records the history activity's simple class name as the session to save, with a null
        // second argument.
        TimerRecord timerRecord = new TimerRecord(HistoryActivity.class.getSimpleName(), null);

        repository.saveSession(timerRecord).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(final Disposable d) {

                addDisposable(d);
            }

            @Override
            public void onComplete() {
                // The outcome is only logged, with no view callback in either case.
                Log.d(TAG, "Last activity saved");
            }

            @Override
            public void onError(final Throwable e) {
                Log.e(TAG, "Last activity saved: " + e.getMessage());
            }
        });
    }

}
