package layout;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a picker stop with a row at its center after a fling or drag.
 */
public class PickerSnapHelper extends LinearSnapHelper {

    public void attach(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    public void attachTo(RecyclerView recyclerView) {
        attach(recyclerView);
    }
}
