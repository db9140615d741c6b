/*
 * Shows the history of saved timing records as graphs, per-event averages and lists, using three
 * side panels that slide in from the right over the main screen. A HistoryPresenter is built over
 * a Realm-backed repository with an io scheduler and the Android main-thread scheduler; it takes
 * load requests and calls back the view methods marked as overrides. The field detailsLayout holds
 * the tag of the open panel: 1 for the all-entries list, 4 for one event's details, 2 for a single
 * record and 3 for levels and badges. slideIn sets detailsLayout from the panel's tag and slideOut
 * resets it to 0. finish acts as back navigation, closing panels before the activity itself
 * closes, and the open panel, shown record and selected event are saved in the instance state and
 * restored before the panels are positioned.
 */
package com.obdabex.stopwatch.ui.history;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.util2.TimerAnalytics;
import com.obdabex.stopwatch.binding.MainScreenBinding;
import com.obdabex.stopwatch.model2.Measurement;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.listener.SwipeListener;
import com.obdabex.stopwatch.repository.CsvFileExporter;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.award.AwardType;
import com.obdabex.stopwatch.ui.base.BaseActivity;
import com.obdabex.stopwatch.ui.base.TimelineEvent;
import com.obdabex.stopwatch.ui.views.GraphView;
import com.obdabex.stopwatch.util.WatchUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseActivity implements HistoryContract.HistoryView {

    /**
     * Created in onCreate over this activity's Realm, attached there and detached in onDestroy.
     */
    private HistoryPresenter presenter;
    /**
     * Default Realm instance, opened in onCreate and closed in onDestroy after the presenter is
     * detached; the repository reads through it.
     */
    private Realm realm;
    private MainScreenBinding binding;
    // Tag of the panel currently shown, 0 when none is open
    private int detailsLayout;
    /**
     * Target time from the launching intent, 60 when the extra is absent; every graph drawn by
     * showProcedures gets it.
     */
    private int targetTime;

    /**
     * Record shown in the single-record panel (tag 2); saved with the instance state and cleared
     * when finish leaves that panel.
     */
    private TimingRecord procedure;
    /**
     * Selected event filter; null means no event is selected and the unfiltered list and averages
     * apply. Saved and restored with the instance state.
     */
    private TimelineEvent eventType;
    /**
     * Rebuilt on every list load by setupProcedureList, so it stays null until the first load
     * arrives.
     */
    private HistoryAdapter adapter;

    /**
     * Builds the launch intent; the extra key must match the one onCreate reads, or the target
     * falls back to 60.
     */
    public static Intent newIntent(Context packageContext, int targetTime) {
        Intent intent = new Intent(packageContext, HistoryActivity.class);
        intent.putExtra("TARGET_TIME", targetTime);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding; every view below is reached through this
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);

        TimerAnalytics.trackScreenView(getString(R.string.analytics_history_screen));

        // Restores the open panel tag, the shown record and the event filter. This must happen
        // before the setup calls below, since setupDetailsPanel, setupSummaryPanel and
        // setupSummaryToggle use detailsLayout to decide whether each panel starts on screen or
        // off it.
        if (savedInstanceState != null) {
            detailsLayout = savedInstanceState.getInt("DETAILS_LAYOUT");
            procedure = savedInstanceState.getParcelable(TimingRecord.EXTRA_RECORD);
            eventType = (TimelineEvent) savedInstanceState.getSerializable("EventType");
            binding.awardsOverview.setProcedure(procedure);
        }

        targetTime = getIntent().getIntExtra("TARGET_TIME", 60);

        // Opened here and owned by this activity until onDestroy closes it.
        realm = Realm.getDefaultInstance();
        RealmStopwatchRepository repository = new RealmStopwatchRepository(realm);
        // The presenter gets the io scheduler, the Android main-thread scheduler, the repository,
        // and a CSV exporter that exportData later uses.
        presenter = new HistoryPresenter(Schedulers.io(), AndroidSchedulers.mainThread(), repository, new CsvFileExporter());
        presenter.attachView(this);

        // Toolbars are set up before the panels; setupToolbars reads the restored procedure to
        // title the record panel.
        setupToolbars();
        setupAllEntriesClick();
        setupDetailsPanel();
        setupSummaryPanel();
        setupSummaryToggle();

        setupStrokeClickListeners();

        // Without a restored event, records load with the general "timeInMillis" key and no
        // filter.
        if (eventType == null) {
            presenter.loadProcedures("timeInMillis", null);
        } else if (eventType != null) {
            // With a restored event, landscape keeps the general key but passes the filter and
            // fades to the second graph. Portrait reopens the event panel through showDetails,
            // which loads with the event's own key.
            if (WatchUtils.isLandscape(this)) {
                presenter.loadProcedures("timeInMillis", eventType);
                crossFadeToGraph();
            } else {
                showDetails(eventType);
            }
        }
        // The summary and last-activity requests run on every start, whichever branch ran above.
        presenter.loadSummary();
        presenter.saveLastActivity();

        // An empty statistics model is bound first, so getAverageValue has a model to read before
        // showStatistics replaces it through updateAverages.
        binding.setModel(new TimingStatistics());
    }

    /**
     * Maps an event to its summary title string. Null, or any value without a case, keeps the
     * default average_time_ct resource; for example, BLOOD_RESULT gives
     * summary_item_blood_results_title.
     */
    public int getTitleRes(TimelineEvent eventType) {
        int titleRes = R.string.average_time_ct;
        if (eventType == null) {
            return titleRes;
        }

        switch (eventType) {
            case GROIN:
                titleRes = R.string.summary_item_groin_title;
                break;
            case NEDDLE:
                titleRes = R.string.summary_item_needle_title;
                break;
            case CT_SCAN:
                titleRes = R.string.summary_item_ct_title;
                break;
            case BLOOD_RESULT:
                titleRes = R.string.summary_item_blood_results_title;
                break;
            case RECANALIZATION:
                titleRes = R.string.summary_item_recanalisation_title;
                break;
        }

        return titleRes;
    }

    /**
     * Maps an event to its average-time title. CT_SCAN has no case here, so both it and null
     * return average_time_ct.
     */
    public int getAverageTitleRes(TimelineEvent eventType) {

        int titleRes = R.string.average_time_ct;

        if (eventType == null) {
            return titleRes;
        }

        switch (eventType) {
            case GROIN:
                titleRes = R.string.average_time_groin_time;
                break;
            case NEDDLE:
                titleRes = R.string.average_time_needle;
                break;
            case BLOOD_RESULT:
                titleRes = R.string.average_time_blood_results;
                break;
            case RECANALIZATION:
                titleRes = R.string.average_time_recanalisation;
                break;
        }

        return titleRes;
    }

    /**
     * Picks the icon for the average card in the same way; CT_SCAN and null both fall back to
     * ic_average_ct_scan.
     */
    public int getAverageIconRes(TimelineEvent eventType) {
        int iconRes = R.drawable.ic_average_ct_scan;

        if (eventType == null) {
            return iconRes;
        }

        switch (eventType) {
            case GROIN:
                iconRes = R.drawable.ic_average_groin;
                break;
            case NEDDLE:
                iconRes = R.drawable.ic_average_needle;
                break;
            case BLOOD_RESULT:
                iconRes = R.drawable.ic_average_blood_results;
                break;
            case RECANALIZATION:
                iconRes = R.drawable.ic_average_recanalisation;
                break;
        }

        return iconRes;
    }

    /**
     * Gives the label for the event's time, shown in the details list header; null gives
     * average_time_ct.
     */
    public int getTimeLabelRes(TimelineEvent eventType) {
        int titleRes = R.string.average_time_ct;
        if (eventType == null) {
            return titleRes;
        }

        switch (eventType) {
            case GROIN:
                titleRes = R.string.time_to_groin;
                break;
            case NEDDLE:
                titleRes = R.string.time_to_needle;
                break;
            case CT_SCAN:
                titleRes = R.string.time_to_ct;
                break;
            case BLOOD_RESULT:
                titleRes = R.string.time_to_blood_results;
                break;
            case RECANALIZATION:
                titleRes = R.string.time_at_recanalisation;
                break;
        }

        return titleRes;
    }

    /**
     * Returns the string key passed to presenter.loadProcedures for one event; for example, GROIN
     * gives "timeInMillisGroin". Null gives an empty string, and the spellings, including
     * "Neddle", are passed to the presenter as they stand.
     */
    public String getTimeInMillisKey(TimelineEvent eventType) {
        String key = "";
        if (eventType == null) {
            return key;
        }

        switch (eventType) {
            case GROIN:
                key = "timeInMillisGroin";
                break;
            case NEDDLE:
                key = "timeInMillisNeddle";
                break;
            case CT_SCAN:
                key = "timeInMillisCT";
                break;
            case BLOOD_RESULT:
                key = "timeInMillisBloodResult";
                break;
            case RECANALIZATION:
                key = "timeInMillisRecanalisation";
                break;
        }

        return key;
    }

    /**
     * In landscape, the first graph and average card live in the procedureDetail area and are
     * always shown. In portrait, the graph, graph content and average card inside the details
     * panel are hidden when eventType is null, as in the all-entries list, and shown for an event.
     */
    private void updateDetailsVisibility(TimelineEvent eventType) {
        if (WatchUtils.isLandscape(this)) {
            binding.procedureDetail.firstGraph.setVisibility(View.VISIBLE);
            binding.procedureDetail.averageTimeWrapper.rootLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyHistory.graphView.setVisibility(eventType == null ? View.GONE : View.VISIBLE);
            binding.emptyHistory.graphContent.getRoot().setVisibility(eventType == null ? View.GONE : View.VISIBLE);
            binding.emptyHistory.graphContent.averageTimeWrapper.rootLayout.setVisibility(eventType == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Each summary row opens the details panel filtered to its own event.
     */
    private void setupStrokeClickListeners() {
        binding.summaryEvents.itemCtScan.setOnClickListener((view) -> {
            showDetails(TimelineEvent.CT_SCAN);
        });

        binding.summaryEvents.itemBloodResults.setOnClickListener((view) -> {
            showDetails(TimelineEvent.BLOOD_RESULT);
        });

        binding.summaryEvents.itemNeedleTime.setOnClickListener((view) -> {
            showDetails(TimelineEvent.NEDDLE);
        });

        binding.summaryEvents.itemGroinTime.setOnClickListener((view) -> {
            showDetails(TimelineEvent.GROIN);
        });

        binding.summaryEvents.itemTimeRecanalisation.setOnClickListener((view) -> {
            showDetails(TimelineEvent.RECANALIZATION);
        });
    }

    /**
     * Opens the details panel for one event: tags it 4, stores the filter, loads records with the
     * event's key, and sets the header, titles and average card for the current orientation.
     */
    private void showDetails(TimelineEvent eventType) {
        // The tag must be set before slideIn at the end, which reads it into detailsLayout.
        binding.emptyHistory.getRoot().setTag(4);
        this.eventType = eventType;
        updateDetailsVisibility(eventType);
        // For example, NEDDLE loads with "timeInMillisNeddle" and the NEDDLE filter.
        presenter.loadProcedures(getTimeInMillisKey(eventType), eventType);

        binding.emptyHistory.graphList.header.label.setVisibility(View.VISIBLE);
        binding.emptyHistory.graphList.header.label.setText(getResources().getString(getTimeLabelRes(eventType)));

        // Landscape puts the event title on the main toolbar and fills the average card in
        // procedureDetail, then fades the second graph in; the panel's own toolbar title is
        // cleared.
        if (WatchUtils.isLandscape(this)) {
            binding.emptyHistory.actionBar.actionBarTitle.setText("");
            binding.actionBar.actionBarTitle.setText(getResources().getString(getTitleRes(eventType)));
            binding.procedureDetail.averageTimeWrapper.averageTitle.setText(getResources().getString(getAverageTitleRes(eventType)));
            binding.procedureDetail.averageTimeWrapper.averageIcon.setImageDrawable(ContextCompat.getDrawable(this, getAverageIconRes(eventType)));

            crossFadeToGraph();

        } else {
            // Portrait keeps the title and average card inside the panel itself.
            binding.emptyHistory.actionBar.actionBarTitle.setText(getResources().getString(getTitleRes(eventType)));
            binding.emptyHistory.graphContent.averageTimeWrapper.averageTitle.setText(getResources().getString(getAverageTitleRes(eventType)));
            binding.emptyHistory.graphContent.averageTimeWrapper.averageIcon.setImageDrawable(ContextCompat.getDrawable(this, getAverageIconRes(eventType)));
        }

        // The panel slides in last, which sets detailsLayout to 4.
        slideIn(binding.emptyHistory.getRoot());
    }

    /**
     * Shows average statistics
     *
     * @param stats statistics
     */
    private void updateAverages(TimingStatistics stats) {

        // The model is stored first, because getAverageValue reads it back later for the selected
        // event.
        binding.setModel(stats);

        // Each null average shows the default string resource instead.
        binding.summaryEvents.itemCtScan.setSubtitle(stats.getAverageCtTime() != null ? stats.getAverageCtTime() : getString(R.string.average_default_value));
        binding.summaryEvents.itemBloodResults.setSubtitle(stats.getAverageBloodResultTime() != null ? stats.getAverageBloodResultTime() : getString(R.string.average_default_value));
        binding.summaryEvents.itemNeedleTime.setSubtitle(stats.getAverageNeedleTime() != null ? stats.getAverageNeedleTime() : getString(R.string.average_default_value));
        binding.summaryEvents.itemGroinTime.setSubtitle(stats.getAverageGroinTime() != null ? stats.getAverageGroinTime() : getString(R.string.average_default_value));
        binding.summaryEvents.itemTimeRecanalisation.setSubtitle(stats.getAverageRecanalisationTime() != null ? stats.getAverageRecanalisationTime() : getString(R.string.average_default_value));
    }

    /**
     * Gets average label
     *
     * @param eventType event type
     * @return average value
     */
    private String getAverageValue(TimelineEvent eventType) {
        // Reads the formatted average text for the event from the bound model. A null eventType
        // returns an empty string, and a getter may return null, which callers replace with the
        // default.
        String average = "";
        if (eventType == TimelineEvent.RECANALIZATION) {
            average = binding.getModel().getAverageRecanalisationTime();
        } else if (eventType == TimelineEvent.GROIN) {
            average = binding.getModel().getAverageGroinTime();
        } else if (eventType == TimelineEvent.NEDDLE) {
            average = binding.getModel().getAverageNeedleTime();
        } else if (eventType == TimelineEvent.BLOOD_RESULT) {
            average = binding.getModel().getAverageBloodResultTime();
        } else if (eventType == TimelineEvent.CT_SCAN) {
            average = binding.getModel().getAverageCtTime();
        }
        return average;
    }

    /**
     * Wires the awards button to toggle the levels-and-badges panel (tag 3) and places that panel
     * once it is laid out.
     */
    private void setupSummaryToggle() {

        binding.allTimerEntries.getRoot().setTag(3);

        binding.summaryEvents.awardOverviewButton.setOnClickListener(view -> {
            // When tag 3 is already open, the button closes it.
            if (detailsLayout == 3) {
                slideOut(binding.allTimerEntries.getRoot());
            } else {
                // Otherwise the other two panels slide out first. Each slideOut resets
                // detailsLayout to 0, so slideIn must come last to leave it at 3.
                slideOut(binding.awardsOverview.getRoot());
                slideOut(binding.emptyHistory.getRoot());
                slideIn(binding.allTimerEntries.getRoot());
            }
        });

        // Posted so it runs after layout. A restored tag 3 keeps the panel at 0; anything else
        // parks it one screen width to the right, for example 1080 px on a 1080-pixel-wide
        // display.
        binding.allTimerEntries.getRoot().post(() -> {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            if (detailsLayout == 3) {
                binding.allTimerEntries.getRoot().setTranslationX(0);
            } else {
                binding.allTimerEntries.getRoot().setTranslationX(displayMetrics.widthPixels);
            }

            binding.allTimerEntries.getRoot().setVisibility(View.VISIBLE);
            // A swipe on the panel closes it, just as the button does.
            binding.allTimerEntries.getRoot().setOnTouchListener(new SwipeListener(() -> {
                slideOut(binding.allTimerEntries.getRoot());
            }));

        });
    }

    /**
     * Landscape only: makes the second graph visible, then fades the first graph out and the
     * second in.
     */
    private void crossFadeToGraph() {
        binding.procedureDetail.secondGraph.setVisibility(View.VISIBLE);

        // Cross fade animation
        binding.procedureDetail.firstGraph.animate()
                .alpha(0f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();

        binding.procedureDetail.secondGraph.animate()
                .alpha(1f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    /**
     * Fades the first graph back in and the second out, then hides the second graph.
     */
    private void crossFadeToAverages() {
        // Cross fade animation
        binding.procedureDetail.firstGraph.animate()
                .alpha(1f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();

        binding.procedureDetail.secondGraph.animate()
                .alpha(0f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();

        binding.procedureDetail.secondGraph.setVisibility(View.GONE);
    }

    private void setupAllEntriesClick() {
        binding.summaryEvents.viewAllEntries.setOnClickListener((view) -> {
            // There is no adapter until the first load delivers the records; the one that load
            // builds lists them all while no event is selected.
            if (adapter != null) {
                adapter.setMode(null);
            }
            // Reuses the details panel for the full list, with the header label hidden.
            binding.emptyHistory.actionBar.actionBarTitle.setText(R.string.all_timer_entries);
            binding.emptyHistory.graphList.header.label.setVisibility(View.GONE);
            // Tag 1 lets slideIn record the all-entries mode, which finish and isDetailsLayout
            // recognise.
            binding.emptyHistory.getRoot().setTag(1);
            // Null hides the event graph and average card in portrait.
            updateDetailsVisibility(null);


            slideIn(binding.emptyHistory.getRoot());
        });
    }

    /**
     * Positions the details panel once it is laid out, and reopens the event view when the
     * restored mode is 4.
     */
    private void setupDetailsPanel() {


        // If the restored tag is 1 or 4, the panel is placed at 0 with its event parts updated;
        // otherwise it waits one screen width to the right.
        binding.emptyHistory.getRoot().post(() -> {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            if (isDetailsLayout()) {
                updateDetailsVisibility(eventType);
                binding.emptyHistory.getRoot().setTranslationX(0);
            } else {
                binding.emptyHistory.getRoot().setTranslationX(displayMetrics.widthPixels);
            }

            binding.emptyHistory.getRoot().setVisibility(View.VISIBLE);
        });

        // Keeps the list from scrolling separately inside its scrolling parent.
        binding.emptyHistory.graphList.recyclerView.setNestedScrollingEnabled(false);

        // A restored event mode reopens the panel straight away, which also reloads the filtered
        // records.
        if (detailsLayout == 4) {
            showDetails(eventType);
        }

    }

    /**
     * True for both uses of the details panel: 1 for all entries and 4 for one event.
     */
    private boolean isDetailsLayout() {
        return detailsLayout == 1 || detailsLayout == 4;
    }

    /**
     * Export writes a dated CSV in the external cache directory and hands it to the presenter.
     */
    private void setupExportButton() {
        binding.actionBar.rightIcon.setOnClickListener(view -> {
            try {
                SimpleDateFormat dateFormatted = new SimpleDateFormat("yyyy_MM_dd");
                // The name carries only the day, so exports on the same day share one file name;
                // createNewFile returns false and leaves an existing file in place.
                File file = new File(getExternalCacheDir() + "/Export_" + dateFormatted.format(new Date()) + ".csv");
                file.createNewFile();

                // Localized yes/no words and the stroke-type string array go to the presenter
                // along with the file.
                String[] booleans = new String[]{getString(R.string.yes), getString(R.string.no)};
                String[] strokeTypes = getResources().getStringArray(R.array.stroke_type);

                presenter.exportData(booleans, strokeTypes, file);

            } catch (IOException e) {
                // A failure to create the file shows the same snackbar as a statistics error.
                Snackbar.make(binding.getRoot(), R.string.error_getting_graph_information, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sets the icons and titles of the main toolbar and the three panel toolbars. Every left icon
     * calls finish, which closes the topmost open panel before the screen itself.
     */
    private void setupToolbars() {
        // default
        binding.actionBar.leftIcon.setOnClickListener((view) -> finish());
        binding.actionBar.leftIcon.setImageResource(R.drawable.ic_clear);
        binding.actionBar.rightIcon.setVisibility(View.VISIBLE);
        binding.actionBar.rightIcon.setImageResource(R.drawable.ic_export);
        binding.actionBar.actionBarTitle.setText(R.string.history);

        // Export CSV
        setupExportButton();

        // summary toolbar
        binding.awardsOverview.actionBar.leftIcon.setOnClickListener(view -> finish());
        binding.awardsOverview.actionBar.leftIcon.setImageResource(R.drawable.ic_arrow_back);
        // In landscape, the back arrow is turned 180 degrees.
        if (WatchUtils.isLandscape(this)) {
            binding.awardsOverview.actionBar.leftIcon.setRotation(180);
        } else {
            binding.awardsOverview.actionBar.leftIcon.setRotation(0);
        }
        binding.awardsOverview.actionBar.rightIcon.setVisibility(View.GONE);
        // A restored record titles the panel with the ref string, a space and its sort index; for
        // example, sort index 7 ends in "7".
        if (procedure != null) {
            binding.awardsOverview.actionBar.actionBarTitle.setText(getString(R.string.ref).concat(" ").concat(String.valueOf(procedure.getSortIndex())));
        } else {
            binding.awardsOverview.actionBar.actionBarTitle.setText(R.string.summary);
        }

        // details toolbar
        binding.emptyHistory.actionBar.leftIcon.setOnClickListener(view -> finish());
        binding.emptyHistory.actionBar.leftIcon.setImageResource(R.drawable.ic_arrow_back);
        if (WatchUtils.isLandscape(this)) {
            binding.emptyHistory.actionBar.leftIcon.setRotation(180);
        } else {
            binding.emptyHistory.actionBar.leftIcon.setRotation(0);
        }
        binding.emptyHistory.actionBar.rightIcon.setVisibility(View.GONE);
        binding.emptyHistory.actionBar.actionBarTitle.setText(R.string.all_timer_entries);

        // The levels-and-badges panel uses a close icon rather than an arrow.
        binding.allTimerEntries.actionBar.leftIcon.setOnClickListener(view -> finish());
        binding.allTimerEntries.actionBar.leftIcon.setImageResource(R.drawable.ic_clear);
        if (WatchUtils.isLandscape(this)) {
            binding.allTimerEntries.actionBar.leftIcon.setRotation(180);
        } else {
            binding.allTimerEntries.actionBar.leftIcon.setRotation(0);
        }
        binding.allTimerEntries.actionBar.rightIcon.setVisibility(View.GONE);
        binding.allTimerEntries.actionBar.actionBarTitle.setText(R.string.levels_and_badges_title);
    }

    /**
     * Unfiltered result: draws the main graph for the orientation, fills levels and badges, and
     * rebuilds the entries list.
     */
    @Override
    public void showProcedures(List<TimingRecord> procedures) {
        showContent();

        // Show all general stats
        if (WatchUtils.isLandscape(this)) {
            showProcedures(procedures, binding.procedureDetail.firstGraph);
        } else {
            showProcedures(procedures, binding.graph);
        }

        // Show levels/badges
        showLevelBadges(procedures);

        // Show all entries list
        setupProcedureList(procedures);
    }

    /**
     * Shows the scroll view and, in landscape, the procedureDetail area too.
     */
    private void showContent() {
        binding.scrollView.setVisibility(View.VISIBLE);

        if (WatchUtils.isLandscape(this)) {
            binding.procedureDetail.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filtered result: draws both the event graph and the main graph from the same records and
     * rebuilds the list, leaving levels and badges as they were.
     */
    @Override
    public void showFilteredProcedures(List<TimingRecord> procedures) {

        showContent();

        if (WatchUtils.isLandscape(this)) {
            showProcedures(procedures, binding.procedureDetail.secondGraph);
            showProcedures(procedures, binding.procedureDetail.firstGraph);
        } else {
            showProcedures(procedures, binding.emptyHistory.graphView);
            showProcedures(procedures, binding.graph);
        }

        // Show all entries list
        setupProcedureList(procedures);
    }

    /**
     * Each graph gets the records and targetTime before refresh redraws it.
     */
    private void showProcedures(List<TimingRecord> result, GraphView graphView) {
        graphView.setProcedures(result);
        graphView.setTargetTime(targetTime);
        graphView.refresh();
    }

    /**
     * Show badges/levels
     *
     * @param procedures items
     */
    private void showLevelBadges(List<TimingRecord> procedures) {

        // The level comes from the first record's sequence. Only the gold, platinum and diamond
        // values change the level summary and highlight one level badge.
        int levelValue = procedures.get(0).getSequence();

        if (levelValue == AwardType.TYPE_LEVEL_GOLD.getValue()) {
            binding.allTimerEntries.awardsOverviewLevelSummary.setText(R.string.gold_level_details);
            binding.allTimerEntries.awardsOverviewGold.setImageResource(R.drawable.badge_overview_gold_earned);
            binding.allTimerEntries.awardsOverviewGoldText.setTextColor(getResources().getColor(R.color.yellow));
        } else if (levelValue == AwardType.TYPE_LEVEL_PLATINUM.getValue()) {
            binding.allTimerEntries.awardsOverviewLevelSummary.setText(R.string.platinum_level_details);
            binding.allTimerEntries.awardsOverviewPlatinum.setImageResource(R.drawable.badge_overview_platinum_earned);
            binding.allTimerEntries.awardsOverviewPlatinumText.setTextColor(getResources().getColor(R.color.award_platinum));
        } else if (levelValue == AwardType.TYPE_LEVEL_DIAMOND.getValue()) {
            binding.allTimerEntries.awardsOverviewLevelSummary.setText(R.string.diamond_level_details);
            binding.allTimerEntries.awardsOverviewDiamond.setImageResource(R.drawable.badge_overview_diamond_earned);
            binding.allTimerEntries.awardsOverviewDiamondText.setTextColor(getResources().getColor(R.color.award_diamond));
        }

        // Any record at all marks the first-time badge as earned.
        if (procedures.size() > 0) {
            binding.allTimerEntries.awardsOverviewBadgeFirstTime.setImageResource(R.drawable.badge_overview_first_time_earned);
            binding.allTimerEntries.awardsOverviewBadgeFirstTimeText.setTextColor(getResources().getColor(R.color.white));

            binding.allTimerEntries.awardsOverviewBadgeFirstTimeSubtext.setVisibility(View.VISIBLE);
        }

        // One record with the beat-best-time badge is enough to mark the badge earned, so the
        // loop stops at the first.
        for (TimingRecord procedure : procedures) {
            if (procedure.getBadge() == AwardType.TYPE_BADGE_BEAT_BEST_TIME.getValue()) {
                binding.allTimerEntries.awardsOverviewBadgeBest.setImageResource(R.drawable.badge_overview_beat_target_earned);
                binding.allTimerEntries.awardsOverviewBadgeBestText.setTextColor(getResources().getColor(R.color.white));
                binding.allTimerEntries.awardsOverviewBadgeBestSubtext.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Setups list of procedures for current filter
     *
     * @param result filtered procedures
     */
    private void setupProcedureList(List<TimingRecord> result) {

        // A fixed size lets the list skip re-measuring itself when its items change.
        binding.emptyHistory.graphList.recyclerView.setHasFixedSize(true);
        // The layout manager is created once and kept across reloads.
        if (binding.emptyHistory.graphList.recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.emptyHistory.graphList.recyclerView.setLayoutManager(layoutManager);
            binding.emptyHistory.graphList.recyclerView.setNestedScrollingEnabled(false);
        }
        // A new adapter is built on each load with the current eventType filter; tapping an item
        // opens that record in the record panel through showProcedure.
        adapter = new HistoryAdapter(eventType, result, this::showProcedure);
        binding.emptyHistory.graphList.recyclerView.setAdapter(adapter);
    }

    /**
     * Saves the three values onCreate reads back; the keys must match the ones used there.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("DETAILS_LAYOUT", detailsLayout);
        outState.putParcelable(TimingRecord.EXTRA_RECORD, procedure);
        outState.putSerializable("EventType", eventType);
    }

    /**
     * Record panel (tag 2) is positioned once laid out. If the restored mode is 2 and a record was
     * kept, that record is shown again, which also slides the panel in.
     */
    private void setupSummaryPanel() {

        binding.awardsOverview.getRoot().setTag(2);

        binding.awardsOverview.getRoot().post(() -> {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            if (detailsLayout == 2) {
                binding.awardsOverview.getRoot().setTranslationX(0);
            } else {
                binding.awardsOverview.getRoot().setTranslationX(displayMetrics.widthPixels);
            }

            binding.awardsOverview.getRoot().setVisibility(View.VISIBLE);
            if (procedure != null && detailsLayout == 2) {
                showProcedure(procedure);
            }
        });
    }

    /**
     * Load failure shows a long snackbar with the graph-information error.
     */
    @Override
    public void showStatisticsError() {
        Snackbar.make(binding.getRoot(), R.string.error_getting_graph_information, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Unfiltered average: drawn on the main graph with no event, and written, formatted, into the
     * procedureDetail average card.
     */
    @Override
    public void showSummary(Measurement average) {
        if (WatchUtils.isLandscape(this)) {
            binding.procedureDetail.firstGraph.setData(average, null);
        } else {
            binding.graph.setData(average, null);
        }
        binding.procedureDetail.averageTimeWrapper.averageTime.setText(WatchUtils.formatDuration((long) average.getValue()));
    }

    @Override
    public void showSummary(Measurement average, TimelineEvent timelineEvent) {
        if (WatchUtils.isLandscape(this)) {
            binding.procedureDetail.secondGraph.setData(average, timelineEvent);
            // Landscape rounds the value to a whole second before formatting it.
            binding.procedureDetail.averageTimeWrapper.averageTime.setText(WatchUtils.formatDuration(WatchUtils.roundToSecond((long) average.getValue())));
        } else {
            // Portrait takes the text average from the bound statistics model and falls back to
            // the default string when it is null or empty. The parsed value is written back into
            // the measurement, so the graph and the label show the same figure.
            String value = getAverageValue(timelineEvent);

            // If empty value show the default value
            if (value == null || value.isEmpty()) {
                value = getString(R.string.average_default_value);
            }

            average.setValue(WatchUtils.parseDuration(value));

            binding.emptyHistory.graphView.setData(average, timelineEvent);
            binding.emptyHistory.graphContent.averageTimeWrapper.averageTime.setText(value);
        }
    }

    /**
     * No records: switches to the empty background, shows the message with an OK button that calls
     * finish, and hides the export icon and the main graph.
     */
    @Override
    public void showEmptyState() {
        binding.rootLayout.setBackgroundResource(R.drawable.history_empty_bg);
        binding.graphContent.getRoot().setVisibility(View.VISIBLE);
        binding.graphContent.okButton.setOnClickListener((view) -> finish());

        binding.actionBar.rightIcon.setVisibility(View.GONE);

        if (WatchUtils.isLandscape(this)) {
            binding.procedureDetail.firstGraph.setVisibility(View.GONE);
        } else {
            binding.graph.setVisibility(View.GONE);
        }
    }

    /**
     * Shares the exported file through a chooser.
     */
    @Override
    public void showExportedFile(File file) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The authority is the package name plus ".provider"; it must match a FileProvider
        // declared in the manifest, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(HistoryActivity.this, getApplicationContext().getPackageName() + ".provider", file);

        sendIntent.setType("text/plain");
        // Lets the receiving app read the content URI.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(sendIntent, getString(R.string.export_to)));
    }

    /**
     * Updates every row subtitle, then, if an event is selected, fills the average card and titles
     * for the orientation.
     */
    @Override
    public void showStatistics(TimingStatistics stats) {
        updateAverages(stats);

        if (eventType != null) {

            if (WatchUtils.isLandscape(this)) {
                binding.procedureDetail.averageTimeWrapper.averageTitle.setText(getResources().getString(getAverageTitleRes(eventType)));

                String value = getAverageValue(eventType);
                // Landscape shows the default string when the average is null.
                binding.procedureDetail.averageTimeWrapper.averageTime.setText(value == null ? getString(R.string.average_default_value) : value);

                binding.procedureDetail.averageTimeWrapper.averageIcon.setImageDrawable(ContextCompat.getDrawable(this, getAverageIconRes(eventType)));
                binding.actionBar.actionBarTitle.setText(getResources().getString(getTitleRes(eventType)));
            } else {
                binding.emptyHistory.graphContent.averageTimeWrapper.averageTime.setText(getAverageValue(eventType));
                binding.emptyHistory.graphContent.averageTimeWrapper.averageTitle.setText(getResources().getString(getAverageTitleRes(eventType)));
                binding.emptyHistory.graphContent.averageTimeWrapper.averageIcon.setImageDrawable(ContextCompat.getDrawable(this, getAverageIconRes(eventType)));
                binding.emptyHistory.actionBar.actionBarTitle.setText(getResources().getString(getTitleRes(eventType)));
            }
        }

        // With a panel open and a record kept, the record panel is shown again with the new data.
        if (detailsLayout > 0 && procedure != null) {
            showProcedure(procedure);
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before the Realm is closed, since the presenter's repository uses that Realm.
        presenter.detachView();
        realm.close();
        super.onDestroy();
    }

    /**
     * Back and close icons all route here. The record panel returns to the details panel, any
     * other open panel closes all panels and reloads unfiltered data, and only with nothing open
     * does the activity really close.
     */
    @Override
    public void finish() {

        // Resets the landscape average title to the general one in every case.
        binding.procedureDetail.averageTimeWrapper.averageTitle.setText(getResources().getString(R.string.average_time_general));

        if (detailsLayout == 2) {

            // stay on details screen
            if (eventType != null) {
                // Reopens the event details underneath; showDetails sets detailsLayout to 4, and
                // the slideOut below then resets it to 0.
                showDetails(eventType);
            }
            slideOut(binding.awardsOverview.getRoot());
            // So the mode is set explicitly afterwards: 1 when the record came from the
            // all-entries list, 4 when it came from an event.
            detailsLayout = eventType == null ? 1 : 4;
            procedure = null;

        } else if (detailsLayout > 0) {

            // slideOut only animates tagged views, and all three panels carry tags.
            slideOut(binding.awardsOverview.getRoot());
            slideOut(binding.emptyHistory.getRoot());
            slideOut(binding.allTimerEntries.getRoot());
            binding.actionBar.actionBarTitle.setText(R.string.history);

            // Landscape also fades back to the first graph and restores the general average icon.
            if (WatchUtils.isLandscape(this)) {
                crossFadeToAverages();
                binding.procedureDetail.averageTimeWrapper.averageIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_average_time));
            }
            // Reloads with the general key and no filter, as onCreate does.
            presenter.loadProcedures("timeInMillis", null);

            eventType = null;
            detailsLayout = 0;
        } else {
            // Real close, with a scale-in and slide-out-bottom transition.
            super.finish();
            overridePendingTransition(R.anim.scale_in, R.anim.slide_out_bottom);
        }
    }

    /**
     * Moves a panel one screen width to the right; untagged views are ignored.
     */
    private void slideOut(View view) {
        if (view.getTag() != null) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            view.animate()
                    .translationX(displayMetrics.widthPixels)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .withLayer();

            // Resets to 0 whichever panel was closed, so a caller that slides another panel in
            // afterwards relies on slideIn to set the new value.
            detailsLayout = 0;
        }
    }

    /**
     * Slides a panel to x = 0 and records its tag in detailsLayout. The view must carry an Integer
     * tag, or the unboxing fails.
     */
    private void slideIn(View view) {

        // The details panel's root layout is made visible on every slide-in, whichever panel
        // moves.
        binding.emptyHistory.rootLayout.setVisibility(View.VISIBLE);

        view.animate()
                .translationX(0)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withLayer();

        detailsLayout = (Integer) view.getTag();
    }

    /**
     * Opens the record panel for one record: stores it, fills the badge, timeline and title, and
     * slides the panel in (tag 2).
     */
    private void showProcedure(TimingRecord procedure) {

        this.procedure = procedure;

        updateBadgeDetails();

        binding.awardsOverview.setProcedure(procedure);
        binding.awardsOverview.timelineEvents.setupParams(procedure);
        // The stage list is hidden when the record has no stage times.
        binding.awardsOverview.listScroll.setVisibility(procedure.hasAnyStageTime() ? View.VISIBLE : View.GONE);
        binding.awardsOverview.actionBar.actionBarTitle.setText(getString(R.string.ref).concat(" ").concat(String.valueOf(procedure.getSortIndex())));

        slideIn(binding.awardsOverview.getRoot());
    }

    private void updateBadgeDetails() {

        // Needs procedure to be set, as showProcedure does first. First-time wins over
        // beat-best-time: a record with sort index 1 that also has the beat-best badge shows only
        // the first-time badge.
        boolean firstTime = procedure.getSortIndex() == 1;
        boolean beatYourTime = procedure.getBadge() == AwardType.TYPE_BADGE_BEAT_BEST_TIME.getValue();

        int icon = -1;
        int title = -1;
        int description = -1;

        if (firstTime) {
            icon = R.drawable.badges_first_time_detail;
        } else if (beatYourTime) {
            icon = R.drawable.badges_target_detail;
        }

        if (firstTime) {
            title = R.string.first_time;
        } else if (beatYourTime) {
            title = R.string.beat_your_target;
        }

        if (firstTime) {
            description = R.string.first_time_description;
        } else if (beatYourTime) {
            description = R.string.beat_your_target_description;
        }

        // Resource ids are positive, so -1 marks that neither badge applies and the holder is
        // hidden.
        if (icon > 0) {
            binding.awardsOverview.badgeHolder.setVisibility(View.VISIBLE);

            binding.awardsOverview.badgeImage.setImageResource(icon);
            binding.awardsOverview.badgeTitle.setText(title);
            binding.awardsOverview.badgeDescription.setText(description);
        } else {
            binding.awardsOverview.badgeHolder.setVisibility(View.GONE);
        }
    }
}
