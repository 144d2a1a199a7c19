/*
 * Hosts the photo flow in one container. The camera fragment shows first, and each photo it
 * delivers swaps in the crop fragment, which is created once and reused with the new bitmap. Back
 * from the crop screen, through either the system key or its cancel button, returns to the camera;
 * back from the camera leaves the activity.
 */
package com.solvilix.bay.biz.words.v2.book.takephotos;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import org.jetbrains.annotations.Nullable;

import logging.Logger;

public class TakePhotosActivity extends WgActivity {

    private CameraFragment cameraFragment;
    private CropFragment cropFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookLayoutIds.biz_words_book_activity_take_photos);
        cameraFragment = new CameraFragment();
        cameraFragment.setListener(new CameraFragment.Listener() {
            @Override
            public void onPhotoTaken(Bitmap bitmap) {
                // A null bitmap, such as one from a failed gallery decode, leaves the camera
                // screen in place.
                if (bitmap == null) return;
                Logger.log("MathMistake", "Image size: " + bitmap.getByteCount());
                if (cropFragment == null) {
                    cropFragment = new CropFragment();
                    cropFragment.setCallback(new CropFragment.Callback() {
                        @Override
                        public void onCancel() {
                            TakePhotosActivity.this.onBackPressed();
                        }
                    });
                }
                cropFragment.setBitmap(bitmap);
                showFragment(cropFragment);
            }

            @Override
            public void onBackPressed() {
                TakePhotosActivity.this.onBackPressed();
            }
        });
        showFragment(cameraFragment);
    }

    /**
     * 自定义栈，按back时返回到拍照界面，而不是直接finish
     */
    @Override
    public void onBackPressed() {
        // The current fragment is read from the container because the transactions below keep no
        // back stack; if neither fragment is there, back does nothing.
        Fragment current = getSupportFragmentManager().findFragmentById(WordBookViewIds.content);
        if (current == cameraFragment) {
            super.onBackPressed();
        }else if (current == cropFragment){
            showFragment(cameraFragment);
        }
    }
    
    /**
     * Replaces rather than adds, so only one fragment sits in the container at a time. commit only
     * schedules the change; it is not applied immediately.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                    .replace(WordBookViewIds.content, fragment)
                    .commit();
    }
}
