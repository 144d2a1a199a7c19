package aboutus;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import item.AboutUsItem;

/**
 * The bottom of the "about us" page: the copyright line up to the current year.
 */
public class AboutUsFooterView implements AboutUsItem {

    private final TextView root;

    public AboutUsFooterView(Context context) {
        root = new TextView(context);
        root.setGravity(Gravity.CENTER);
        // 16dp in pixels, truncated: at density 2.0 this is 32 on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.setTextSize(12);
        root.setText("Copyright 2009-" + Calendar.getInstance().get(Calendar.YEAR) + " xinghe.example. All rights reserved.");
    }

    @Override
    public View getView() {
        return root;
    }
}
