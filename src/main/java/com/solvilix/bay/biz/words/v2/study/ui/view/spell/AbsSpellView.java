/*
 * Base frame layout for spelling views. Subclasses take a word's vocabulary data, phonetic JSON,
 * examples and Collins sense data, and answer key codes. They report spelling progress and
 * completion to a callback that the host registers. It implements Activatable, so release goes
 * through the subclass's onInactive, and the show and hide hooks do nothing unless a subclass
 * overrides them.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.spell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import device.Activatable;

import java.util.List;

/**
 * 拼写视图的基类
 */
public abstract class AbsSpellView extends FrameLayout implements Activatable {
    public AbsSpellView(@NonNull Context context) {
        super(context);
    }

    public AbsSpellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsSpellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbsSpellView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 快捷键响应
     */
    public abstract boolean handleKeyCode(int keyCode);

    /**
     * 设置数据
     */
    public abstract void setWordData(
            @NonNull VocabApi.VocabData vocabData,
            String phoneticJson,
            List<VocabApi.ExampleData> examList,
            CollinsApi.CollinsSenseData senseData,
            List<CollinsApi.CollinsExampleData> senseExampleList
    );

    /**
     * Subclasses keep this callback and call onProgress and onComplete on it as the user spells.
     */
    public abstract void setOnSpellResultCallback(OnSpellResultCallback callback);

    /**
     * Empty by default; a subclass overrides it to react when the host hides it.
     */
    public void onHide() {

    }

    /**
     * Empty by default; a subclass overrides it to react when the host shows it.
     */
    public void onShow() {

    }

    /**
     * Called when the screen that holds the view is destroyed: stops what the view plays, as
     * leaving it inactive does.
     */
    public void release() {
        onInactive();
    }

    public interface OnSpellResultCallback {
        /**
         * 拼写进度回调
         */
        void onProgress(int count);

        /**
         * Takes no argument, unlike onProgress, which passes a count.
         */
        void onComplete();
    }
}
