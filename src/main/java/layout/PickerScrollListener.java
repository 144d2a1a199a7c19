/*
 * Turns a picker row selection into a smooth scroll that moves the chosen row to the layout
 * manager's center position.
 */
package layout;

import com.solvilix.bay.biz.words.v2.book.widget.pickerview.WordsPickerViewLayoutManager;
import com.solvilix.bay.biz.words.v2.book.widget.pickerview.WordsRecyclerPickerView;

public class PickerScrollListener implements PickerSelectionListener {

    private final WordsRecyclerPickerView pickerView;
    private final WordsPickerViewLayoutManager layoutManager;

    public PickerScrollListener(WordsRecyclerPickerView pickerView, WordsPickerViewLayoutManager layoutManager) {
        this.pickerView = pickerView;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onItemSelected(int position) {
        //点击进行滚动
        if (position < 0) {
            // Ignores negative positions, such as the -1 a holder's getAdapterPosition returns
            // when it has no position.
            return;
        }
        int itemHeight = pickerView.getMeasuredHeight()/LayoutMode.instance.getMaxColumns();
        // The offset is the row difference times the row height. Choosing 7 while 4 is centered,
        // with 100-pixel rows, scrolls 300 pixels down; a row above the center gives a negative,
        // upward scroll.
        int scrollBy = (position - layoutManager.findCenterPosition()) * itemHeight;
        pickerView.smoothScrollBy(0,scrollBy);
    }
}
