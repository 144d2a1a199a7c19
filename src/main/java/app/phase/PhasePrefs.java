/*
 * Keeps per-user phase progress in a preferences file named from the current user id. It stores
 * one date string per phase and any number of integer indexes per phase, each told apart by a
 * caller-chosen subKey.
 */
package app.phase;

import android.content.Context;

import com.solvilix.biz.common.UserUtils;

import java.util.List;

import app.study.data.SharedPrefsUtil;

public class PhasePrefs {
    private final Context context;

    public PhasePrefs(Context context) {
        this.context = context;
    }

    /**
     * The name is rebuilt on each call, so a change of user id redirects later reads and writes to
     * another file.
     */
    private String getPhasePrefsName() {
        return "phase_" + UserUtils.getUserId(context);
    }

    /**
     * Removes the index keys getKeysWithPrefix returns for this phase, across all subKeys, and
     * leaves the date key alone.
     */
    public void clearPhaseIndexes(int phase) {
        List<String> keys = SharedPrefsUtil.getKeysWithPrefix(context, getPhasePrefsName(), "key_phase_index_" + phase);
        for (String key : keys) {
            SharedPrefsUtil.removePref(context, getPhasePrefsName(), key);
        }
    }

    public String getPhaseDate(int phase) {
        // A phase never given a date reads as "1970-01-01".
        return SharedPrefsUtil.getStringPref(context, getPhasePrefsName(), "key_phase_date_" + phase, "1970-01-01");
    }

    public int getPhaseIndex(int phase, String subKey) {
        // The subKey follows the phase directly, e.g. phase 2 and "a" give "key_phase_index_2a";
        // an unset index reads as 0.
        return SharedPrefsUtil.getIntPref(context, getPhasePrefsName(), "key_phase_index_" + phase + subKey, 0);
    }

    public void setPhaseDate(int phase, String date) {
        SharedPrefsUtil.putStringPref(context, getPhasePrefsName(), "key_phase_date_" + phase, date);
    }

    public void setPhaseIndex(int phase, String subKey, int index) {
        SharedPrefsUtil.putIntPref(context, getPhasePrefsName(), "key_phase_index_" + phase + subKey, index);
    }
}
