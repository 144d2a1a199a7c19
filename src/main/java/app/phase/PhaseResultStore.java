/*
 * Stores lists of test results as JSON strings in the same per-user "phase_" preferences file used
 * for phase dates and indexes, one entry per phase and subKey. Saving writes a single key. Reading
 * gathers every key that shares the phase and subKey prefix and joins their lists, and the two
 * clear methods delete either a whole phase or one group of it.
 */
package app.phase;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi;
import com.solvilix.biz.common.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.study.data.SharedPrefsUtil;

import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil;

public class PhaseResultStore {
    private final Context context;

    public PhaseResultStore(Context context) {
        this.context = context;
    }

    private String getPhasePrefsName() {
        return "phase_" + UserUtils.getUserId(context);
    }

    /**
     * Drops the result groups of this phase whatever their subKey.
     */
    public void clearPhaseResults(int phase) {
        List<String> keys = SharedPrefsUtil.getKeysWithPrefix(
                context,
                getPhasePrefsName(),
                "key_phase_result_" + phase);

        for (String key : keys) {
            SharedPrefsUtil.removePref(context, getPhasePrefsName(), key);
        }
    }

    /**
     * Only keys starting with the phase plus this subKey are removed, so other groups of the same
     * phase stay.
     */
    public void clearPhaseResultGroup(int phase, String subKey) {
        List<String> keys = SharedPrefsUtil.getKeysWithPrefix(
                context,
                getPhasePrefsName(),
                "key_phase_result_" + phase + subKey);

        for (String key : keys) {
            SharedPrefsUtil.removePref(context, getPhasePrefsName(), key);
        }
    }

    /**
     * Lists from each matching key are appended in the order getKeysWithPrefix returns the keys;
     * with no matching key the result is an empty list.
     */
    public List<WordTestApi.SingleTestResult> getPhaseResults(int phase, String subKey) {
        List<String> keys = SharedPrefsUtil.getKeysWithPrefix(
                context,
                getPhasePrefsName(),
                "key_phase_result_" + phase + subKey);

        List<WordTestApi.SingleTestResult> result = new ArrayList<>();
        for (String key : keys) {
            String json = SharedPrefsUtil.getStringPref(context, getPhasePrefsName(), key, "");
            Type type = new TypeToken<List<WordTestApi.SingleTestResult>>() {}.getType();
            result.addAll(GsonUtil.createGson().fromJson(json, type));
        }
        return result;
    }

    public void savePhaseResults(
            int phase,
            String subKey,
            List<WordTestApi.SingleTestResult> results) {
        // Same key shape the reader searches for, e.g. phase 1 and "x" give "key_phase_result_1x";
        // a second save for that pair replaces the first.
        String key = "key_phase_result_" + phase + subKey;
        String json = GsonUtil.createGson().toJson(results);
        SharedPrefsUtil.putStringPref(context, getPhasePrefsName(), key, json);
    }
}
