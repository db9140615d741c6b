/*
 * Tests DataPicker in its two modes. A picker set to string mode through an attribute set and
 * filled from a string-array resource starts on its first entry. A picker built with no attributes
 * keeps the time it was given before lock and ignores later ones.
 */
package com.obdabex.stopwatch.ui.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obdabex.stopwatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataPickerTest {

    @Test
    public void stringModeFromAttributeListsTheDiagnoses() {
        Application app = RuntimeEnvironment.getApplication();
        // The pickerType attribute is passed through a built attribute set, the same way a layout
        // would pass it.
        DataPicker picker = new DataPicker(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pickerType, "string").build());
        picker.setStringValues(app.getResources().getStringArray(R.array.stroke_picker));

        assertEquals(DataPicker.Type.STRING, picker.getType());
        // With no selection made, the position stays on the first entry.
        assertEquals(0, picker.getPosition());
        assertEquals("Hemorrhagic stroke", picker.getValue());
    }

    @Test
    public void timeModeIgnoresSetTimeOnceLocked() {
        DataPicker picker = new DataPicker(RuntimeEnvironment.getApplication());
        picker.setTime(9, 5);
        picker.lock();
        picker.setTime(10, 30);

        // Hour and minute are joined without padding, so 9 and 5 read "9:5", and the 10:30 set
        // after lock is dropped.
        assertEquals("9:5", picker.getValue());
        assertEquals(-1, picker.getPosition());
    }
}
