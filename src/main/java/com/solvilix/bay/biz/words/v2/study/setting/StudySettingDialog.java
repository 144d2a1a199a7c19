/*
 * Builds the bottom-sheet study settings panel and turns each widget choice into a call on
 * StudySettingListener, using integer or enum codes the presenter understands. The presenter
 * primes the widgets through the select and set methods and then installs the listener; show()
 * calls that listener, so setListener must come first. Choosing a study mode toggles two rows in
 * opposite directions: the spell-mode row shows only for spelling, and the temp spell row only for
 * mode 0. The extension content order dialog and the hand-mode tip popup are each created on first
 * use and then reused. Every dismissal, including a leftward swipe on the top area, marks the temp
 * spell new tag as shown.
 */
package com.solvilix.bay.biz.words.v2.study.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import tracking.analytics.Tracker;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.study.tempSpell.TempSpellActivity;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

import abtest4.UspeaAbTest;
import ui.dialog.BottomDialog;
import app.res5.StudyDrawableIds;
import app.res5.ViewIds;
import density.DensityUtil;

public class StudySettingDialog extends BottomDialog {

    private PopupWindow tipPopup;
    private View topWrapper;
    private View handQuestionIcon;
    private WordsRadioGroup studyModeGroup;
    private WordsRadioItem readModeItem;
    private WordsRadioItem spellModeItem;
    private WordsRadioGroup spellModeGroup;
    private WordsRadioItem spellWordItem;
    private WordsRadioItem spellExampleItem;
    private WordsRadioGroup audioTypeGroup;
    private WordsRadioItem audioUkItem;
    private WordsRadioItem audioUsItem;
    private WordsSwitch wordAutoPlaySwitch;
    private WordsSwitch exampleAutoPlaySwitch;
    private WordsRadioGroup fontSizeGroup;
    private WordsRadioItem fontSizeBigItem;
    private WordsRadioItem fontSizeNormalItem;
    private WordsRadioGroup handModeGroup;
    private WordsRadioItem singleHandItem;
    private WordsRadioItem bothHandItem;
    private View moreSettingView;
    private View extContentLayout;
    private View handModeLine;
    private View handModeLayout;
    private View spellModeLine;
    private View spellModeLayout;
    private View tempSpellLayout;
    private View tempSpellLine;
    private WordsSwitch tempSpellSwitch;

    /**
     * Set by setListener. show() and the temp spell switch handler call it without a null check,
     * so it must be set before either of them runs.
     */
    private StudySettingListener listener;

    /**
     * X position of the last ACTION_DOWN on the top area, compared against later moves to detect a
     * leftward swipe.
     */
    private float touchDownX;

    private View fontSizeLayout;
    private View fontSizeLine;

    private AppCompatImageView newTagIcon;

    /**
     * Created on the first tap of the extension content row and reused afterwards.
     */
    private ExtContentOrderDialog quickSettingDialog;

    public StudySettingDialog(@NonNull final Context context, final int themeResId, final int gravity) {
        super(context, themeResId, gravity);
        initViews();
        bindListeners();
    }

    private void initViews() {
        setDraggable(false);
        topWrapper = findViewById(ViewIds.top_wrapper);

        studyModeGroup = (WordsRadioGroup) findViewById(ViewIds.radio_group_study_mode);
        readModeItem = (WordsRadioItem) findViewById(ViewIds.radio_item_study_read);
        spellModeItem = (WordsRadioItem) findViewById(ViewIds.radio_item_study_spell);
        spellModeLine = findViewById(ViewIds.line);
        spellModeLayout = findViewById(ViewIds.ll_spell_mode);

        spellModeGroup = (WordsRadioGroup) findViewById(ViewIds.radio_group_spell_mode);
        spellWordItem = (WordsRadioItem) findViewById(ViewIds.radio_item_spell_word);
        spellExampleItem = (WordsRadioItem) findViewById(ViewIds.radio_item_spell_example);

        audioTypeGroup = (WordsRadioGroup) findViewById(ViewIds.radio_group_audio_type);
        audioUkItem = (WordsRadioItem) findViewById(ViewIds.radio_item_audio_type_uk);
        audioUsItem = (WordsRadioItem) findViewById(ViewIds.radio_item_audio_type_us);

        wordAutoPlaySwitch = (WordsSwitch) findViewById(ViewIds.switch_word_auto_play);
        exampleAutoPlaySwitch = (WordsSwitch) findViewById(ViewIds.switch_example_auto_play);

        fontSizeGroup = (WordsRadioGroup) findViewById(ViewIds.radio_group_font_size);
        fontSizeBigItem = (WordsRadioItem) findViewById(ViewIds.radio_item_font_size_big);
        fontSizeNormalItem = (WordsRadioItem) findViewById(ViewIds.radio_item_font_size_normal);
        fontSizeLayout = findViewById(ViewIds.ll_font_size);
        fontSizeLine = findViewById(ViewIds.line_font_size_bottom);
        // When this test is on, the font-size row and its divider are hidden; each of these two
        // lookups is null-checked before use.
        if (UspeaAbTest.isEnabled(getContext())) {
            if (null != fontSizeLayout) {
                fontSizeLayout.setVisibility(View.GONE);
            }
            if (null != fontSizeLine) {
                fontSizeLine.setVisibility(View.GONE);
            }
        }

        extContentLayout = findViewById(ViewIds.layout_ext_content_setting);
        moreSettingView = findViewById(ViewIds.tv_more_setting);

        //hand
        handModeLayout = findViewById(ViewIds.ll_hand_mode);
        handModeLine = findViewById(ViewIds.line_hand_mode);
        handModeGroup = (WordsRadioGroup) findViewById(ViewIds.radio_group_hand_mode);
        singleHandItem = (WordsRadioItem) findViewById(ViewIds.radio_item_single_hand);
        bothHandItem = (WordsRadioItem) findViewById(ViewIds.radio_item_both_hand);

        newTagIcon=(AppCompatImageView)findViewById(ViewIds.iv_temp_spell_new_tag);
        // The hand-mode row and its divider are forced visible whatever the layout declares.
        handModeLayout.setVisibility(View.VISIBLE);
        handModeLine.setVisibility(View.VISIBLE);
        handQuestionIcon = findViewById(ViewIds.iv_hand_question);

        tempSpellLine = findViewById(ViewIds.line_temp_spell);
        tempSpellLayout = findViewById(ViewIds.ll_temp_spell);
        tempSpellSwitch = findViewById(ViewIds.switch_temp_spell);
        boolean e = TempSpellActivity.Companion.isEnabled(getContext());
        // Set before bindListeners attaches the switch listener, so this initial state is neither
        // written back nor reported.
        tempSpellSwitch.setChecked(e);

    }

    private PopupWindow getTipPopup() {
        if (tipPopup == null) {
            ImageView imageView = new ImageView(getContext());
            // Sized 216 x 54 dp, converted to pixels for the current density.
            tipPopup = new PopupWindow(imageView,
                    DensityUtil.dp2px(getContext(), 216), DensityUtil.dp2px(getContext(), 54));
            tipPopup.setOutsideTouchable(true);
            // An empty bitmap drawable gives the popup a background, which PopupWindow uses to
            // dismiss on outside touches on older platform versions.
            tipPopup.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), (Bitmap) null));
            imageView.setContentDescription("单手：认识/不认识按钮上下分布，双手：认识/不认识按钮左右分布");
            GlideHelper.of(Glide.with(getContext()))
                    .load(StudyDrawableIds.biz_words_study_icon_hand_question_tip).into(imageView).start();
        }
        return tipPopup;
    }


    private void createQuickSettingDialog() {
        quickSettingDialog = new ExtContentOrderDialog(getContext());
        // The order dialog's dismissal is passed on as onQuickSettingDismissed, which the
        // presenter turns into an order-change callback.
        quickSettingDialog.setOrderChangeListener(new ExtContentOrderDialog.OrderChangeListener() {
            @Override
            public void onDismissed() {
                if (listener != null) {
                    listener.onQuickSettingDismissed();
                }
            }
        });
    }

    private void bindListeners() {
        // Returns true for every event, so the top area consumes all of its touches. Example: a
        // down at x = 200 followed by a move to x = 185 gives 15 > 10 and dismisses; a move to the
        // right never does.
        topWrapper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchDownX - event.getX() > 10) {
                            dismiss();
                        }
                        break;
                }
                return true;
            }
        });

        studyModeGroup.setOnChooseListener(new WordsRadioGroup.OnChooseListener() {
            @Override
            public void onChoose(WordsRadioItem item) {
                if (listener != null) {
                    // Mode 0 brings back the temp spell row and mode 1 hides it. The spell-mode
                    // row itself is toggled by the presenter through setSpellModeVisible.
                    if (item == readModeItem) {
                        listener.onStudyModeChanged(0);
                        tempSpellLine.setVisibility(View.VISIBLE);
                        tempSpellLayout.setVisibility(View.VISIBLE);
                    } else if (item == spellModeItem) {
                        listener.onStudyModeChanged(1);
                        tempSpellLine.setVisibility(View.GONE);
                        tempSpellLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        spellModeGroup.setOnChooseListener(new WordsRadioGroup.OnChooseListener() {
            @Override
            public void onChoose(WordsRadioItem item) {
                if (listener != null) {
                    if (item == spellWordItem) {
                        // 2 and 3 are the spell-mode codes the presenter maps back to its
                        // words-mode flag.
                        listener.onSpellModeChanged(2);
                    } else if (item == spellExampleItem) {
                        listener.onSpellModeChanged(3);
                    }
                }
            }
        });

        audioTypeGroup.setOnChooseListener(new WordsRadioGroup.OnChooseListener() {
            @Override
            public void onChoose(WordsRadioItem item) {
                if (listener != null) {
                    if (item == audioUkItem) {
                        listener.onAudioTypeChanged(AudioType.UK);
                        // Only the UK choice sends this analytics event; choosing US sends none.
                        Tracker.getDefault()
                                .newEvent("wordsapp_AudioSettings")
                                .send();
                    } else if (item == audioUsItem) {
                        listener.onAudioTypeChanged(AudioType.US);
                    }
                }
            }
        });

        wordAutoPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onWordAutoPlayChanged(isChecked);
                }
                // Click tracking runs even when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        exampleAutoPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onExampleAutoPlayChanged(isChecked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        fontSizeGroup.setOnChooseListener(new WordsRadioGroup.OnChooseListener() {
            @Override
            public void onChoose(WordsRadioItem item) {
                if (listener != null) {
                    if (item == fontSizeBigItem) {
                        // 1 is the big size and 0 the normal size, the same codes selectFontSize
                        // accepts.
                        listener.onFontSizeChanged(1);
                    } else if (item == fontSizeNormalItem) {
                        listener.onFontSizeChanged(0);
                    }
                }
            }
        });

        tempSpellSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is persisted here before the listener hears of it, and the presenter
                // does not store it again.
                TempSpellActivity.Companion.setEnabled(getContext(), isChecked);
                listener.onTempSpellChanged(isChecked);
                Tracker.getDefault().newEvent("wordsapp_SpellSlide_Set")
                        .put("spell_mode", isChecked ? "on" : "off")
                        .send();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        extContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                // Built once and kept, so the same order dialog and adapter are shown on every
                // later tap.
                if (quickSettingDialog == null) {
                    createQuickSettingDialog();
                }
                // This panel is dismissed before the order dialog opens, so the two sheets are
                // never shown together; the dismissal also marks the new tag as shown.
                dismiss();
                quickSettingDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        handModeGroup.setOnChooseListener(new WordsRadioGroup.OnChooseListener() {
            @Override
            public void onChoose(WordsRadioItem item) {
                if (listener != null) {
                    if (item == singleHandItem) {
                        listener.onHandModeChanged(true);
                    } else if (item == bothHandItem) {
                        listener.onHandModeChanged(false);
                    }
                }
            }
        });

        handQuestionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                int[] location = new int[2];
                v.getLocationInWindow(location);
                // Centers the popup horizontally under the icon, 4 dp below it. Example: an icon
                // left of 400 px, an icon width of 40 px and a popup width of 600 px give x = 400
                // - 300 + 20 = 120. The popup then spans 120 to 720, with its middle at the icon's
                // middle, 420.
                getTipPopup().showAtLocation(getWindow().getDecorView(),
                        Gravity.TOP | Gravity.START, location[0]
                                - getTipPopup().getWidth() / 2 + v.getWidth() / 2,
                        location[1] + v.getHeight() + DensityUtil.dp2px(getContext(), 4));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only UK and US select an item; MUTE leaves the group as it was.
     */
    public void selectAudioType(AudioType type) {
        switch (type) {
            case UK:
                audioUkItem.updateSelection(true);
                break;
            case US:
                audioUsItem.updateSelection(true);
                break;
        }
    }

    /**
     * Codes other than 0 and 1 leave the font-size group unchanged.
     */
    public void selectFontSize(int fontSize) {
        switch (fontSize) {
            case 0:
                fontSizeNormalItem.updateSelection(true);
                break;
            case 1:
                fontSizeBigItem.updateSelection(true);
                break;
        }
    }

    public void selectSingleHand(boolean isSingleHand) {
        if (isSingleHand) {
            singleHandItem.updateSelection(true);
        } else {
            bothHandItem.updateSelection(true);
        }
    }

    /**
     * Only 2 and 3 are recognized, and the presenter passes one of these.
     */
    public void selectSpellMode(int spellMode) {
        switch (spellMode) {
            case 2:
                spellWordItem.updateSelection(true);
                break;
            case 3:
                spellExampleItem.updateSelection(true);
                break;
        }
    }

    /**
     * Besides selecting the item, this sets both dependent rows so they match the mode before the
     * user touches the group. Mode 0 hides the spell-mode row and shows the temp spell row, mode 1
     * does the reverse, and other values change nothing.
     */
    public void selectStudyMode(int studyMode) {
        switch (studyMode) {
            case 0:
                readModeItem.updateSelection(true);
                spellModeLayout.setVisibility(View.GONE);
                spellModeLine.setVisibility(View.GONE);

                tempSpellLine.setVisibility(View.VISIBLE);
                tempSpellLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                spellModeItem.updateSelection(true);
                spellModeLayout.setVisibility(View.VISIBLE);
                spellModeLine.setVisibility(View.VISIBLE);
                tempSpellLine.setVisibility(View.GONE);
                tempSpellLayout.setVisibility(View.GONE);
                break;
        }
    }

    public void setMoreSettingVisible(boolean visible) {
        if (visible) {
            moreSettingView.setVisibility(View.VISIBLE);
        } else {
            moreSettingView.setVisibility(View.GONE);
        }
    }

    public void setListener(final StudySettingListener listener) {
        this.listener = listener;
    }

    public interface StudySettingListener {
        void onStudyModeChanged(int studyMode); //0：认识/不认识（只认），1：拼写

        void onSpellModeChanged(int spellMode); //2：拼写释义词，3：拼写例句里的词

        void onAudioTypeChanged(AudioType audioType);

        void onWordAutoPlayChanged(boolean autoPlay);

        void onExampleAutoPlayChanged(boolean autoPlay);

        /**
         * 0 is the normal size and 1 the big size.
         */
        void onFontSizeChanged(int fontSize);

        /**
         * Called when the extension content order dialog opened from this panel is dismissed.
         */
        void onQuickSettingDismissed();

        void onHandModeChanged(boolean isSingleHand);

        void onTempSpellChanged(boolean enable);
    }

    /**
     * Called by the presenter after a study-mode change; only the spell-mode row and its divider
     * are affected.
     */
    public void setSpellModeVisible(final boolean visible) {
        if (visible) {
            spellModeLayout.setVisibility(View.VISIBLE);
            spellModeLine.setVisibility(View.VISIBLE);
        } else {
            spellModeLayout.setVisibility(View.GONE);
            spellModeLine.setVisibility(View.GONE);
        }
    }

    public void setExampleAutoPlay(boolean enable) {
        exampleAutoPlaySwitch.setChecked(enable);
    }

    public void setWordAutoPlay(boolean enable) {
        wordAutoPlaySwitch.setChecked(enable);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, so opening and closing the panel once is enough to hide the new
        // tag on the next show.
        TempSpellActivity.Companion.markNewTagShown(getContext());
    }

    @Override
    public void show() {
        // Once a dismissal has marked the tag as shown, the icon stays hidden.
        boolean k=TempSpellActivity.Companion.isNewTagShown(getContext());
        newTagIcon.setVisibility(k?View.GONE:View.VISIBLE);
        boolean e=TempSpellActivity.Companion.isEnabled(getContext());
        // Reports the stored temp spell state to the listener and syncs the switch to it before
        // the panel becomes visible, so both reflect any change made since the last show.
        listener.onTempSpellChanged(e);
        tempSpellSwitch.setChecked(e);
        super.show();
    }
}
