/*
 * Checks that FormFieldView copies its formTitle and formHint attributes onto its inner title and
 * edit views. It also checks that the clear button is shown only while the field holds text.
 */
package com.obdabex.stopwatch.ui.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormFieldViewTest {

    @Test
    public void showsTitleAndHintAndClearButtonOnlyWithText() {
        FormFieldView field = new FormFieldView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.formTitle, "Needle")
                .addAttribute(R.attr.formHint, "hh:mm").build());

        assertEquals("Needle", ((TextView) field.findViewById(R.id.input_title)).getText().toString());
        assertEquals("hh:mm", ((TextView) field.findViewById(R.id.input_edit)).getHint().toString());
        // Any non-empty text makes the clear button visible.
        field.setText("14:30");
        assertEquals(View.VISIBLE, field.getClearButton().getVisibility());
        // Going back to empty text hides the button with GONE, so it takes no space, rather than
        // INVISIBLE.
        field.setText("");
        assertEquals(View.GONE, field.getClearButton().getVisibility());
    }
}
