package com.solvilix.bay.biz.words.v2.test.spell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import device.Activatable;

/**
 * Base for spelling-test views: subclasses take key input through checkSpell, get their word
 * through setData and report the outcome through SpellResultCallback.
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
   * Called once per key code; each subclass decides what the returned flag means.
   */
  public abstract boolean checkSpell(int keyCode);

  public abstract void setData(@NonNull VocabApi.VocabData vocabData);

  public abstract void setOnSpellResultCallback(SpellResultCallback callback);

  /**
   * The views report onPass and onFail; each hands on to the names that the screens override.
   */
  public interface SpellResultCallback {
    default void onFail(int retryTimes) {
      onSpellError(retryTimes);
    }

    default void onPass() {
      onSpellSuccess();
    }

    default void onSpellError(int retryTimes) {
      onWrong(retryTimes);
    }

    default void onSpellSuccess() {
      onCorrect();
    }

    default void onWrong(int index) {
      onSpellSkip(index);
    }

    default void onCorrect() {
      onSpellComplete();
    }

    default void onSpellSkip(int position) {
    }

    default void onSpellComplete() {
    }
  }
}
