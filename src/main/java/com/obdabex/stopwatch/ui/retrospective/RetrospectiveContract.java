/*
 * Contract between the retrospective screen and its presenter: the view adds no callbacks beyond
 * the base ones, while the presenter takes picker changes and clears and supplies the start-time
 * text, target time and hospital label.
 */
package com.obdabex.stopwatch.ui.retrospective;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.MvpContract;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

public interface RetrospectiveContract {
    interface View extends MvpContract.View {

    }

    interface Presenter extends MvpContract.Presenter<View> {
        void onPickerChanged(PickerField picker);

        void clearStroke(TimelineEvent action);

        String getStartTimeText();

        int getTargetTime();

        void applyResqLabel(TimingRecord record);
    }
}
