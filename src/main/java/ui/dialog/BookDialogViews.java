/*
 * Builds the content view of a book dialog from a layout holding an image, a title and body text.
 * The main method fills all three views and adjusts the title spacing when there is no image. The
 * two overloads wrap plain strings in SpannedString and then delegate to it.
 */
package ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.LayoutRes2;
import app.res.ViewIds;

public class BookDialogViews {

    public static View inflateBookContent(Context context, Drawable drawable,
                                          SpannedString title, SpannedString content) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // No parent is passed, so the returned view is detached and the caller must attach it, for
        // example as dialog content.
        View root = inflater.inflate(LayoutRes2.biz_wg_view_book_dialog_content, null);
        ImageView imageView = (ImageView) root.findViewById(ViewIds.book_dialog_image);
        TextView titleView = (TextView) root.findViewById(ViewIds.book_dialog_title);
        TextView contentView = (TextView) root.findViewById(ViewIds.book_dialog_content);
        // Without an image the title's top margin is set to zero so no spacing is kept for it.
        if (drawable == null) {
            ViewGroup.MarginLayoutParams titlelp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            titlelp.topMargin = 0;
            titleView.setLayoutParams(titlelp);
        }
        // A null drawable is still set, which leaves the image view empty.
        imageView.setImageDrawable(drawable);
        titleView.setText(title);
        contentView.setText(content);
        return root;
    }

    public static View inflateBookContentWithTitle(Context context, Drawable drawable,
                                                   String title, SpannedString content) {
        return inflateBookContent(context, drawable, new SpannedString(title), content);
    }

    public static View inflateBookContentWithStrings(Context context, Drawable drawable,
                                                     String title, String content) {
        return inflateBookContent(context, drawable, new SpannedString(title), new SpannedString(content));
    }
}
