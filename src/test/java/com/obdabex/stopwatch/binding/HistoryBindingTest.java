/*
 * Inflates the history screen layout through data binding and checks the generated binding it
 * gets. The same layout resolves to a different MainScreenBinding subclass per device
 * configuration, and the tests walk the fields generated for nested includes. The last test sets a
 * statistics model and shows that its values reach the included text views only after the main
 * looper runs the pending bind.
 */
package com.obdabex.stopwatch.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingStatistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HistoryBindingTest {

    private MainScreenBinding inflateHistory() {
        Context context = RuntimeEnvironment.getApplication();
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_history, new FrameLayout(context), false);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void phoneGetsTheDefaultFoldersBindingsWithItsIncludesAndIds() {
        MainScreenBinding binding = inflateHistory();

        // A 360dp-wide portrait screen gets the ScrollGraphBinding variant.
        assertTrue(binding instanceof ScrollGraphBinding);
        assertSame(binding.getRoot(), binding.rootLayout);
        assertEquals(R.id.graph, binding.graph.getId());
        assertEquals(R.id.scroll_view, binding.scrollView.getId());
        // Includes nested in the tagged view inside the scroll view, and includes of includes.
        assertTrue(binding.summaryEvents instanceof ProcedureListBinding);
        assertTrue(binding.procedureDetail instanceof LastSessionsBinding);
        assertEquals(AverageBindingImpl.class, binding.procedureDetail.averageTimeWrapper.getClass());
        assertEquals(ProcedureHeaderBinding.class, binding.emptyHistory.graphList.header.getClass());
        assertEquals(R.id.label, binding.emptyHistory.graphList.header.label.getId());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void tabletInLandscapeGetsTheVariantOfEachFolder() {
        MainScreenBinding binding = inflateHistory();

        // A landscape screen at least 800dp wide gets DashboardBinding, where the guideline view
        // exists.
        assertTrue(binding instanceof DashboardBinding);
        assertNotNull(binding.guideline);
        assertTrue(binding.procedureDetail instanceof SummaryGraphBinding);
        assertTrue(binding.procedureDetail.averageTimeWrapper instanceof AverageDeviationTextBinding);
        assertTrue(binding.emptyHistory instanceof GraphSummaryBinding);
        assertTrue(binding.emptyHistory.graphList.header instanceof ProcedureHeaderCopyBinding);
        assertTrue(binding.allTimerEntries instanceof AwardsSummaryBinding);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void modelReachesTheIncludedViewsOnceTheMainThreadRuns() {
        MainScreenBinding binding = inflateHistory();
        TimingStatistics statistics = new TimingStatistics();
        statistics.setDiagnosisValueZeroCount(3);
        statistics.setDiagnosisValueOneCount(2);
        // Counts of 3 and 2 for the two diagnosis values and 1 treated, so the derived total of 5
        // differs from every input.
        statistics.setTreatedCount(1);

        binding.setModel(statistics);
        // setModel only schedules the bind, so it stays pending until the main looper is idled.
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();

        SummaryDetailBaseBinding counts = binding.summaryEvents.summaryInclude;
        assertEquals("3", counts.firstText.getText().toString());
        assertEquals("2", counts.secondText.getText().toString());
        // The third text shows 5, the two diagnosis counts added (3 + 2); the treated count of 1
        // is not part of it.
        assertEquals("5", counts.thirdText.getText().toString());
        assertTrue(binding.procedureDetail.averageTimeWrapper.deviationText.getText().toString().startsWith("Standard deviation"));
    }
}
