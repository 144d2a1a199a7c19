/*
 * Lists questionnaire choices, each row showing an image, a name and an optional subtitle. A tap
 * on the row's button forwards the choice to one OnChoiceClickListener. No selection state is
 * kept: a tap only reports the choice. setChoices supplies the data and redraws every row.
 */
package app.profile.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.R;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiV3.ProfileQuestionnaire;

import java.util.List;

public class ProfileChoiceAdapter extends RecyclerView.Adapter<ProfileChoiceAdapter.ChoiceViewHolder> {

    private final Context context;
    private final com.bumptech.glide.RequestManager requestManager;
    private final int layoutResId;
    private List<ProfileQuestionnaire.From.Choice> choices;
    private OnChoiceClickListener listener;

    public ProfileChoiceAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        requestManager = Glide.with(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int position) {
        ProfileQuestionnaire.From.Choice choice = choices.get(position);

        // The placeholder drawable stays in the avatar while the image loads.
        requestManager.load(choice.imageUrl)
                .placeholder(R.drawable.biz_words_image_user_profile_identity_placeholder)
                .into(holder.avatar);

        holder.title.setText(choice.name);

        // A null or empty subName hides the subtitle. INVISIBLE keeps its space in the layout.
        // Both branches set visibility because a recycled holder may still show the previous row's
        // subtitle.
        if(choice.subName != null && !choice.subName.isEmpty()) {
            holder.subTitle.setText(choice.subName);
            holder.subTitle.setVisibility(View.VISIBLE);
        } else {
            holder.subTitle.setVisibility(View.INVISIBLE);
        }

        // Each bind replaces the listener left by the holder's previous row, capturing this row's
        // choice; the tracking call runs even with no listener.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChoiceClicked(choice);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @NonNull
    @Override
    public ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new ChoiceViewHolder(view);
    }

    public void setChoices(List<ProfileQuestionnaire.From.Choice> choices) {
        this.choices = choices;
        notifyDataSetChanged();
    }

    public void setOnChoiceClickListener(OnChoiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Before setChoices is called the list is null and no rows are shown.
        return this.choices == null ? 0 : choices.size();
    }

    /**
     * 回调
     */
    public interface OnChoiceClickListener {
        void onChoiceClicked(ProfileQuestionnaire.From.Choice choice);
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView title;
        public TextView subTitle;
        public View button;

        public ChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.sub_title);
            button = itemView.findViewById(R.id.btn);
        }
    }
}
