/*
 * Shows a saved picture file and lets the user send it to another app through the system share
 * sheet. createIntent puts the file path in the intent, and onCreate reads it back, decodes the
 * file into the image view and binds the share button to the same File.
 */
package com.solvilix.biz.checkin.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.kaoyan.R;

import java.io.File;

/**
 * The check-in page's picture, as the page captured it, with a button that shares it through the
 * system's share sheet.
 */
public class CheckinShareActivity extends BizActivity {

    private static final String EXTRA_IMAGE_PATH = "key_image_path";

    public static Intent createIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, CheckinShareActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_checkin_activity_share);
        // The intent must carry the path extra that createIntent sets; without it getStringExtra
        // gives null and the File constructor throws.
        final File image = new File(getIntent().getStringExtra(EXTRA_IMAGE_PATH));
        ImageView imageView = findViewById(R.id.checkin_share_image);
        imageView.setImageBitmap(BitmapFactory.decodeFile(image.getAbsolutePath()));
        findViewById(R.id.checkin_share_button).setOnClickListener(v -> share(image));
    }

    private void share(File image) {
        // The authority is the package name plus ".fileprovider", so a FileProvider with that
        // authority must cover the image's folder or getUriForFile throws; the read flag lets the
        // chosen app open the URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", image);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, "分享打卡"));
    }
}
