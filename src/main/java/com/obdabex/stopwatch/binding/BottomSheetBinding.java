/*
 * Holds fixed references to the views of the stage bottom sheet, so callers use fields instead of
 * view lookups. A concrete subclass maps the layout and passes each view to this constructor. The
 * constructor forwards the root and the local field count to ViewDataBinding and stores the seven
 * views, which are final and never reassigned.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds the views of the stage bottom sheet: the sheet that carries the BottomSheetBehavior, its
 * toggle icon and one button per procedure stage.
 */
public abstract class BottomSheetBinding extends ViewDataBinding {
    public final ImageView bloodResultButton;
    public final ImageView ctScanButton;
    public final ImageView groinButton;
    public final ImageView needleButton;
    public final ImageView recanalizationButton;
    public final LinearLayout sheet;
    public final ImageView toggleIcon;

    /**
     * The parameters come in alphabetical field order, not in layout or slot order. A subclass
     * must pass blood result first and toggle icon last, whatever slots those views use.
     */
    protected BottomSheetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        ImageView bloodResultButton, ImageView ctScanButton, ImageView groinButton,
        ImageView needleButton, ImageView recanalizationButton, LinearLayout sheet,
        ImageView toggleIcon) {
        super(bindingComponent, root, localFieldCount);
        this.bloodResultButton = bloodResultButton;
        this.ctScanButton = ctScanButton;
        this.groinButton = groinButton;
        this.needleButton = needleButton;
        this.recanalizationButton = recanalizationButton;
        this.sheet = sheet;
        this.toggleIcon = toggleIcon;
    }
}
