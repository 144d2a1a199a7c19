/*
 * Shows the daily quote on a card and lets the user share it to WeChat as an image, save it to the
 * gallery, or close the screen. showQuote stores the quote that share and save later use, and both
 * do nothing until a quote has arrived. Saving writes a bitmap snapshot of the card through
 * MediaStore. Below Android 10 without the storage permission, it requests the permission instead,
 * and the save then runs through onStoragePermissionGranted, the same method a direct save calls.
 */
package viewimpl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.quote.sdk.Quote;
import com.solvilix.kaoyan.R;

import share.controller.DailyQuoteStats;
import share.controller.ShareController;
import view.DailyQuoteView;

/**
 * The daily quote card with its share, save and close buttons. Saving asks for the storage
 * permission first where the system needs it (request code 1, answered through the activity).
 */
public class DailyQuoteViewImpl implements DailyQuoteView {

    private final BizActivity activity;
    private final ShareController shareController;
    private final View card;
    private final TextView dateView;
    private final TextView contentView;
    private final TextView translationView;
    private final TextView authorView;
    /**
     * Null until showQuote runs; share and save return early while it is null.
     */
    private Quote quote;

    public DailyQuoteViewImpl(BizActivity activity, View root, ShareController shareController) {
        this.activity = activity;
        this.shareController = shareController;
        card = root.findViewById(R.id.quote_card);
        dateView = root.findViewById(R.id.quote_date);
        contentView = root.findViewById(R.id.quote_content);
        translationView = root.findViewById(R.id.quote_translation);
        authorView = root.findViewById(R.id.quote_author);
        root.findViewById(R.id.quote_share).setOnClickListener(v -> share());
        root.findViewById(R.id.quote_save).setOnClickListener(v -> save());
        root.findViewById(R.id.quote_close).setOnClickListener(v -> activity.finish());
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void showLoading() {
        contentView.setText("加载中…");
    }

    @Override
    public void showQuote(Quote quote) {
        this.quote = quote;
        dateView.setText(quote.assignDate);
        contentView.setText(quote.content);
        translationView.setText(quote.translation);
        // With no author the line is empty; an author A shows as "—— A".
        authorView.setText(quote.author == null ? "" : "—— " + quote.author);
    }

    @Override
    public void showError(String message) {
        // The card keeps a fixed failure text, while the given message goes to a toast.
        contentView.setText("今日金句加载失败");
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStoragePermissionGranted() {
        // insertImage returns the new entry's URI as a string, or null if the insert fails, and
        // that choice picks the toast below.
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), drawCard(),
                "quote_" + quote.assignDate, quote.content);
        Toast.makeText(activity, url == null ? "保存失败" : "已保存到相册", Toast.LENGTH_SHORT).show();
    }

    private void share() {
        if (quote == null) {
            return;
        }
        shareController.shareWechatImage(drawCard(), true);
        DailyQuoteStats.logShare(activity, "wechat");
    }

    private void save() {
        if (quote == null) {
            return;
        }
        // From Android 10 (Q) on, inserting through MediaStore needs no storage permission, so the
        // save runs at once; older versions check the permission first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onStoragePermissionGranted();
        } else {
            // The permission result for request code 1 reaches the activity, which has to call
            // onStoragePermissionGranted for the picture to be saved.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    private Bitmap drawCard() {
        // Each side is at least 1 pixel because createBitmap throws on a zero width or height,
        // which a card not yet laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, card.getWidth()), Math.max(1, card.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Draws the card as it is on screen now, so the image matches the displayed quote.
        card.draw(new Canvas(bitmap));
        return bitmap;
    }
}
