/*
 * Displays one procedure event as an icon, a title and a time line. The constructors that take an
 * AttributeSet inflate the layout and then fill these views from XML attributes. The context-only
 * constructor only inflates, so the views keep what the layout sets. setSubtitle can later replace
 * the time line.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

public class ProcedureEventView extends FrameLayout {

    private ImageView imageView;
    private TextView titleView;
    private TextView timeView;

    public ProcedureEventView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ProcedureEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, inflateLayout(context), context);
    }

    public ProcedureEventView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, inflateLayout(context), context);
    }

    private View inflateLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_procedure_event_item, this, true);
        imageView = view.findViewById(R.id.image_event);
        titleView = view.findViewById(R.id.title_event);
        timeView = view.findViewById(R.id.time_event);
        return view;
    }

    /**
     * Without eventImage the icon falls back to ic_ct_scan. Both eventTitle and eventTime must be
     * given, because their text is passed straight to toString.
     */
    private void applyAttributes(AttributeSet attrs, View view, Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ProcedureEventView, 0, 0);

        try {
            int imageResourceId = styledAttributes.getResourceId(R.styleable.ProcedureEventView_eventImage, R.drawable.ic_ct_scan);

            imageView.setImageResource(imageResourceId);

            String title = styledAttributes.getText(R.styleable.ProcedureEventView_eventTitle).toString();
            titleView.setText(title);

            String time = styledAttributes.getText(R.styleable.ProcedureEventView_eventTime).toString();
            timeView.setText(time);
        } finally {
            // Done in finally so the TypedArray is recycled even when reading an attribute throws.
            styledAttributes.recycle();
        }
    }

    public void setSubtitle(String subtitle) {
        // A null or empty subtitle keeps the current time text.
        if(subtitle == null || subtitle.isEmpty()) return;
        // The subtitle is inserted into the summary_event_item_subtitle format string and then
        // replaces the time text.
        String summarySub = String.format(getResources().getString(R.string.summary_event_item_subtitle), subtitle);
        timeView.setText(summarySub);
    }

}
