/*
 * Feeds a list of decoded bitmaps into a home-screen widget's frame animation through RemoteViews,
 * which has twenty fixed image slots. setAnimationFrames fills the slots in order, pads any unused
 * slots with the last frame, and then makes the flipper container visible. An empty list hides the
 * container instead. It only edits the RemoteViews passed in, so the caller must push them to
 * AppWidgetManager afterwards.
 */
package com.solvilix.kaoyan.widget.betacheckin;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.solvilix.kaoyan.R;

import java.util.List;

public class BetaCheckinViewFlipper {

    // 动画帧的ID
    private static final int[] animFrameIds = {
            R.id.anim_frame_1,
            R.id.anim_frame_2,
            R.id.anim_frame_3,
            R.id.anim_frame_4,
            R.id.anim_frame_5,
            R.id.anim_frame_6,
            R.id.anim_frame_7,
            R.id.anim_frame_8,
            R.id.anim_frame_9,
            R.id.anim_frame_10,
            R.id.anim_frame_11,
            R.id.anim_frame_12,
            R.id.anim_frame_13,
            R.id.anim_frame_14,
            R.id.anim_frame_15,
            R.id.anim_frame_16,
            R.id.anim_frame_17,
            R.id.anim_frame_18,
            R.id.anim_frame_19,
            R.id.anim_frame_20
    };
    /**
     * Hides the whole animation container. The frame slots keep whatever bitmaps they already
     * hold.
     */
    public static void hideFlipper(RemoteViews views) {
        views.setViewVisibility(R.id.view_flipper_animation, View.GONE);
    }

    public static void setAnimationFrames(RemoteViews views, List<Bitmap> frames) {
        // With no frames there is nothing to animate, and frames.get(size - 1) below would throw,
        // so the container is hidden and the method stops here.
        if(frames.isEmpty()) {
            hideFlipper(views);
            return;
        }
        Log.d("BetaCheckinViewFlipper", "开始设置动画帧，共 " + frames.size() + " 帧");
        // 设置每一帧到对应的ImageView
        for (int i = 0; i < animFrameIds.length && i < frames.size(); i++) {
            // The loop stops at whichever runs out first, the twenty slot IDs or the frames.
            // Frames past the twentieth are ignored.
            Bitmap frame = frames.get(i);
            views.setImageViewBitmap(animFrameIds[i], frame);
            views.setViewVisibility(animFrameIds[i], View.VISIBLE);
        }
        // 如果帧数不足，重复最后一帧
        if (frames.size() < animFrameIds.length) {
            // Padding with the last frame keeps the flipper from cycling through stale or empty
            // slots. For example, 12 frames fill slots 1–12, and slots 13–20 all get frame 12.
            Bitmap lastFrame = frames.get(frames.size() - 1);
            for (int i = frames.size(); i < animFrameIds.length; i++) {
                views.setImageViewBitmap(animFrameIds[i], lastFrame);
            }
        }

        // 显示flipper
        showFlipper(views);
    }

    /**
     * Makes the animation container visible. It is called only after the slots have been filled.
     */
    public static void showFlipper(RemoteViews views) {
        views.setViewVisibility(R.id.view_flipper_animation, View.VISIBLE);
    }
}
