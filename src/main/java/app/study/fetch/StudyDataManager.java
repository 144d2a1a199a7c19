/*
 * Entry point for study screens to load word data. Queue and single-item loads go through
 * StudyDataDispatcher, while startLoadingItems calls ChoiceNameMap directly with dictionary, user
 * and applet settings read from the SolveNix stored by setSolveNix. setSolveNix also turns those
 * settings into StudyFlags for the dispatcher, combining applet status with two A/B checks.
 * release resets ChoiceNameMap and detaches the dispatcher's callbacks.
 */
package app.study.fetch;

import android.content.Context;
import android.text.TextUtils;

import abtest4.RjasaAbTest;
import abtest4.SbegnAbTest;
import app.flags.StudyFlags;
import app.wordcache.WordDataCache;
import applet.AppletStatusUtils;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.ChoiceNameMap;
import com.solvilix.bay.biz.words.v2.study.init.SolveNix;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue;

import java.util.ArrayList;
import java.util.List;

public final class StudyDataManager {

    private final Context context;
    private final StudyDataDispatcher dispatcher;
    private SolveNix solveNix;
    /**
     * Read once in the constructor from SbegnAbTest; later setSolveNix calls reuse it.
     */
    private boolean premiumUser;

    public StudyDataManager(Context context) {
        this.context = context;
        dispatcher = new StudyDataDispatcher(context);
        premiumUser = SbegnAbTest.isNewGroup(context);

    }

    /**
     * Collins and synonym flags follow applet status alone. Affix, root and phrase are on if the
     * applet is enabled, if RjasaAbTest reports eligible, or if premiumUser is set and the applet
     * is unused: with affix unused, premiumUser true and Rjasa false, affixEnabled is true; with
     * premiumUser false it is false.
     */
    private StudyFlags buildAppletConfig(SolveNix env) {
        StudyFlags config = new StudyFlags();
        // 例句
        config.extExampleEnabled = env.mUseExtExample;
        config.originalExampleEnabled = env.mUseOriginalExample;
        // 柯林斯
        config.collinsEnabled = AppletStatusUtils.isEnabled(env.mAppletStatus.collinsStatus);

        // Evaluated once and shared by the affix, root and phrase flags.
        boolean rjasaAbTest = RjasaAbTest.isEligible(context);
        // 词缀
        {
            boolean affixOpen = AppletStatusUtils.isEnabled(env.mAppletStatus.affixStatus);
            boolean affixAbTest = premiumUser && AppletStatusUtils.isUnused(env.mAppletStatus.affixStatus);
            config.affixEnabled = affixOpen || rjasaAbTest || affixAbTest;
        }
        // 词根
        {
            boolean rootOpen = AppletStatusUtils.isEnabled(env.mAppletStatus.rootStatus);
            boolean rootAbtest = premiumUser && AppletStatusUtils.isUnused(env.mAppletStatus.rootStatus);
            config.rootEnabled = rootOpen || rjasaAbTest || rootAbtest;
        }
        config.synonymEnabled = AppletStatusUtils.isEnabled(env.mAppletStatus.synonymStatus);
        {
            boolean phraseOpen = AppletStatusUtils.isEnabled(env.mAppletStatus.phraseStatus);
            boolean phraseAbTest = premiumUser && AppletStatusUtils.isUnused(env.mAppletStatus.phraseStatus);

            config.phraseEnabled = phraseOpen || rjasaAbTest || phraseAbTest;
        }
        return config;
    }

    /**
     * 加载单词列表
     */
    public void startLoadBasic(String dictId, ItemDataQueue itemDataQueue, boolean needUpdate) {
        // Runs the full schedule load, with needUpdate deciding whether scene data is attached.
        dispatcher.loadSchedule(dictId, itemDataQueue, needUpdate);
    }

    /**
     * 加载某个单词
     */
    public void loadItemData(String dictId, LearnApi.ItemData itemData, boolean needUpdate) {
        // Same as loadItemDataWithFlag with scene set to false.
        dispatcher.loadItem(dictId, itemData, needUpdate);
    }

    public void loadItemDataWithFlag(String dictId, LearnApi.ItemData itemData, boolean scene, boolean needUpdate) {
        dispatcher.loadItemWithFlag(dictId, itemData, scene, needUpdate);
    }

    /**
     * Acts on WordDataCache's shared instance; the dispatcher and its loaders are not touched.
     */
    public void clearCache() {
        WordDataCache.getInstance().clearAll();
    }

    public void setCallback(StudyDataCallback callback) {
        dispatcher.setCallback(callback);
    }

    /**
     * Must be called before startLoadingItems, which reads solveNix without a null check. The
     * flags are rebuilt on every call.
     */
    public void setSolveNix(SolveNix solveNix) {
        this.solveNix = solveNix;
        StudyFlags config = buildAppletConfig(solveNix);
        dispatcher.setAppletConfig(config);
    }

    /**
     * Item ids are passed in the same order as itemData. Applet statuses come from the last
     * setSolveNix call.
     */
    public void startLoadingItems(List<LearnApi.ItemData> itemData, boolean isHeader,
                                  ChoiceNameMap.LoadListener loadListener) {
        ArrayList<String> itemIds = new ArrayList<>();
        for (int i = 0; i < itemData.size(); i++) {
            itemIds.add(itemData.get(i).itemId);
        }
        ChoiceNameMap.getInstance().loadStudyData(context,
                solveNix.mDictId,
                solveNix.mUserPrileVikId,
                itemIds,
                solveNix.mUseExtExample,
                solveNix.mUseOriginalExample,
                solveNix.mAppletStatus.collinsStatus,
                solveNix.mAppletStatus.affixStatus,
                solveNix.mAppletStatus.rootStatus,
                solveNix.mAppletStatus.phraseStatus,
                solveNix.mAppletStatus.synonymStatus,
                isHeader,
                loadListener);
    }


    /**
     * ChoiceNameMap is reset before the dispatcher drops its callbacks; the manager can still be
     * given a new callback afterwards.
     */
    public void release() {
        ChoiceNameMap.getInstance().reset(context);
        dispatcher.reset();
    }

    /**
     * Unlike the dispatcher's saveNote, this substitutes "default_dict" for a null or empty dictId
     * before storing.
     */
    public void saveNote(String dictId, String vocabId, NoteApi.AggNoteRespV2 noteData) {
        if (TextUtils.isEmpty(dictId)) {
            dictId = "default_dict";
        }
        dispatcher.saveNote(dictId, vocabId, noteData);
    }
}
