/*
 * Declares the MVP pair for the history screen: a presenter with no methods of its own, and a view
 * that the presenter drives with summaries, record lists, an empty state, an exported file, and
 * statistics or a statistics failure.
 */
package com.obdabex.stopwatch.ui.history;

import com.obdabex.stopwatch.model2.Measurement;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.base.MvpContract;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import java.io.File;
import java.util.List;

public interface HistoryContract extends MvpContract {


    interface Presenter extends MvpContract.Presenter<HistoryView> {

    }

    interface HistoryView extends MvpContract.View {

        public void showEmptyState();

        /**
         * This overload serves the filtered case, and the one below it serves the unfiltered case
         * with no mode.
         */
        void showSummary(Measurement details, TimelineEvent mode);

        void showSummary(Measurement details);

        void showFilteredProcedures(List<TimingRecord> procedures);

        void showProcedures(List<TimingRecord> procedures);

        void showExportedFile(File file);

        void showStatistics(TimingStatistics statistics);

        void showStatisticsError();
    }
}
