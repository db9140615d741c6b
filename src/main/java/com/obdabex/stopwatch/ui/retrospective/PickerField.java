/*
 * Immutable triple binding one form field view and its picker to the timeline event whose time
 * they edit, so loops over a list of these can route clicks, clears and value changes to the right
 * stage.
 */
package com.obdabex.stopwatch.ui.retrospective;

import com.obdabex.stopwatch.ui.base.TimelineEvent;
import com.obdabex.stopwatch.ui.views.DataPicker;
import com.obdabex.stopwatch.ui.views.FormFieldView;

public class PickerField {
    private final FormFieldView formField;
    private final DataPicker picker;
    private final TimelineEvent stroke;

    public PickerField(FormFieldView formField, DataPicker picker, TimelineEvent stroke) {
        this.formField = formField;
        this.picker = picker;
        this.stroke = stroke;
    }

    public FormFieldView getFormField() {
        return formField;
    }

    public DataPicker getPicker() {
        return picker;
    }

    public TimelineEvent getStroke() {
        return stroke;
    }
}
