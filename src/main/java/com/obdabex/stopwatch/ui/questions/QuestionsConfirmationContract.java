/*
 * Pairs the confirmation screen with its presenter: the presenter saves, uploads and computes
 * awards for one record and calls back through the view.
 */
package com.obdabex.stopwatch.ui.questions;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.award.AwardType;
import com.obdabex.stopwatch.ui.base.MvpContract;

public interface QuestionsConfirmationContract extends MvpContract {
    interface View extends MvpContract.View {

        void onProcedureSaved();

        void showAward(AwardType awardType);

        void navigateToWatch();

        void showSaveError();
    }

    interface Presenter extends MvpContract.Presenter<QuestionsConfirmationContract.View> {

        /**
         * Must be called before uploadProcedure or loadAwards, since both work on the record set
         * here.
         */
        void setProcedure(TimingRecord procedure);

        /**
         * Saves the current procedure, then uploads the procedures not yet uploaded
         */
        void uploadProcedure();

        void saveLastActivity(TimingRecord procedure);

        void loadAwards();
    }
}
