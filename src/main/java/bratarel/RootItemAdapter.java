/*
 * Shows a list of root entries, each with its content, a definition split into a leading part and
 * the rest, an optional root type label and an optional look icon. setItems copies the entries and
 * rebinds all rows. Text sizes and typefaces are applied once in the holder's constructor.
 * onBindViewHolder sets only the text and visibility that differ per entry. Row taps go to the
 * OnRootItemClickListener as the holder's current position.
 */
package bratarel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.ui.text.FontHelper;

import java.util.ArrayList;
import java.util.List;

public class RootItemAdapter extends RecyclerView.Adapter<RootItemAdapter.RootItemViewHolder> {
    private final Context context;
    /**
     * Adapter-owned list, filled only through setItems.
     */
    private final List<RootItem> items;
    /**
     * Optional; while it is null, taps are only passed to the analytics helper.
     */
    private OnRootItemClickListener listener;

    public RootItemAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public RootItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_view_root_item_v2, parent, false);
        return new RootItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RootItemViewHolder holder, int position) {
        RootItem item = items.get(position);
        holder.contentText.setText(item.content);
        // definition must not be null. Two pieces come only from exactly one "】" followed by text,
        // e.g. "n.】root" gives "n.】" and "root". A trailing "】" yields one piece, and the whole
        // text goes to defCnText. In that case partText is cleared.
        String[] split = item.definition.split("】");
        if (split.length == 2) {
            holder.partText.setText(split[0] + "】");
            holder.defCnText.setText(split[1]);
        } else {
            holder.partText.setText("");
            holder.defCnText.setText(item.definition);
        }

        // Both branches set visibility so a reused holder does not keep the icon from an earlier
        // entry.
        if (item.showLook) {
            holder.lookIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lookIcon.setVisibility(View.GONE);
        }

        // A null or empty rootType hides the label; any other value is shown as its text.
        if (TextUtils.isEmpty(item.rootType)) {
            holder.rootTypeText.setVisibility(View.GONE);
        } else {
            holder.rootTypeText.setText(item.rootType);
            holder.rootTypeText.setVisibility(View.VISIBLE);
        }

        // The position is read at tap time through getAbsoluteAdapterPosition rather than captured
        // at bind, so it stays correct if rows move. RecyclerView reports NO_POSITION (-1) for a
        // holder that is no longer bound, and that value is passed on unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Copies the given list, so the caller may reuse or change it afterwards; all rows are
     * rebound.
     */
    public void setItems(List<RootItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(OnRootItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRootItemClickListener {
        void onItemClick(int position);
    }

    /**
     * definition must be non-null because onBindViewHolder splits it; rootType may be null or
     * empty to hide the label.
     */
    public static class RootItem {
        public String content; // 正文
        public String definition; // 词义
        public String rootType; // 词根类型
        public boolean showLook; // 是否显示查看图标
    }

    /**
     * Looks up views and applies text sizes and typefaces once per created holder, so these styles
     * are not refreshed when the holder is later rebound to another entry.
     */
    static class RootItemViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText; // 正文
        public TextView defCnText; // 词义
        public TextView partText; // 词义中“】”及之前的部分
        public TextView rootTypeText; // 词根类型
        public ImageView lookIcon; // 查看图标

        public RootItemViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(ViewIds.tv_content);
            defCnText = itemView.findViewById(ViewIds.tv_def_cn);
            partText = itemView.findViewById(ViewIds.tv_part);
            rootTypeText = itemView.findViewById(ViewIds.tv_root_type);
            lookIcon = itemView.findViewById(ViewIds.iv_look);

            // Sizes come before the typefaces below: contentText and defCnText use level 2
            // directly, rootTypeText gets a level-2 fallback plus scaling, and partText is only
            // scaled.
            StudyContentFontSizeController.applyTextSizeLevel(itemView.getContext(),
                    contentText, 2);
            StudyContentFontSizeController.applyTextSizeLevel(itemView.getContext(),
                    defCnText, 2);
            StudyContentFontSizeController.setTextSizeFallback(itemView.getContext(),
                    rootTypeText, 2);
            StudyContentFontSizeController.scaleTextView(itemView.getContext(),
                    rootTypeText);
            StudyContentFontSizeController.scaleTextView(itemView.getContext(), partText);

            // FontHelper typefaces are set before the FontStyleUtil bindings below, so those later
            // calls run last on each view.
            rootTypeText.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_BOLD));
            contentText.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.INTER_BOLD));
            partText.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_BOLD));
            defCnText.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_REGULAR));


            FontStyleUtil fontManager = FontStyleUtil.INSTANCE;
            fontManager.bindTextViewByName(itemView.getContext(), contentText, "SourceSerifPro-Regular");
            fontManager.bindTextViewByName(itemView.getContext(), defCnText, "SourceHanSerifCN-Regular");
            fontManager.bindTextViewByName(itemView.getContext(), partText, "SourceHanSerifCN-Bold");
            fontManager.bindTextViewByName(itemView.getContext(), rootTypeText, "SourceHanSerifCN-Regular");
        }
    }
}
