package detail;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ralsadex.waterfall.overseas.bean.v3.MediaDetail;
import com.ralsadex.waterfall.overseas.databinding.DialogMediaDescriptionLayoutBinding;
import com.ralsadex.waterfall.overseas.ui.mediaDetail.MediaDetailItemView;

/** Opens the full description of the title (name, tags, rating and text) over the detail page. */
public final class DescriptionClickListener implements View.OnClickListener {
    public final MediaDetailItemView itemView;

    public DescriptionClickListener(MediaDetailItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        MediaDetail detail = itemView.mediaDetail;
        if (detail == null) {
            return;
        }
        DialogMediaDescriptionLayoutBinding binding = DialogMediaDescriptionLayoutBinding.inflate(LayoutInflater.from(v.getContext()));
        binding.descriptionMediaName.setText(detail.getTitle());
        binding.descriptionMediaTag.setText(itemView.mediaTagView.getText());
        binding.descriptionMediaClassification.setText(detail.getClassification());
        binding.descriptionMediaNotRated.setVisibility(TextUtils.isEmpty(detail.getClassification()) ? View.VISIBLE : View.GONE);
        binding.descriptionMediaDescription.setText(detail.getDescription());
        Dialog dialog = new Dialog(v.getContext());
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }
}
