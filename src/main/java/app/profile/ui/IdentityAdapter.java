/*
 * Shows identity choices in a list, laid out in one of two styles picked by roleMode at
 * construction. Each row is bound from a ProfileRoleViewModel. A tap on the row's button reports
 * the choice to the single IdentityClickListener, and may also report the view model and its
 * position, depending on the style and on checkable. Whether a row is selected is read from the
 * view model's getSelected and is never stored here, so callers update the models and then call
 * setIdentities to redraw. Every image loads through one Glide RequestManager tied to the
 * constructor's context.
 */
package app.profile.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.R;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiV3.ProfileQuestionnaire.Identity;

import java.util.List;

public class IdentityAdapter extends RecyclerView.Adapter<IdentityAdapter.IdentityViewHolder> {

    private final Context context;
    private final com.bumptech.glide.RequestManager requestManager;
    private final int layoutResId;
    private List<ProfileRoleViewModel> identities;
    private IdentityClickListener listener;
    /**
     * In the old style, true makes a tap also report the item and makes the shadow mark selected
     * rows; false makes the shadow show only while the button is held down.
     */
    private boolean checkable;
    /**
     * true if show identity in new style, false if in old style
     */
    private boolean roleMode;

    /**
     * Click handler for new-style rows: whenever a listener is set it reports the choice first and
     * then the item, whatever checkable says; the tracking call runs even with no listener.
     */
    @SensorsDataInstrumented
    private void onChoiceClicked(Identity.Choice choice, int position, View view) {
        if (listener != null) {
            listener.onChoiceSelected(choice);
            listener.onIdentityItemSelected(identities.get(position), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public IdentityAdapter(Context context, @LayoutRes int layoutResId, boolean checkable) {
        // Defaults to the old style.
        this(context, layoutResId, checkable, false);
    }

    public IdentityAdapter(Context context, @LayoutRes int layoutResId, boolean checkable, boolean roleMode) {
        this.context = context;
        // Glide.with(context) ties the image requests to the lifecycle of that context.
        requestManager = Glide.with(context);
        this.layoutResId = layoutResId;
        this.checkable = checkable;
        this.roleMode = roleMode;
    }

    /**
     * Returning false leaves the touch unconsumed, so the button's click listener still fires: a
     * tap shows the shadow on ACTION_DOWN, hides it on ACTION_UP, then the click runs.
     */
    private static boolean onTouchHighlight(IdentityViewHolder holder, View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            holder.shadow.setVisibility(View.VISIBLE);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            holder.shadow.setVisibility(View.GONE);
        }
        return false;
    }

    public ProfileRoleViewModel getIdentity(int position) {
        return identities.get(position);
    }

    @Override
    public int getItemCount() {
        // Before setIdentities is called the list is null and no rows are shown.
        return identities == null ? 0 : identities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull IdentityViewHolder holder, int position) {
        Identity.Choice choice = identities.get(position).getChoice();
        if (roleMode) {
            // icon and name are null-checked because the inflated layout may lack them; button is
            // not, so a new-style layout needs an R.id.btn view.
            if (holder.icon != null)
                requestManager.load(choice.iconUrl).into(holder.icon);
            if (holder.name != null)
                holder.name.setText(choice.name);

            if(identities.get(position).getSelected()) {
                holder.button.setBackgroundResource(R.drawable.biz_words_profile_role_new_bg_selected);
            } else {
                holder.button.setBackgroundResource(R.drawable.biz_words_profile_role_new_bg_normal);
            }
            holder.button.setOnClickListener(view -> onChoiceClicked(choice, position, view));
        } else {
            // Holders are recycled, so the shadow left from a previous row is cleared before this
            // row sets its own state.
            holder.shadow.setVisibility(View.GONE);

            requestManager.load(choice.imageUrl)
                    .placeholder(R.drawable.biz_words_image_user_profile_identity_placeholder)
                    .into(holder.avatar);

            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onChoiceSelected(choice);
                        // In the old style the item is reported only when the adapter is
                        // checkable.
                        if (checkable) {
                            listener.onIdentityItemSelected(identities.get(position), position);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            if (checkable) {
                if (identities.get(position).getSelected()) {
                    holder.shadow.setVisibility(View.VISIBLE);
                } else {
                    holder.shadow.setVisibility(View.GONE);
                }
            } else {
                // Only non-checkable rows get the touch highlight, so there the shadow means
                // pressed rather than selected.
                holder.button.setOnTouchListener((view, event) -> onTouchHighlight(holder, view, event));
            }
        }

    }

    @NonNull
    @Override
    public IdentityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new IdentityViewHolder(view);
    }

    /**
     * Keeps the given list reference, and notifyDataSetChanged rebinds every row; this is how
     * selection changes made in the models become visible.
     */
    public void setIdentities(List<ProfileRoleViewModel> identities) {
        this.identities = identities;
        notifyDataSetChanged();
    }

    public void setListener(IdentityClickListener listener) {
        this.listener = listener;
    }

    /**
     * 回调
     */
    public interface IdentityClickListener {

        void onIdentityItemSelected(ProfileRoleViewModel viewModel, int position);

        void onChoiceSelected(Identity.Choice choice);
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    static class IdentityViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public View button;
        public ImageView shadow;

        public ImageView icon;
        public TextView name;


        /**
         * findViewById returns null for ids the inflated layout lacks, so which fields are set
         * depends on layoutResId.
         */
        public IdentityViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            button = itemView.findViewById(R.id.btn);
            shadow = itemView.findViewById(R.id.iv_shadow);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
