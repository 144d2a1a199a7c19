package com.solvilix.biz.exam.training.common.cview.expandlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * A list whose rows open one at a time: a tap opens the row and closes the open one, a tap on the
 * open row closes it. Its adapter asks isExpanded for each row it draws.
 */
public class ExpandableLayoutListView extends ListView {

    private int expandedPosition = -1;

    public ExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandedPosition = expandedPosition == position ? -1 : position;
                if (getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                }
            }
        });
    }

    public boolean isExpanded(int position) {
        return position == expandedPosition;
    }
}
