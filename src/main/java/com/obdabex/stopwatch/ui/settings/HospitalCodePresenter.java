/*
 * Checks a hospital code against the remote procedure repository and reports the result to the
 * view. verifyHospitalCode runs the lookup on the io scheduler and delivers results on the main
 * one. It hands the subscription to the base presenter through addDisposable. A found site is
 * stored in the local stopwatch store before the view shows it, and a failure becomes one of two
 * string resource ids.
 */
package com.obdabex.stopwatch.ui.settings;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.api.LookupItem;
import com.obdabex.stopwatch.repository.ProcedureRepository;
import com.obdabex.stopwatch.repository.StopwatchStore;
import com.obdabex.stopwatch.ui.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class HospitalCodePresenter extends BasePresenter<HospitalCodeContract.View>
        implements HospitalCodeContract.Presenter {

    // Debugging
    private static final String TAG = "j";

    private final StopwatchStore repository;
    private final ProcedureRepository api;

    public HospitalCodePresenter(Scheduler subscribeScheduler,
            Scheduler observeScheduler, StopwatchStore repository, ProcedureRepository
            api) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
        this.api = api;
    }

    public void verifyHospitalCode(String code) {
        // Each call starts its own lookup; an earlier lookup is not cancelled here.
        api.getSiteInfo(code).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Observer<LookupItem>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(LookupItem lookupItem) {
                onHospitalVerified(lookupItem);

            }

            private void onHospitalVerified(LookupItem lookupItem) {
                // Saving comes before the view update, so the site is already stored by the time
                // the view shows it.
                repository.saveResq(lookupItem);
                view.showHospital(lookupItem);
            }

            @Override
            public void onError(Throwable e) {
                // Any failure defaults to the no-internet message; only an exception whose message
                // is exactly ERROR_HOSPITAL_CODE is reported as an invalid code.
                int error = R.string.error_no_internet;
                if ("ERROR_HOSPITAL_CODE".equals(e.getMessage())) {
                    error = R.string.error_hospital_code_invalid;
                }
                view.showError(error);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
