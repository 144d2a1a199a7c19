/*
 * Provides a comment input bar that is inflated into the activity's content frame and configured
 * through the nested Builder. The constructor copies the Builder's settings, inflates and wires
 * the layout, then watches window layout to tell when the soft keyboard opens or closes. Keyboard
 * changes drive expand and collapse, which toggle the dimmed background, line count and extra area
 * and report visibility to the listener. Tapping send switches the bar to loading and hands the
 * trimmed text to the listener. The caller must then call enableInput, reset or clearInput to get
 * the send button back.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import org.apache.commons.lang.StringUtils;

public class CommentBar {

    /**
     * Supplies the window whose content frame hosts the bar, and the input method service.
     */
    private Activity activity;
    /**
     * Written by show, hide, showLoading and enableInput, but no shown method reads it.
     */
    private int mode = MODE_HIDDEN;
    private View rootView;

    /**
     * Root of the inflated layout; its view tree observer reports every global layout used for
     * keyboard detection.
     */
    private FrameLayout container;
    private LinearLayout contentContainer;
    private LinearLayout extraContainer;

    private EditText editText;
    /**
     * Default -1 is replaced in the constructor by the Builder's value, which stays 0 if its
     * setter was never called.
     */
    private int textColor = -1;
    private int hintColor = -1;
    private String hint;

    private ImageView sendButton;
    private Drawable sendDrawable;
    private Drawable disabledDrawable;

    /**
     * Full-size mask behind the input row: alpha 0 when collapsed, maskAlpha when expanded, and
     * tap-to-dismiss only while expanded.
     */
    private View backgroundView;

    private ProgressBar loadingBar;

    /**
     * Filled from the Builder's anchorView field and placed in extraContainer each time the bar
     * expands.
     */
    private View extraView;

    private CommentBarListener listener;
    /**
     * Last keyboard state seen, so expand and collapse run once per change rather than on every
     * layout pass.
     */
    private boolean keyboardShown;
    private float maskAlpha;

    private static final int MODE_HIDDEN = 0x100;
    private static final int MODE_NORMAL = 0x111;
    private static final int MODE_LOADING = 0x101;

    /**
     * Chooses between onReply and onSend when the send button is tapped; hide clears it.
     */
    private boolean replyMode = false;
    private View anchorView;

    /**
     * When set, closing the keyboard or tapping the background hides the whole bar.
     */
    private boolean pendingHide = false;
    private boolean switchVisible = false;
    private CheckBox switchBox;

    /**
     * 显示Loading动画，禁用发送按钮和输入框
     */
    private void showLoading() {
        // Hides the send button and locks the field so a second tap cannot send the same text
        // while the listener is working.
        mode = MODE_LOADING;
        loadingBar.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
    }

    public interface CommentBarListener {
        void onSend(CommentBar bar, String text);

        void onReply(CommentBar bar, String text);

        void onVisibilityChanged(boolean visible);

        void onSwitchChanged(boolean on);
    }

    private void updateBottomMargin(boolean keyboardShown) {
        // Nothing to adjust if no anchor was given or it has been detached; its layout params must
        // be MarginLayoutParams or the cast below throws.
        if (anchorView == null || anchorView.getParent() == null) {
            return;
        }
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) anchorView.getLayoutParams();
        if (keyboardShown) {
            // 锚点底部留出输入栏的高度
            contentContainer.post(new Runnable() {
                @Override
                public void run() {
                    params.bottomMargin = contentContainer.getMeasuredHeight();
                    anchorView.setLayoutParams(params);
                }
            });
        } else {
            // Also posted, so it stays ordered after any earlier margin update still in the queue.
            contentContainer.post(new Runnable() {
                @Override
                public void run() {
                    params.bottomMargin = 0;
                    anchorView.setLayoutParams(params);
                }
            });

        }
    }

    /**
     * 根据输入框内容更新发送按钮的状态
     */
    private void updateSendButton(String content) {
        // Without both drawables the button keeps whatever the layout gives it and this class
        // never attaches a click listener.
        if (disabledDrawable == null || sendDrawable == null) {
            return;
        }
        // Blank includes whitespace-only text, so "   " leaves the button disabled; removing the
        // listener stops taps from sending.
        if (StringUtils.isBlank(content)) {
            sendButton.setImageDrawable(disabledDrawable);
            sendButton.setClickable(false);
            sendButton.setOnClickListener(null);
        } else {
            sendButton.setImageDrawable(sendDrawable);
            sendButton.setClickable(true);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the tap does nothing and the bar never enters loading.
                    if (listener != null) {
                        // 触发Loading状态
                        showLoading();
                        if (replyMode) {
                            listener.onReply(CommentBar.this, editText.getText().toString().trim());
                        } else {
                            listener.onSend(CommentBar.this, editText.getText().toString().trim());
                        }
                    }
                }
            });
        }
    }

    private void setBackgroundClickable(boolean clickable) {
        if (clickable) {
            // Tapping the mask closes the keyboard; the resulting layout change collapses the bar
            // through the keyboard watcher.
            backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(v);
                    if (pendingHide) {
                        // The 100 ms delay lets the keyboard start closing before the bar is
                        // removed.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hide();
                            }
                        }, 100);
                    }
                }
            });
        } else {
            // Only the clickable flag is cleared; the listener set earlier stays attached to the
            // view.
            backgroundView.setClickable(false);
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so the view must be attached to a window for the
        // keyboard to close.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // 监听键盘隐藏/显示
    private void listenKeyboardVisibility() {
        // 根据键盘状态展开/折叠评论框
        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Filled with the part of the window not covered by the keyboard or system
                        // bars.
                        Rect r = new Rect();
                        container.getWindowVisibleDisplayFrame(r);
                        int screenHeight = container.getRootView().getHeight();
                        // r.bottom is the position above soft keypad or device button.
                        // if keypad is shown, the r.bottom is smaller than that before.
                        int keypadHeight = screenHeight - (r.bottom - r.top);

                        // The flag gives hysteresis; a height exactly equal to a third of the
                        // screen matches neither branch and leaves the state unchanged.
                        if (!keyboardShown && keypadHeight > screenHeight / 3) {
                            // keyboard is opened
                            keyboardShown = true;
                            expand();
                        } else if (keyboardShown && keypadHeight < screenHeight / 3) {
                            // keyboard is hidden
                            keyboardShown = false;
                            collapse();
                        }
                    }
                });

    }


    /**
     * 绘制整个评论框，容纳了输入栏/拓展区域/背景点击任何一个元素被触发事件
     */
    private void attachView(View anchorView) {
        // 把View绑定到Window
        // 这里从activity拿到的decorView实际上是一个FrameLayout
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // If the content frame is missing nothing is inflated and the view fields stay null.
        if (decor == null) {
            return;
        }

        // 从xml拿到布局，绑定到FrameLayout
        View dock = LayoutInflater.from(activity).inflate(app.res4.LayoutIds.tp_component_comment, decor, false);
        rootView = dock;

        if (anchorView != null) {
            this.anchorView = anchorView;
        }

        // 以下是获取布局中的元素
        container = (FrameLayout) dock.findViewById(app.res4.ResourceIds.biz_comment_container);
        extraContainer = (LinearLayout) rootView.findViewById(app.res4.ResourceIds.biz_comment_container_etc);
        contentContainer = (LinearLayout) rootView.findViewById(app.res4.ResourceIds.biz_comment_content_container);
        editText = (EditText) rootView.findViewById(app.res4.ResourceIds.biz_comment_edit_text);
        // Colors and the hint come from fields the constructor has already copied from the
        // Builder.
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintColor);
        sendButton = (ImageView) rootView.findViewById(app.res4.ResourceIds.biz_comment_iv_send);
        backgroundView = rootView.findViewById(app.res4.ResourceIds.biz_comment_view_bg);
        loadingBar = (ProgressBar) rootView.findViewById(app.res4.ResourceIds.biz_comment_send_loading);
        switchBox = (CheckBox) rootView.findViewById(app.res4.ResourceIds.biz_comment_cbox_switch);
        switchBox.setVisibility(switchVisible ? View.VISIBLE : View.GONE);

        // Only a non-blank hint replaces the one from the layout.
        if (hint != null && StringUtils.isNotBlank(hint)) {
            editText.setHint(hint);
        }
        // Sets the initial button state for whatever text the layout starts with, before any
        // typing event arrives.
        updateSendButton(editText.getText().toString());

        // 输入框文字改变时选择发送按钮启用/禁用状态
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit, so the button follows the text as it turns blank or
                // non-blank.
                updateSendButton(s.toString());
            }
        });

        switchBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onSwitchChanged(isChecked);
                }
            }
        });

        // Adding last means the bar appears fully configured on its first layout.
        decor.addView(dock);
    }

    /**
     * 切换到折叠状态
     */
    private void collapse() {
        // Called from the keyboard watcher when the keyboard closes.
        extraContainer.setVisibility(View.GONE);

        editText.setMaxLines(1);
        backgroundView.setAlpha(0);
        setBackgroundClickable(false);

        if (listener != null) {
            listener.onVisibilityChanged(false);
        }

        // Hiding here also resets replyMode and pendingHide.
        if (pendingHide) {
            hide();
        }
    }

    /**
     * 切换到展开状态
     */
    private void expand() {
        // 展开widget
        if (extraView != null) {
            extraContainer.setVisibility(View.VISIBLE);
            extraContainer.removeAllViews();
            extraContainer.addView(extraView);
        } else {
            extraContainer.setVisibility(View.GONE);
        }

        // Dims the content behind the bar; the Builder's default is 0.75.
        backgroundView.setAlpha(maskAlpha);
        // Lets the field grow to three lines while typing; collapse shrinks it back to one.
        editText.setMaxLines(3);
        setBackgroundClickable(true);

        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
    }


    /**
     * Leaves loading and unlocks the field while keeping the typed text, for example after a
     * failed send.
     */
    public void enableInput() {
        mode = MODE_NORMAL;
        loadingBar.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
    }

    public void show() {
        mode = MODE_NORMAL;
        // Closes any open keyboard, so the bar first appears collapsed.
        rootView.setVisibility(View.VISIBLE);
        // 显示时关闭键盘
        hideKeyboard(rootView);
        // Reserves room under the anchor for the input row while the bar is shown.
        updateBottomMargin(true);
    }

    public void reset() {
        // Clears the text, which through the text watcher also turns the send button back to its
        // disabled look.
        editText.setText("");
        loadingBar.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        // 关闭键盘
        hideKeyboard(rootView);
        // Keeps the anchor's margin, since the bar stays visible after a reset.
        updateBottomMargin(true);
    }

    public void hide() {
        mode = MODE_HIDDEN;
        rootView.setVisibility(View.GONE);
        // Drops the anchor's reserved margin back to 0 once the bar is gone.
        updateBottomMargin(false);
        replyMode = false;
        pendingHide = false;
    }

    /**
     * Unlike reset, the field's enabled and focus state is left unchanged, so after a send it
     * stays locked until enableInput or setInputEnabled(true).
     */
    public void clearInput() {
        editText.setText("");
        loadingBar.setVisibility(View.GONE);
        sendButton.setVisibility(View.VISIBLE);
    }

    public void setInputEnabled(boolean enabled) {
        // Also sets plain focusability, which the other unlock paths leave alone.
        editText.setFocusable(enabled);
        editText.setEnabled(enabled);
        editText.setFocusableInTouchMode(enabled);
    }

    /**
     * 更新输入框hint文案
     */
    public void setHint(String hint) {
        // The null check lets this run safely when the field was never created.
        if (hint != null && editText != null) {
            editText.setHint(hint);
        }
    }

    /**
     * Settings are copied before attachView because it reads the colors, hint, drawables, switch
     * flag and listener. Keyboard watching starts after attach because it needs container.
     */
    private CommentBar(Builder builder, View anchorView) {
        activity = builder.activity;
        // CommentBar配置
        hint = builder.hint;
        hintColor = builder.hintColor;
        textColor = builder.textColor;
        sendDrawable = builder.sendDrawable;
        disabledDrawable = builder.disabledDrawable;
        extraView = builder.anchorView;
        maskAlpha = builder.maskAlpha;
        switchVisible = builder.switchVisible;
        listener = builder.listener;
        attachView(anchorView);
        listenKeyboardVisibility();
    }

    /**
     * Collects optional settings; any setter not called leaves the Java default of null, 0 or
     * false in its field, except maskAlpha.
     */
    public static class Builder {

        private Activity activity;
        // 以下为CommentBar配置
        private CommentBarListener listener;
        private View anchorView;
        private String hint;
        private int textColor;
        private int hintColor;
        private Drawable sendDrawable;
        private Drawable disabledDrawable;
        private boolean switchVisible;
        // 最大透明度
        private float maskAlpha = 0.75f;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMaskAlpha(float maskAlpha) {
            this.maskAlpha = maskAlpha;
            return this;
        }

        /**
         * Each call creates a new bar and inflates another copy of the layout into the activity.
         */
        public CommentBar build(View anchorView) {
            return new CommentBar(this, anchorView);
        }

        public Builder setListener(CommentBarListener listener) {
            this.listener = listener;
            return this;

        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setTextColor2(int textColor) {
            // -1 selects a color from the app's resources instead of a literal value.
            if (textColor == -1) {
                this.textColor = ContextCompat.getColor(activity, app.res4.ColorRes2.color_base_text5);
            } else {
                this.textColor = textColor;
            }
            return this;
        }

        public Builder setHintColor(int hintColor) {
            // As with text color, -1 picks a resource color instead of a literal.
            if (hintColor == -1) {
                this.hintColor = ContextCompat.getColor(activity, app.res4.ColorRes2.color_base_text1);
            } else {
                this.hintColor = hintColor;
            }
            return this;
        }

        public Builder setSwitchVisible(boolean visible) {
            switchVisible = visible;
            return this;
        }

        public Builder setSendDrawable(Drawable drawable) {
            this.sendDrawable = drawable;
            return this;
        }

        public Builder setDisabledDrawable(Drawable drawable) {
            this.disabledDrawable = drawable;
            return this;
        }
    }

}
