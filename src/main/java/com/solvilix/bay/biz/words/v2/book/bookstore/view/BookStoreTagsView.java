/*
 * Shows the tags of one TagGroup as a flowing list of tag buttons and tracks which one is
 * selected. showTags inflates one view per tag, stores the group as each view's tag and the views
 * by tag id, then either shows them all or, past a device-dependent limit, shows a collapsed
 * subset plus a toggle that switches to the full list. Selecting a tag moves the selected state
 * from the old view to the new one, records the id on the group and tells the listener. The
 * expanded flag lives on the group, so showing the same group again keeps its state.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.book.BookColorResources;
import com.solvilix.bay.biz.words.v2.book.BookDrawables;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.biz.misc.cview.SimpleFlowLayout;

import device.DeviceUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookStoreTagsView extends FrameLayout {

    /**
     * Source-only marker annotation with no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD})
    public @interface TagType {
    }

    private String selectedTag;
    private SimpleFlowLayout hotTagsLayout;
    private SimpleFlowLayout normalTagsLayout;
    private SimpleFlowLayout containerV2;

    private final Map<String, View> tagViews = new HashMap<>();
    private LayoutInflater inflater;
    private OnTagSelectListener tagSelectListener;
    private View containerV1;

    /**
     * Tags shown together; selectedTagId is set when a tag is chosen with notification, and
     * expanded holds the toggle state.
     */
    public static class TagGroup {
        public String groupName;
        public String groupId;
        public List<PrileVikApi.TagData> tags;
        public String selectedTagId;
        public int groupType;
        public boolean expanded = false;
    }

    public interface OnTagSelectListener {
        void onTagSelected(String tagId, TagGroup group);
    }

    public BookStoreTagsView(@NonNull Context context) {
        super(context);
        init();
    }

    public BookStoreTagsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void bindViews() {
        hotTagsLayout = findViewById(WordBookViewIds.word_book_hot_tags);
        normalTagsLayout = findViewById(WordBookViewIds.word_book_normal_tags);
        containerV2 = findViewById(WordBookViewIds.container_v2);
        containerV1 = findViewById(WordBookViewIds.container_v1);
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(BookLayoutIds.biz_words_book_layout_store_tags, this, true);
        bindViews();
    }

    @SensorsDataInstrumented
    private void onTagClicked(PrileVikApi.TagData tagData, View v) {
        selectTag(tagData.id);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onToggleClicked(TagGroup group, View containerView, View v) {
        // The group's flag flips first and chooses which layout to rebuild; showTags reads it
        // again later.
        group.expanded = !group.expanded;
        if (group.expanded) {
            expandTags(containerView);
        } else {
            collapseTags(containerView);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void collapseTags(View containerView) {
        containerV2.removeAllViews();
        // The toggle view's tag holds the full tag view list set in showTags, which only builds a
        // toggle when that list is longer than the limit, so the first maxCount entries exist.
        // E.g. 12 tags on a phone show 8 plus the toggle.
        List<View> views = (List<View>) containerView.getTag();
        int maxCount = getMaxCollapseCount();
        for (int i = 0; i < maxCount; i++) {
            containerV2.addView(views.get(i));
        }
        containerV2.addView(containerView);
        // The toggle's selected state marks whether the list is expanded.
        containerView.setSelected(false);
    }

    private int getMaxCollapseCount() {
        // Collapsed rows show 11 tags on large landscape screens and 8 otherwise.
        return DeviceUtils.isLargeLandscape(getContext()) ? 11 : 8;
    }

    private void expandTags(View containerView) {
        containerV2.removeAllViews();
        List<View> views = (List<View>) containerView.getTag();
        for (View v : views) {
            containerV2.addView(v);
        }
        containerV2.addView(containerView);
        containerView.setSelected(true);
    }

    public String getSelectedTag() {
        return selectedTag;
    }

    public void showTags(TagGroup data) {
        containerV2.setVisibility(VISIBLE);
        containerV1.setVisibility(GONE);
        // Clearing the map means only the newly shown tags can be selected; a previously selected
        // id not in this group then has no view to deselect.
        tagViews.clear();
        containerV2.removeAllViews();
        List<View> views = new ArrayList<>();
        for (PrileVikApi.TagData tagData : data.tags) {
            View view = inflater.inflate(BookLayoutIds.biz_words_book_store_tag_item_v2, null, false);
            final TextView textView = view.findViewById(WordBookViewIds.tag);
            textView.setText(tagData.name);
            textView.setOnClickListener(v -> onTagClicked(tagData, v));
            // updateSelection reads this back to find the group a selected tag belongs to.
            view.setTag(data);
            textView.setTextColor(ContextCompat.getColorStateList(
                    getContext(), BookColorResources.biz_words_book_selector_tag_normal_text_color_v2));
            textView.setBackgroundResource(BookDrawables.biz_words_book_selector_btn_normal_tag_bg_v2);
            views.add(view);
            tagViews.put(tagData.id, view);
        }
        int maxCount = getMaxCollapseCount();
        // Only more tags than the limit adds a toggle; e.g. with limit 8, 8 tags show directly and
        // 9 get a toggle.
        if (views.size() > maxCount) {
            View containerView = inflater.inflate(
                    BookLayoutIds.biz_words_book_store_tag_item_toggle, null, false);
            containerView.findViewById(WordBookViewIds.all).setOnClickListener(v ->
                    onToggleClicked(data, containerView, v));
            containerV2.addView(containerView);
            // The view list must be attached before expandTags or collapseTags run, because both
            // read it; they also clear the container, so the add above is redone by them.
            containerView.setTag(views);
            if (data.expanded) {
                expandTags(containerView);
            } else {
                collapseTags(containerView);
            }
        } else {
            for (View v : views) {
                containerV2.addView(v);
            }
        }
    }

    public void selectTag(String tagId) {
        updateSelection(tagId, true);
    }

    /**
     * Does nothing when tagId has no view in the current group. With notify false only the
     * highlight moves, which lets a caller restore a selection without triggering the listener.
     */
    public void updateSelection(String tagId, boolean notify) {
        final View oldView = tagViews.get(selectedTag);
        final View newView = tagViews.get(tagId);
        if (newView != null) {
            if (oldView != null) {
                TextView textView = oldView.findViewById(WordBookViewIds.tag);
                textView.setSelected(false);
            }
            TextView textView = newView.findViewById(WordBookViewIds.tag);
            textView.setSelected(true);
            selectedTag = tagId;
            if (notify && tagSelectListener != null) {
                TagGroup tagGroup = (TagGroup) newView.getTag();
                // The group records the chosen id before the listener is called, so the listener
                // already sees it on the group.
                tagGroup.selectedTagId = tagId;
                tagSelectListener.onTagSelected(tagId, tagGroup);
            }
        }
    }

    public void setOnTagSelectListener(OnTagSelectListener l) {
        tagSelectListener = l;
    }
}
