package com.ralsadex.waterfall.overseas.live2.timeline;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.R;

import app.analytics.EpgTimeState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The EPG's time line: one label a half hour from the start to the end of the range, each as wide
 * as the programmes' half hour (value_540); the first slot is cut to the next half hour.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.SlotHolder> {
    private static final long HALF_HOUR = 30 * 60 * 1000L;

    public final Context context;
    public final String epgType;
    private final List<long[]> slots = new ArrayList<>();
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public TimeLineAdapter(Context context, String epgType) {
        this.context = context;
        this.epgType = epgType;
    }

    /** Sets the range; the home guide's range also starts its time marker (EpgTimeState). */
    public void setRange(long start, long end) {
        if ("home_epg".equals(epgType)) {
            EpgTimeState.startTime = start;
        }
        slots.clear();
        long slotStart = start;
        while (slotStart < end) {
            long slotEnd = Math.min((slotStart / HALF_HOUR + 1) * HALF_HOUR, end);
            slots.add(new long[]{slotStart, slotEnd});
            slotStart = slotEnd;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SlotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        label.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        label.setTextColor(0xB3FFFFFF);
        return new SlotHolder(label);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotHolder holder, int position) {
        long[] slot = slots.get(position);
        float halfHourWidth = context.getResources().getDimension(R.dimen.value_540);
        int width = Math.round((slot[1] - slot[0]) * halfHourWidth / HALF_HOUR);
        holder.label.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.label.setText(slot[0] % HALF_HOUR == 0 ? format.format(new Date(slot[0])) : "");
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public static final class SlotHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public SlotHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
