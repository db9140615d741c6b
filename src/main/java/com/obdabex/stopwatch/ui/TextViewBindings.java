/*
 * Static helpers that fill TextViews and form fields from the stopwatch's models and string
 * resources.
 */
package com.obdabex.stopwatch.ui;

import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.views.FormFieldView;

public class TextViewBindings {

    public static void setStrokeType(TextView textView, int strokeTypeIndex) {
        // A negative index leaves the text unchanged; any other index must lie inside the
        // stroke_type array.
        if (strokeTypeIndex > -1) {
            String[] type = textView.getContext().getResources().getStringArray(R.array.stroke_type);
            textView.setText(type[strokeTypeIndex]);
        }
    }

    public static void setIschemicSummary(TextView textView, TimingStatistics statistics) {
        float percent = 0f;
        // The guard avoids dividing by zero and then shows 0.0. For example, 3 treated out of 4
        // gives 3 * 100 / 4 = 75, formatted as "75.0".
        if (statistics.getDiagnosisValueOneCount() > 0) {
            percent = (statistics.getTreatedCount() * 100f) / statistics.getDiagnosisValueOneCount();
        }
        textView.setText(textView.getContext().getResources()
                .getString(R.string.stroke_ischemic_summary, String.format("%.1f", percent)));
    }

    public static void setFormText(FormFieldView view, String text) {
        view.setText(text);
    }
}
