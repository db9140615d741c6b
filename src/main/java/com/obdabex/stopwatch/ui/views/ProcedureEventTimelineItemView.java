/*
 * Builds one row of an event timeline with an icon, a title and a time text. Every constructor
 * inflates the same layout straight into this view and keeps references to the three children.
 * bindEvent picks the icon and title for a TimelineEvent and passes the time on to setTime.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

public class ProcedureEventTimelineItemView extends FrameLayout {

    private ImageView eventImage;
    private TextView titleView, timeView;

    public ProcedureEventTimelineItemView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ProcedureEventTimelineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ProcedureEventTimelineItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private View inflateLayout(Context context) {
        // With attachToRoot set to true, inflate returns this view, so the lookups search the
        // children just added.
        View view = LayoutInflater.from(context).inflate(R.layout.view_procedure_event_timeline_item, this, true);
        eventImage = view.findViewById(R.id.image_event);
        titleView = view.findViewById(R.id.title_event);
        timeView = view.findViewById(R.id.time_event);
        return view;
    }


    /**
     * A null or empty time leaves the previous text in place instead of clearing it.
     */
    public void setTime(String time) {
        if (time == null || time.isEmpty())
            return;
        timeView.setText(time);
    }

    public void bindEvent(String eventTime, TimelineEvent event) {
        // The CT scan icon and title are the defaults for any TimelineEvent constant the switch
        // does not list.
        int drawable = R.drawable.ic_ct_scan, title = R.string.time_to_ct;
        if (event != null) {
            switch (event) {
                case NEDDLE:
                    drawable = R.drawable.ic_needle;
                    title = R.string.time_to_needle;
                    break;
                case GROIN:
                    drawable = R.drawable.ic_groin;
                    title = R.string.time_to_groin;
                    break;
                case RECANALIZATION:
                    drawable = R.drawable.ic_recanalisation;
                    title = R.string.time_to_recanalisation;
                    break;
                case CT_SCAN:
                    drawable = R.drawable.ic_ct_scan;
                    title = R.string.time_to_ct;
                    break;
                case BLOOD_RESULT:
                    drawable = R.drawable.ic_blood_result;
                    title = R.string.time_to_blood_results;
                    break;
            }
        } else {
            // -1 marks "no event" for the display step below.
            drawable = -1;
            title = -1;
        }
        // The time is set first. A missing time keeps the old text, while the icon and title still
        // change. With no event (-1) there is no icon and no title to show.
        setTime(eventTime);
        eventImage.setImageDrawable(drawable == -1 ? null : ContextCompat.getDrawable(getContext(), drawable));
        titleView.setText(title == -1 ? "" : getResources().getText(title));
    }
}
