/*
 * Shows a single icon from the buttonIcon attribute in the view_icon_button layout, over a dark
 * teal selector background set on this view.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdabex.stopwatch.R;

public class IconButton extends FrameLayout {

    public IconButton(Context context) {
        this(context, null);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IconButton, 0, 0);

        inflateLayout();
        try {
            // A missing attribute yields resource id 0. The finally block recycles the TypedArray
            // even if setup throws.
            int iconResId = array.getResourceId(R.styleable.IconButton_buttonIcon, 0);
            setupButton(iconResId);
        } finally {
            array.recycle();
        }
    }

    private void inflateLayout() {
        addView(inflate(getContext(), R.layout.view_icon_button, null));
    }

    private void setupButton(int iconRes) {
        setBackgroundResource(R.drawable.button_dark_teal_selector);
        ((ImageView)findViewById(R.id.icon)).setImageResource(iconRes);
    }
}
