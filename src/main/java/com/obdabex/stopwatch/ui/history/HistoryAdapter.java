/*
 * Feeds a RecyclerView with one row per TimingRecord, each inflated from row_procedure into an
 * EventBinding kept by HistoryViewHolder. Binding numbers the rows in reverse, picks a badge icon,
 * and shows either a tinted image or a time view depending on whether a TimelineEvent mode is set.
 * setMode swaps that shared mode and redraws every row, and clicks hand the row's record to the
 * OnProcedureClickListener. The adapter keeps the caller's list itself, so changes to it show only
 * after a notify call.
 */
package com.obdabex.stopwatch.ui.history;

import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.EventBinding;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.award.AwardType;
import com.obdabex.stopwatch.ui.base.TimelineEvent;
import com.obdabex.stopwatch.util.WatchUtils;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    private final List<TimingRecord> procedures;
    private final OnProcedureClickListener listener;
    /**
     * A null mode selects the colour-tinted image display, and a non-null one selects the time
     * view. Unlike the other fields, it can change later through setMode.
     */
    private TimelineEvent mode;

    /**
     * Notified when a procedure row is clicked.
     */
    public interface OnProcedureClickListener {
        void onProcedureClick(TimingRecord procedure);
    }

    HistoryAdapter(TimelineEvent mode, @NonNull List<TimingRecord> procedures, @NonNull OnProcedureClickListener listener) {

        this.procedures = procedures;
        this.listener = listener;
        this.mode = mode;
    }


    public void setMode(TimelineEvent mode) {
        this.mode = mode;
        // Each row's visibility and state model depend on mode, so every bound row has to be
        // redrawn, not just one range.
        notifyDataSetChanged();
    }

    @Override
    public HistoryAdapter.HistoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        return inflateViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, final int position) {
        bindHistoryViewHolder(holder, position);
    }


    public HistoryViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {

        EventBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.row_procedure, parent, false);

        return new HistoryViewHolder(binding);
    }

    public void bindHistoryViewHolder(HistoryViewHolder holder, final int position) {

        final TimingRecord procedure = procedures.get(position);
        holder.setProcedure(procedure);
        holder.setMode(mode);
        // Rows are numbered from the bottom up. With 5 items, position 0 gets 5 and position 4
        // gets 1. The index is written into the record itself, so the model's sort index is reset
        // on every bind.
        procedure.setSortIndex(getItemCount() - position);
        holder.binding.getRoot().setTag(procedure.getSortIndex());

        holder.binding.titleView.setText(String.valueOf(procedure.getSortIndex()));

        // An index of 1 wins over the beat-best-time badge. The transparent fallback clears any
        // icon left behind by a recycled row.
        int image = procedure.getSortIndex() == 1 ? R.drawable.badges_first_time_list :
                procedure.getBadge() == AwardType.TYPE_BADGE_BEAT_BEST_TIME.getValue() ? R.drawable.badges_target_list : android.R.color.transparent;

        holder.binding.iconView.setImageResource(image);

        // Null mode derives a colour from the record's elapsed total and progress stage.
        // Rebuilding it with Color.rgb drops its alpha, so the tint is always fully opaque.
        if (mode == null) {

            int totalColor = WatchUtils.colorForProgress(procedure.getTotalElapsed(), procedure.getProgressStage());

            final int r = Color.red(totalColor);
            final int g = Color.green(totalColor);
            final int b = Color.blue(totalColor);

            // Both views' visibility is set in each branch because recycled rows may arrive in the
            // other mode.
            holder.binding.timeView.setVisibility(View.GONE);
            holder.binding.imageView.setVisibility(View.VISIBLE);
            ImageViewCompat.setImageTintList(holder.binding.imageView, ColorStateList.valueOf(Color.rgb(r, g, b)));
        } else {

            holder.binding.timeView.setVisibility(View.VISIBLE);
            holder.binding.imageView.setVisibility(View.GONE);


        }

        // The listener is set again on each bind, so a recycled view reports the record bound now
        // rather than an earlier one.
        holder.binding.getRoot().setOnClickListener(view -> listener.onProcedureClick(procedure));

    }

    @Override
    public int getItemCount() {
        return procedures.size();
    }

    /**
     * View Holder to hold an instance of {@link EventBinding}
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the generated binding so binds can reach the row's views without looking them up
         * again.
         */
        private final EventBinding binding;

        HistoryViewHolder(@NonNull EventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setProcedure(TimingRecord procedure) {
            binding.setEventModel(procedure);

        }

        public void setMode(TimelineEvent mode) {
            binding.setStateModel(mode);
        }
    }

}
