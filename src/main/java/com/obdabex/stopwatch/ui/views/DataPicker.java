/*
 * Shows either a time wheel pair or a single list wheel, chosen once from the pickerType XML
 * attribute: TIME uses an hour wheel (0–23) and a minute wheel (0–59), and STRING uses one wheel
 * over a caller-supplied array. The constructor reads the mode before initViews runs. initViews
 * inflates the four wheels and turns off saved state on each. It restyles each divider, configures
 * the chosen mode, and wires one shared listener that forwards changes of the primary, hour and
 * minute wheels to the registered OnValueChangedListener. The public getters and setters check the
 * mode and log and return instead of acting when it does not match.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.obdabex.stopwatch.R;

import java.lang.reflect.Field;

public class DataPicker extends FrameLayout {

    private static final String TAG = "DataPicker";
    private NumberPicker primaryPicker, hourPicker, minutePicker, extraPicker;
    private Type type;
    private OnValueChangedListener onValueChangedListener;
    private NumberPicker.OnValueChangeListener valueChangeListener;
    private boolean locked;

    public DataPicker(Context context) {
        this(context, null);
    }

    public DataPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DataPicker, 0, 0);
        // A missing attribute falls back to 0, which fromValue maps to TIME; any value other than
        // 0 or 1 makes fromValue throw IllegalArgumentException, so inflating the view fails.
        int type = typedArray.hasValue(R.styleable.DataPicker_pickerType) ? typedArray.getInt(R.styleable.DataPicker_pickerType, 0) : 0;
        typedArray.recycle();
        // The mode has to be set before initViews, because initViews switches on it to configure
        // the wheels.
        this.type = Type.fromValue(type);
        initViews();
    }

    public void setStringValues(String[] arr) {
        if (type != Type.STRING) {
            Log.v(TAG, "The picker needs to have a type equal to \"Type.STRING\" if you want to set this");
            return;
        }

        // A null array throws NullPointerException here, before any wheel is touched.
        Log.d("Strings :", String.valueOf(arr.length));
        // The old values go before the range changes and the new ones come after it, so the
        // wheel never indexes past either array.
        primaryPicker.setDisplayedValues(null);
        primaryPicker.setMinValue(0);
        primaryPicker.setMaxValue(arr.length - 1);
        primaryPicker.setDisplayedValues(arr);
    }

    /**
     * The time is joined without zero padding, so hour 9 and minute 5 give "9:5". In STRING mode
     * the wheel minimum is 0, so the wheel value is also the index into the displayed array.
     */
    public String getValue() {
        if (type == Type.TIME) {
            return hourPicker.getValue() + ":" + minutePicker.getValue();
        } else if (type == Type.STRING) {
            return primaryPicker.getDisplayedValues()[primaryPicker.getValue()];
        }
        return "";
    }

    /**
     * Only the upper bounds are checked here. Anything else is handed straight to the wheels,
     * whose ranges configureTimeMode set to 0–23 and 0–59.
     */
    public void setTime(int hours, int minutes) {

        if (locked)
            return;
        if (type != Type.TIME) {
            Log.e(TAG, "The picker needs to have a type equal to \"Type.TIME\" if you want to set this");
            return;
        }
        if (hours > 23) {
            Log.e(TAG, "hours should be a value between 0 and 23");
            return;
        }
        if (minutes > 59) {
            Log.e(TAG, "minutes should be a value between 0 and 59");
            return;
        }
        hourPicker.setValue(hours);
        minutePicker.setValue(minutes);

    }

    /**
     * Returns the index into the array last given to setStringValues, or -1 when the picker is not
     * in STRING mode.
     */
    public int getPosition() {
        if (type != Type.STRING) {
            Log.v(TAG, "The picker needs to have a type equal to \"Type.STRING\" if you want to get position");
            return -1;
        }
        return primaryPicker.getValue();
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    /**
     * Locking is one-way, since no method clears the flag. It only stops setTime; scrolling by the
     * user and setStringValues still change the wheels.
     */
    public void lock() {
        this.locked = true;
    }

    /**
     * The numeric values must match the pickerType attribute values, because the constructor maps
     * the attribute through fromValue.
     */
    public enum Type {
        TIME(0),
        STRING(1);

        private int value;

        Type(int v) {
            this.value = v;
        }

        static Type fromValue(int v) {
            for (Type t : Type.values()) {
                if (t.value == v) {
                    return t;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public interface OnValueChangedListener {
        void onValueChanged();
    }

    public Type getType() {
        return type;
    }

    /**
     * The inflated layout must contain picker_1 to picker_4. Every wheel is set up before the mode
     * is configured, and listeners are attached last.
     */
    private void initViews() {

        addView(inflate(getContext(), R.layout.view_time_picker, null));
        primaryPicker = findViewById(R.id.picker_1);
        hourPicker = findViewById(R.id.picker_2);
        minutePicker = findViewById(R.id.picker_3);
        extraPicker = findViewById(R.id.picker_4);

        setupPicker(primaryPicker);
        setupPicker(extraPicker);
        setupPicker(hourPicker);
        setupPicker(minutePicker);

        switch (type) {
            case TIME:
                configureTimeMode();
                break;
            case STRING:
                configureStringMode();
                break;
        }

        setupListeners();
    }

    private void setupListeners() {
        // One lambda serves three wheels and ignores which wheel moved and its old and new values,
        // so the listener has to call getValue or getPosition to read the new state. Because the
        // listener is looked up at event time, it may be registered after construction.
        // extraPicker gets no listener.
        valueChangeListener = (picker, oldVal, newVal) -> {
            if (onValueChangedListener != null)
                onValueChangedListener.onValueChanged();
        };
        primaryPicker.setOnValueChangedListener(valueChangeListener);
        hourPicker.setOnValueChangedListener(valueChangeListener);
        minutePicker.setOnValueChangedListener(valueChangeListener);
    }

    private void configureTimeMode() {
        // In TIME mode the primary and extra wheels each hold a single blank entry.
        primaryPicker.setDisplayedValues(new String[]{" "});
        extraPicker.setDisplayedValues(new String[]{" "});
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
    }

    private void configureStringMode() {
        hourPicker.setVisibility(View.GONE);
        minutePicker.setVisibility(View.GONE);
        extraPicker.setVisibility(View.GONE);
        // STRING mode starts with a single "None" entry until the caller supplies real values.
        // This goes through setStringValues, which works here only because type is already STRING.
        setStringValues(new String[]{"None"});
    }

    private void setupPicker(NumberPicker picker) {
        // With saving disabled, the framework does not restore wheel positions after a
        // configuration change, so the wheels start from what the constructor sets.
        disableSaveState(picker);
        setDividerColor(picker);
    }

    private void setDividerColor(NumberPicker picker) {
        // The divider drawable is set by reflection on NumberPicker's private mSelectionDivider
        // field. If no field has that name, the loop ends without a change and the default divider
        // stays. The break stops after the first match, and any exception is only logged.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, getResources().getDrawable(R.drawable.divider));
                } catch (IllegalArgumentException e) {
                    Log.v(TAG, "Illegal Argument Exception");
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    Log.v(TAG, "Resources NotFound");
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    Log.v(TAG, "Illegal Access Exception");
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private void disableSaveState(NumberPicker picker) {
        picker.setSaveFromParentEnabled(false);
        picker.setSaveEnabled(false);
    }
}
