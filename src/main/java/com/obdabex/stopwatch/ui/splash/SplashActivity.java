/*
 * First screen shown: it builds a SplashPresenter over the app settings and a Realm-backed
 * repository, then asks it to choose the next screen. The presenter answers through one of three
 * callbacks: onboarding, the watch screen, or reopening a stored TimerRecord with a back stack.
 * The two direct navigation paths finish this activity so it does not stay behind them.
 */
package com.obdabex.stopwatch.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.ui.base.BaseActivity;
import com.obdabex.stopwatch.ui.onboarding.OnBoardingActivity;
import com.obdabex.stopwatch.ui.watch.WatchActivity;
import com.obdabex.stopwatch.util2.ActivityNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

public class SplashActivity extends BaseActivity implements SplashContract.View {

    private SplashPresenter presenter;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        realm = Realm.getDefaultInstance();
        StopwatchRepository activityRepository = new RealmStopwatchRepository(realm);
        presenter = new SplashPresenter(Schedulers.io(),
                AndroidSchedulers.mainThread(),
                MyApplication.getInstance()
                        .getSettings(),
                activityRepository);
        presenter.attachView(this);
        // The navigation decision starts right after attachView, so the view is attached before
        // any callback can arrive.
        presenter.decideNextScreen(332);

    }

    @Override
    public void openLastActivity(TimerRecord timerRecord) {
        // Unlike the other two routes, this one does not call finish here.
        ActivityNavigator.launchWithBackStack(this, timerRecord);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        realm.close();
        super.onDestroy();
    }

    @Override
    public void navigateToWatch() {
        Intent intent = WatchActivity.newIntent(this);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToOnboarding() {
        startActivity(OnBoardingActivity.createIntent(this));
        finish();
    }


}
