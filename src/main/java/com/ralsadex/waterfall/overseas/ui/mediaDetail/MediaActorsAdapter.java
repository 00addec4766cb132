/*
 * Shows the first few actors of a media item as focusable name chips for a RecyclerView. setActors
 * replaces the list and refreshes the view, and getItemCount caps how many rows are shown. Each
 * row is built in code as a BreathContainerView holding an icon and a name TextView. The name view
 * carries the actor as its tag and gets focus and click listeners that are given this adapter.
 * Callers can register an OnActorsClickListener on the adapter.
 */
package com.ralsadex.waterfall.overseas.ui.mediaDetail;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.v3.SimpleActor;

import java.util.ArrayList;
import java.util.List;

import listener.ActorFocusListener;
import constants.AnimationConstants;

public class MediaActorsAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose entries are cast to SimpleActor during binding.
     */
    public ArrayList actors = new ArrayList();

    /**
     * Display cap applied in getItemCount.
     */
    public int maxItemCount = 3;
    public final void setActors(List<SimpleActor> list) {

        // A null or empty list returns early, so the previously shown actors stay and no refresh
        // is sent.
        if (list == null || list.isEmpty()) {
            return;
        }
        actors.clear();
        actors.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        if (actors != null && actors.size() > 0) {
            // For example, five actors give min(5, 3) = 3 rows.
            return Math.min(actors.size(), maxItemCount);
        } else {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Index 1 is the TextView, because onCreateViewHolder adds the icon first (index 0) and
        // the text second.
        View view = ((ViewGroup) ((ActorViewHolder) holder).itemView).getChildAt(1);
        ((TextView) view).setText(((SimpleActor) actors.get(position)).getName());
        // The tag lets the focus and click listeners read the actor straight from the view.
        view.setTag(actors.get(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        Drawable drawable = ResourcesCompat.getDrawable(parent.getContext().getResources()
                , R.drawable.actor_icon, parent.getContext().getTheme());
        imageView.setImageDrawable(drawable);
        // These LayoutParams sizes, and the margin of 16 below, are raw pixel values.
        FrameLayout.LayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams(28, 28);
        imageViewLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        int padding = AnimationConstants.actorTextPadding;
        textView.setPadding(padding, 0, padding, 0);
        int fontSize = parent.getContext()
                .getResources()
                .getDimensionPixelSize(com.ralsadex.videoad.R.dimen.value_320dpi_14sp_px);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        int fontColor = textView.getResources().getColor(android.R.color.white);
        textView.setTextColor(fontColor);
        // Both listeners get the adapter, so they can reach its actors and actorsClickListener.
        textView.setOnFocusChangeListener(new ActorFocusListener(this));
        textView.setOnClickListener(new ActorClickListener(this));
        int padding_add = AnimationConstants.actorBreathSize;

        BreathContainerView breathContainerView = new BreathContainerView(parent.getContext(), null);
        // The field is set directly rather than through setBreathSize, so no layout request is
        // made while the view is not yet attached.
        breathContainerView.breathSize = padding_add;

        FrameLayout.LayoutParams textViewLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.gravity = Gravity.CENTER;
        textViewLayoutParams.setMarginStart(16);
        breathContainerView.addView(imageView, imageViewLayoutParams);
        breathContainerView.addView(textView, textViewLayoutParams);
        return new MediaActorsAdapter.ActorViewHolder(breathContainerView);
    }

    public OnActorsClickListener actorsClickListener;

    public void setOnActorsClickListener(OnActorsClickListener listener) {
        actorsClickListener = listener;
    }

    public interface OnActorsClickListener {
        void onActorClick(View view, SimpleActor actor);
    }

    public static final class ActorViewHolder extends RecyclerView.ViewHolder {
        public ActorViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
