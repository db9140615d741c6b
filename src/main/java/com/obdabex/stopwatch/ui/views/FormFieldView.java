/*
 * Builds a labelled text field from view_form_field, taking its title and hint from the formTitle
 * and formHint XML attributes. setText shows the clear button only while there is text, and
 * callers handle its clicks through getClearButton.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

public class FormFieldView extends FrameLayout {

    private TextView inputEdit;
    private final View clearButton;

    public FormFieldView(Context context) {
        this(context, null);
    }

    public FormFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated before the attributes are read, so the lookups below find its
        // children. During construction the view has no parent, so getRootView resolves to this
        // view.
        inflateLayout();

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FormFieldView, 0, 0);
        String title = array.getString(R.styleable.FormFieldView_formTitle);
        String hint = array.getString(R.styleable.FormFieldView_formHint);
        array.recycle();
        ((TextView) getRootView().findViewById(R.id.input_title)).setText(title);
        inputEdit = (TextView) getRootView().findViewById(R.id.input_edit);
        inputEdit.setHint(hint);
        clearButton = getRootView().findViewById(R.id.clear_button);
    }

    private void inflateLayout() {
        addView(inflate(getContext(), R.layout.view_form_field, null));
    }

    /**
     * text must be non-null. Empty text hides the clear button with GONE, so it takes no space;
     * any other text shows it.
     */
    public void setText(String text) {
        inputEdit.setText(text);
        clearButton.setVisibility(text.isEmpty()
                ? View.GONE
                : View.VISIBLE
        );
    }

    public View getClearButton() {
        return clearButton;
    }
}
