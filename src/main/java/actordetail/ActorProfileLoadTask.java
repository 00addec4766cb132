/*
 * Applies a parsed actor profile on the UI thread. When errorCode is 1000 and a result exists, it
 * stores the profile on the activity, loads its picture and puts the profile first in the works
 * list.
 */
package actordetail;

import com.bumptech.glide.Glide;
import com.ralsadex.waterfall.overseas.bean.actor.ActorRequestResult;
import com.ralsadex.waterfall.overseas.ui.actorDetail.ActorDetailActivity;

import java.util.ArrayList;

import row.DataRow;

/**
 * The main task for loading actor profile.
 */
public final class ActorProfileLoadTask implements Runnable {

    public final ActorDetailActivity activity;
    public final ActorRequestResult result;

    @Override
    public void run() {
        ActorDetailActivity activity = this.activity;
        ActorRequestResult result = this.result;
        if (result.getErrorCode() == 1000 && result.getResult() != null) {
            if ((activity.actorDetail = result.getResult()).getProfilePicture() != null) {
                Glide.with(activity).asBitmap().load(activity.actorDetail.getProfilePicture().getUrl())
                        .into(activity.profileImage);
            }
            // The profile is wrapped as a one-item row with a null code and inserted at index 0 of
            // both works and worksAdapter, so the two lists stay in the same order.
            ArrayList list = new ArrayList<>();
            list.add(result.getResult());
            DataRow rowData = new DataRow(list, null);
            activity.works.add(0, rowData);
            activity.worksAdapter.add(0, rowData);
        }
    }

    /**
     * the construct function of ActorProfileLoadTask.
     */

    public ActorProfileLoadTask(ActorDetailActivity activity, ActorRequestResult result) {
        this.activity = activity;
        this.result = result;
    }

}
