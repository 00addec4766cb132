/*
 * A padded FrameLayout that inflates an info layout holding label, name and description text views
 * and fills them from an ActorDetail. Both constructors end in the two-argument one, so the views
 * are set up exactly once.
 */
package com.ralsadex.waterfall.overseas.ui.actorDetail;

import device.ConfigValues;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsadex.waterfall.overseas.R;
import com.ralsadex.waterfall.overseas.bean.actor.ActorDetail;

public class ActorDetailView extends FrameLayout {
  public TextView labelView;
  public TextView nameView;
  public TextView descriptionView;
  public ActorDetail actorDetail;

  public ActorDetailView(Context context){
    this(context,null);
  }

  private void setUpView(Context context){
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // Inflated with attachToRoot false and then added explicitly after the padding is set.
    View detailView = layoutInflater.inflate(R.layout.actor_detail_info_layout,this,false);
    nameView = detailView.findViewById(R.id.actor_name);
    labelView = detailView.findViewById(R.id.actor_label);
    descriptionView = detailView.findViewById(R.id.actor_description);
    setPadding(ConfigValues.Value50,ConfigValues.Value34,ConfigValues.Value10,ConfigValues.Value34);
    addView(detailView);
  }

  public ActorDetailView(Context context,AttributeSet attributeSet){
    super(context,attributeSet);
    setUpView(context);
  }

  /**
   * Assumes a non-null detail; it keeps the reference and copies its label, name and description
   * into the text views.
   */
  public void setActorDetail(ActorDetail actorDetail) {
    this.actorDetail = actorDetail;
    labelView.setText(actorDetail.getLabel());
    nameView.setText(actorDetail.getName());
    descriptionView.setText(actorDetail.getDescription());
  }
}
