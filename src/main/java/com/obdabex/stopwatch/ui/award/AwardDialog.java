/*
 * Shows an award popup as a frameless dialog. newInstance stores the AwardType value in the
 * arguments. onCreateView inflates the layout and wires the done button. onViewCreated then uses
 * the stored value as a row index into AWARD_RESOURCES to fill the image, headline, headline
 * color, subtext and description.
 */
package com.obdabex.stopwatch.ui.award;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.AwardBinding;

public class AwardDialog extends DialogFragment {

    private View.OnClickListener closeListener;

    private AwardBinding binding;

    // Per award type: image, headline, subtext, description, headline color
    private final static int[][] AWARD_RESOURCES = new int[][]{
        { R.drawable.badges_first_time, R.string.first_time, R.string.congratulations, R.string.first_time_popup_description, R.color.darkAqua },
        { R.drawable.badges_target, R.string.beat_your_target, R.string.congratulations, R.string.beat_your_target_popup_description, R.color.darkAqua },
        { R.drawable.gold_medal, R.string.gold_title, R.string.congratulations, R.string.gold_level_details, R.color.yellow},
        { R.drawable.platinium_medal, R.string.platinum_title, R.string.congratulations, R.string.platinum_level_details, R.color.award_platinum},
        { R.drawable.diamond_medal, R.string.diamond_title, R.string.congratulations, R.string.diamond_level_details, R.color.award_diamond},
    };

    /**
     * Only the type's int value travels in the arguments, so the dialog can be rebuilt from them
     * after recreation.
     */
    public static AwardDialog newInstance(AwardType type) {
        AwardDialog dialog = new AwardDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type.getValue());
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AwardDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inf = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inf, R.layout.dialog_award_earned_popup, container, false);
        // The listener is read here, so setCloseListener must be called before the view is
        // created; otherwise the button just dismisses, allowing state loss.
        binding.awardDoneButton.setOnClickListener(closeListener != null
                ? closeListener : v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only values 0 to 4 match a row; an index outside the table throws
        // ArrayIndexOutOfBoundsException.
        int awardType = getArguments().getInt("TYPE", 0);
        int[] awardResources = AWARD_RESOURCES[awardType];
        binding.awardImage.setImageResource(awardResources[0]);
        binding.awardHeadline.setText(awardResources[1]);
        binding.awardHeadline.setTextColor(getResources().getColor(awardResources[4]));
        // A zero subtext id hides the field; every row now in the table has a subtext.
        if (awardResources[2] > 0) {
            binding.awardSubtext.setText(awardResources[2]);
        } else {
            binding.awardSubtext.setVisibility(View.GONE);
        }
        binding.awardDescription.setText(awardResources[3]);

        super.onViewCreated(view, savedInstanceState);
    }
}
