/*
 * Keeps the parent's highlighting, sizing and tap handling. It changes only the row layout, the
 * spoken description and which counts are filled in, and the day count is neither shown nor
 * described.
 */
package layout;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;

import java.util.List;

/**
 * Picker adapter for a new plan: each row shows its new-word and review-word counts side by side.
 */
public class RatioPickerAdapter extends DefaultPickerAdapter {

    public RatioPickerAdapter(List<PickerItem> items) {
        super(items);
    }

    @Override
    protected int getItemLayout() {
        return BookLayoutIds.biz_words_book_view_recycler_picker_item_1;
    }

    @Override
    protected String buildDescription(int position, boolean selected) {
        PickerItem item = items.get(position);
        return (selected ? "已选中" : "") + "新词" + item.newWordCount + "个，复习" + item.reviewWordCount + "个";
    }

    @Override
    protected void bind(PickerViewHolder holder, PickerItem item) {
        holder.newWordsText.setText(String.valueOf(item.newWordCount));
        // The layout may lack the review view, so it is filled only when found.
        if (holder.reviewWordsText != null) {
            holder.reviewWordsText.setText(String.valueOf(item.reviewWordCount));
        }
    }
}
