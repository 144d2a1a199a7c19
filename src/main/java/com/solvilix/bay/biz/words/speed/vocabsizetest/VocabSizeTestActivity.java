/*
 * Hosts the vocabulary size test screen in the mode given by an int extra that newIntent sets.
 * onCreate finishes at once if the extra is missing. Otherwise it sets the layout, builds the view
 * and the presenter, resumes the test, loads a day or night background and pads the container for
 * the system bars. The first back press builds an exit confirmation, and later presses reuse it.
 * Only confirming runs the normal back handling. onDestroy releases the presenter and the shared
 * audio player.
 */
package com.solvilix.bay.biz.words.speed.vocabsizetest;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.vocabsizetest.view.VocabSizeTestView;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import ui.dialog.BookDialogViews;
import ui.dialog.NightModeDialog;
import words.widget.res.WordsWidgetDrawables;
import study.timer.WordsAudioPlayer;
import vocab.sizetest.presenter.VocabSizeTestPresenter;

public class VocabSizeTestActivity extends WgActivity {

    /**
     * The view maps mode 1 to reading and mode 2 to listening. onCreate rejects a missing extra.
     */
    public static Intent newIntent(Context context, int mode) {
        Intent intent = new Intent(context, VocabSizeTestActivity.class);
        intent.putExtra("key_mode", mode);
        return intent;
    }

    @Nullable
    private VocabSizeTestPresenter presenter;
    private NightModeDialog confirmDialog;

    private void showExitConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(VocabSizeTestActivity.this, BookDialogViews.inflateBookContentWithStrings(VocabSizeTestActivity.this, null, "确认退出词汇量测试？", "退出后无法保存进度\n下次需要重新开始测试"), "取消", "确认退出");
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                // Calls the superclass handler directly, so this class's override doesn't open the
                // dialog again.
                VocabSizeTestActivity.super.onBackPressed();
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        // Cached so later back presses show the same dialog instead of building a new one.
        VocabSizeTestActivity.this.confirmDialog = confirmDialog;
    }

    @Override
    protected Toolbar findToolbarById() {
        return findViewById(WordsViewIds.toolbar_white);
    }

    @Override
    public void onBackPressed() {
        // showExitConfirm always assigns the field, so the show() call below never sees null.
        if (confirmDialog == null) {
            showExitConfirm();
        }
        confirmDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int mode = getIntent().getIntExtra("key_mode", -1);
        // -1 is the default returned when the extra is absent. The activity then closes without
        // setting a layout.
        if (mode == -1) {
            finish();
            return;
        }

        setContentView(WordsLayoutIds.biz_words_activity_vocabulary_size_test_v2);
        final VocabSizeTestView view = new VocabSizeTestView(this, mode);
        // The view is created only after setContentView, because it looks up its widgets from this
        // activity's layout.
        presenter = new VocabSizeTestPresenter(this, mode, view);
        presenter.resumeTest();
        final ViewGroup container = findViewById(WordsViewIds.container_root);
        // A custom target lets the loaded drawable become the container's background.
        // onLoadCleared leaves the background unchanged.
        Glide.with(this)
                .load(ThemeUtils.isDarkMode() ? WordsWidgetDrawables.biz_words_widget_bg_main_dark : WordsWidgetDrawables.biz_words_widget_bg_main)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        container.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        setImmersive(ThemeUtils.isDarkMode(), false);
        Resources resources = this.getResources();
        // getIdentifier returns 0 when the platform lacks this dimen, so top padding stays 0 in
        // that case.
        int topID = resources.getIdentifier("status_bar_height", "dimen", "android");
        int top = 0;
        if (topID > 0) {
            top = resources.getDimensionPixelSize(topID);
        }
        int bottomID = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int bottom = 0;
        if (bottomID > 0) {
            bottom = resources.getDimensionPixelSize(bottomID);
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        // For example, 1080x2340 gives about 2.17, so the bottom padding becomes the navigation
        // bar height. 1080x1920 gives 1.7778, which keeps the existing bottom padding.
        float ratio = (float) dm.heightPixels / dm.widthPixels;
        // screens taller than 16:9 leave room for the navigation bar at the bottom
        container.setPadding(
                container.getPaddingLeft(),
                top,
                container.getPaddingRight(),
                ratio <= 1.778 ? container.getPaddingBottom() : bottom
        );
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        // The player comes from getInstance and is shared with ListenWidget, so it is released
        // here whether or not a presenter exists.
        WordsAudioPlayer.getInstance(this).release();
        super.onDestroy();
    }
}
