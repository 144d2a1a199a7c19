/*
 * Single-choice list of sense sub-options, each row showing a cover image, a title and a
 * description. The selected row is tracked by adapter position in selectedPosition and shown
 * through the wrapper view's pressed state, not a checked state. A touch that ends on an
 * unselected row, with a listener set, moves the selection, rebinds the old row and reports the
 * new position. setSenses clears the selection.
 */
package app.profile.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvilix.bay.biz.words.R;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiV3.ProfileQuestionnaire;

import java.util.List;

public class SenseAdapter extends RecyclerView.Adapter<SenseAdapter.SenseViewHolder> {

    private final Context context;
    /**
     * NO_POSITION means no row is selected.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private List<ProfileQuestionnaire.Goal.Choice.Sub> senses;
    private SenseSelectListener listener;
    private com.bumptech.glide.RequestManager requestManager;

    private final int layoutResId;

    public SenseAdapter(Context context) {
        this(context, R.layout.biz_words_item_profile_sense);
    }

    public SenseAdapter(Context context, @LayoutRes int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        requestManager = Glide.with(context);
    }

    @Override
    public void onBindViewHolder(@NonNull SenseViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        ProfileQuestionnaire.Goal.Choice.Sub sense = senses.get(position);

        /*
          在此处设置pressed状态，要修改的是在 wrapper
         */
        requestManager.load(sense.imageUrl)
                .into(holder.cover);
        holder.title.setText(sense.name);
        holder.description.setText(sense.description);
        // The listener returns true for every event, so the wrapper's own press and click handling
        // never runs and pressed is set by hand: every event except ACTION_CANCEL sets it,
        // including ACTION_UP, so the lifted row stays pressed as the selected one.
        holder.wrapper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                holder.wrapper.setPressed(MotionEvent.ACTION_CANCEL != action);
                if (MotionEvent.ACTION_UP == action) {
                    // Touching the already selected row changes nothing, and the row stays
                    // pressed.
                    if (selectedPosition == position) {
                        return true;
                    }
                    // With no listener the selection is not stored; the row stays pressed only
                    // until it is rebound, when the bind below clears it.
                    if (listener != null) {
                        // The previous row is rebound so that it is no longer pressed.
                        if (selectedPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(selectedPosition);
                        }
                        // For example, with row 1 selected, tapping row 3 rebinds row 1 unpressed,
                        // sets selectedPosition to 3 and reports 3; row 3 is already pressed from
                        // the touch.
                        selectedPosition = position;
                        listener.onSenseSelected(position);
                    }
                }
                return true;
            }
        });
        // Recycled holders keep their old pressed state, so each bind sets it from
        // selectedPosition.
        holder.wrapper.setPressed(selectedPosition == position);
    }

    @NonNull
    @Override
    public SenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new SenseViewHolder(view);
    }

    public void setSenses(List<ProfileQuestionnaire.Goal.Choice.Sub> senses) {
        // The selection is cleared with the list swap so an old index is not applied to new data.
        selectedPosition = RecyclerView.NO_POSITION;
        this.senses = senses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.senses == null ? 0 : this.senses.size();
    }

    public void setListener(SenseSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 点击监听回调
     */
    public interface SenseSelectListener {
        void onSenseSelected(int position);
    }


    /**
     * 内部类，定义ViewHolder
     */
    static class SenseViewHolder extends RecyclerView.ViewHolder {
        public View wrapper;
        public AppCompatTextView title;
        public AppCompatTextView description;
        public AppCompatImageView cover;

        public SenseViewHolder(@NonNull View itemView) {
            super(itemView);
            wrapper = itemView.findViewById(R.id.ll_wrapper);
            title = itemView.findViewById(R.id.tv_sense_title);
            description = itemView.findViewById(R.id.tv_sense_description);
            cover = itemView.findViewById(R.id.iv_sense_cover);
        }
    }
}
