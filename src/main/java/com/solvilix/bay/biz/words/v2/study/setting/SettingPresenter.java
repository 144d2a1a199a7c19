/*
 * Connects StudySettingDialog to the stored study settings and to the setting reporter. bindDialog
 * reads each current value, pushes it into the dialog and records it with the reporter. Only then
 * does it install a listener that persists each user change, records it and forwards it to
 * SettingCallbacks. Modes travel as small integers: study mode 0 or 1 (1 meaning spelling is
 * enabled), spell mode 2 or 3, and font size 0 or 1. changeFontSize is a separate path that stores
 * a normalized level through FontSizeSettings and notifies the same callbacks.
 */
package com.solvilix.bay.biz.words.v2.study.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.solvilix.bay.biz.words.v2.study.setting.fontsize.FontSizeLevel;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.FontSizeSettings;
import com.solvilix.bay.biz.words.v2.study.tempSpell.TempSpellActivity;
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.common.model.BdcSetting;
import com.solvilix.biz.common.utils.BdcSettingUtils;

import device.DeviceUtils;
import app.base.AppNavigator;
import registry.ComponentRegistryImpl;
import settings.AppSettings;

public class SettingPresenter {

    private final Context context;
    /**
     * Despite the field name, this holds the SettingCallbacks passed to the constructor; it is
     * told of each change only after the change has been persisted here.
     */
    private final SettingCallbacks quickSettingDialog;
    /**
     * The initial values in bindDialog and the later changes both go through this one reporter.
     */
    private final SettingTracker.ValueChangeReporter eventBuffer = new SettingTracker.ValueChangeReporter();

    public SettingPresenter(Context context, @NonNull SettingCallbacks callbacks) {
        this.context = context;
        quickSettingDialog = callbacks;
    }

    /**
     * Any type other than UK, including MUTE, gets the US label.
     */
    private static String audioTypeLabel(AudioType type) {
        return type == AudioType.UK ? "英音" : "美音";
    }

    /**
     * Only 1 maps to the large-font label; 0 and every other value get the standard label.
     */
    private static String fontSizeLabel(int size) {
        return size == 1 ? "大字" : "标准";
    }

    /**
     * Reads the label stored for the current user in a preferences file named "kaoyan-" plus the
     * user id. Example: a stored UK label returns UK, while a missing or unrecognized value falls
     * back to US.
     */
    private AudioType loadAudioType() {
        String key = "kaoyan-" + UserUtils.getUserId(context);
        SharedPreferences ub = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String x = ub.getString("setting_audio_type", "美音");
        if (TextUtils.equals("美音", x)) {
            return AudioType.US;
        } else if (TextUtils.equals("英音", x)) {
            return AudioType.UK;
        } else if (TextUtils.equals("关闭发音", x)) {
            return AudioType.MUTE;
        }
        return AudioType.US;
    }

    private static String handModeLabel(boolean singleHandMode) {
        return singleHandMode ? "单手" : "双手";
    }

    private void saveAudioType(String audioType) {
        String key = "kaoyan-" + UserUtils.getUserId(context);
        // commit() writes synchronously, so the label is saved before BdcSetting is updated.
        context.getSharedPreferences(key, Context.MODE_PRIVATE)
                .edit()
                .putString("setting_audio_type", audioType)
                .commit();
        BdcSetting setting = BdcSettingUtils.getSetting(context);
        // The shared setting mirrors the choice: the US label stays US, and any other string,
        // including the UK label, becomes UK.
        setting.autoPlayMode = audioType.equals("美音") ? "美音" : "英音";
        BdcSettingUtils.saveSetting(context, setting);
    }

    private static String spellModeLabel(boolean wordsMode) {
        return wordsMode ? "根据释义拼单词" : "根据释义 在例句中填词";
    }

    private static String studyModeLabel(boolean mode) {
        return mode ?  "拼写" : "再认";
    }

    /**
     * This and trackSettingValue both forward to the same reporter. bindDialog uses
     * trackSettingValue for the initial values, and the listener uses this method for changes.
     */
    private void trackSetting(String option, String value) {
        eventBuffer.recordChange(option, value);
    }

    private void trackSettingValue(String option, String value) {
        eventBuffer.recordChange(option, value);
    }

    /**
     * The dialog is primed before setListener is called, so the priming selections are not
     * delivered to the listener installed below.
     */
    public void bindDialog(final StudySettingDialog dialog) {

        // 1 when spelling is enabled, else 0, matching the codes the dialog emits.
        int currentStudyMode = AppSettings.isLearnModeSpellEnable(context) ? 1
                : 0;
        boolean spellWordsMode = AppSettings.isSpellModeWordsEnable(context);
        AudioType currentAudioType = loadAudioType();
        boolean vocabAutoPlay = AppSettings.isVocabAutoPlay(context);
        boolean exampleAutoPlay = AppSettings.isExampleAutoPlay(context);
        int currentFontSize = AppSettings.getFontSize(context);
        boolean singleHandMode = AppSettings.isSingleHandMode(context);
        dialog.selectStudyMode(currentStudyMode);
        // Example: spelling by meaning enabled gives 2; otherwise the code is 3.
        dialog.selectSpellMode(spellWordsMode ? 2 : 3);
        dialog.selectAudioType(currentAudioType);
        dialog.setWordAutoPlay(vocabAutoPlay);
        dialog.setExampleAutoPlay(exampleAutoPlay);
        dialog.selectFontSize(currentFontSize);
        dialog.selectSingleHand(singleHandMode);

        trackSettingValue("学习模式", studyModeLabel(currentStudyMode != 0));
        trackSettingValue("拼写模式", spellModeLabel(spellWordsMode));
        trackSettingValue("单词发音", audioTypeLabel(currentAudioType));
        trackSettingValue("单词自动发音", SettingTracker.switchText(vocabAutoPlay));
        trackSettingValue("例句自动发音", SettingTracker.switchText(exampleAutoPlay));
        trackSettingValue("学习字体大小", fontSizeLabel(currentFontSize));
        trackSettingValue("认识不认识页面", handModeLabel(singleHandMode));
        // The temp spell state is read from TempSpellActivity rather than AppSettings, because the
        // dialog's switch stores it there.
        trackSettingValue("左滑快捷拼写", SettingTracker.switchText(TempSpellActivity.Companion.isEnabled(context)));

        dialog.setListener(new StudySettingDialog.StudySettingListener() {
            @Override
            public void onStudyModeChanged(int studyMode) {
                AppSettings.setLearnModeSpellEnable(context, studyMode == 1);
                trackSetting("学习模式", studyModeLabel(studyMode == 1));
                StudyTrackFacade.trackSpellModeSet(studyMode, DeviceUtils.isTablet(context));
                // The spell-mode row applies only while study mode 1 is chosen.
                dialog.setSpellModeVisible(studyMode == 1);
                quickSettingDialog.onStudyModeChanged(studyMode);
            }

            @Override
            public void onSpellModeChanged(int spellMode) {
                AppSettings.setSpellModeWordsEnable(context, spellMode == 2);
                trackSetting("拼写模式", spellModeLabel(spellMode == 2));
                quickSettingDialog.onSpellModeChanged();
            }

            @Override
            public void onAudioTypeChanged(AudioType audioType) {
                // Compares the choice with the audio type BdcSettingUtils currently holds. Only a
                // real change triggers exitFlow on the registered AppNavigator, and that call runs
                // before the new value is saved.
                if (BdcSettingUtils.getAudioType(context) != audioType) {
                    ComponentRegistryImpl.getInstance().get(AppNavigator.class).exitFlow(context);
                }
                // Only UK and US are persisted; MUTE skips saving but is still tracked and
                // forwarded.
                switch (audioType) {
                    case UK:
                        saveAudioType("英音");
                        break;
                    case US:
                        saveAudioType("美音");
                        break;
                }

                trackSetting("单词发音", audioTypeLabel(audioType));
                quickSettingDialog.onAudioTypeChanged(audioType);
            }

            @Override
            public void onWordAutoPlayChanged(boolean autoPlay) {
                AppSettings.setVocabAutoPlay(context, autoPlay);
                trackSetting("单词自动发音", SettingTracker.switchText(autoPlay));
                quickSettingDialog.onWordAutoPlayChanged(autoPlay);
            }

            @Override
            public void onExampleAutoPlayChanged(boolean autoPlay) {
                AppSettings.setExampleAutoPlay(context, autoPlay);
                trackSetting("例句自动发音", SettingTracker.switchText(autoPlay));
                quickSettingDialog.onExampleAutoPlayChanged(autoPlay);
            }

            @Override
            public void onFontSizeChanged(int fontSize) {
                AppSettings.setFontSize(context, fontSize);
                trackSetting("学习字体大小", fontSizeLabel(fontSize));
                quickSettingDialog.onFontSizeChanged(fontSize);
            }

            @Override
            public void onQuickSettingDismissed() {
                // Closing the extension content dialog is forwarded as an order change, whether or
                // not the order moved.
                quickSettingDialog.onOrderChanged();
            }

            @Override
            public void onHandModeChanged(boolean isSingleHand) {
                AppSettings.setSingleHandMode(context, isSingleHand);
                trackSetting("认识不认识页面", handModeLabel(isSingleHand));
                quickSettingDialog.onHandModeChanged(isSingleHand);
            }

            @Override
            public void onTempSpellChanged(boolean enable) {
                // Nothing is saved here, because the dialog's switch has already written the value
                // through TempSpellActivity.setEnabled.
                trackSetting("左滑快捷拼写", SettingTracker.switchText(enable));
                quickSettingDialog.onTempSpellChanged(enable);
            }
        });

    }

    /**
     * Reads through FontSizeSettings, a different store from the AppSettings font size that
     * bindDialog shows.
     */
    public int loadFontSize() {
        return FontSizeSettings.getFontSize(context);
    }

    public void changeFontSize(int fontSize) {
        // Normalizing first means an out-of-range input is compared and stored as a valid level.
        // If the level is unchanged, the method returns without saving, tracking or calling back.
        int safeFontSize = FontSizeLevel.normalize(fontSize);
        if (FontSizeSettings.getFontSize(context) == safeFontSize) {
            return;
        }
        FontSizeSettings.saveFontSize(context, safeFontSize);
        StudyTrackFacade.trackWordDetailView(FontSizeLevel.toLabel(safeFontSize));
        quickSettingDialog.onFontSizeChanged(safeFontSize);
    }

    /**
     * Hooks for the owner of the presenter. onWordAutoPlayChanged, onSpellModeChanged and
     * onExampleAutoPlayChanged do nothing by default, and subclasses override the ones they react
     * to.
     */
    public static class SettingCallbacks {
        public void onWordAutoPlayChanged(boolean autoPlay) {
        }

        public void onStudyModeChanged(int studyMode) {
            throw null;
        }

        public void onSpellModeChanged() {
        }

        public void onAudioTypeChanged(AudioType audioType) {
            throw null;
        }

        public void onExampleAutoPlayChanged(boolean autoPlay) {
        }

        public void onFontSizeChanged(int fontSize) {
            throw null;
        }

        public void onHandModeChanged(boolean isSingleHand) {
            throw null;
        }

        public void onOrderChanged() {
            throw null;
        }

        public void onTempSpellChanged(boolean enable) {
            throw null;
        }
    }
}
