/*
 * Declares the view and presenter pair for checking a hospital code: the view shows either the
 * matched hospital or an error message.
 */
package com.obdabex.stopwatch.ui.settings;

import com.obdabex.stopwatch.model.api.LookupItem;
import com.obdabex.stopwatch.ui.base.MvpContract;

public interface HospitalCodeContract extends MvpContract {

    interface View extends MvpContract.View {
        void showError(int messageId);

        void showHospital(LookupItem hospital);
    }

    interface Presenter extends MvpContract.Presenter<View> {

    }
}
