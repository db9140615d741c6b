/*
 * Text button built from view_my_button. When created from XML, it takes its label from buttonText
 * and its background from buttonBackground, falling back to the blue oval selector. The code-only
 * constructor keeps the layout's own defaults.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

public class MyButton extends FrameLayout {

    private String text;

    public MyButton(Context context) {
        super(context);
        inflateLayout();
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyButton, 0, 0);
        try {
            setButtonText(array.getString(R.styleable.MyButton_buttonText));
            // The background goes on the inner container, not on this FrameLayout.
            setButtonBackground(array.getResourceId(R.styleable.MyButton_buttonBackground, R.drawable.button_oval_blue_selector));
        } finally {
            array.recycle();
        }

    }

    private void setButtonBackground(int backgroundRes) {
        findViewById(R.id.container).setBackground(ContextCompat.getDrawable(getContext(), backgroundRes));
    }

    private void inflateLayout() {
        addView(inflate(getContext(), R.layout.view_my_button, null));
    }

    public void setButtonText(String text) {
        // A null text leaves the label empty.
        this.text = text;
        ((TextView) findViewById(R.id.text)).setText(text);
    }
}
