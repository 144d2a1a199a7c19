package app.cookies;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A named key-value store over SharedPreferences that holds a declared set of keys. Applying
 * a Builder opens the store and gives each declared key an empty value when it has none yet.
 */
public final class KvStore {

    private final SharedPreferences prefs;
    private final boolean commitMode;
    private final Set<String> keys;

    private KvStore(SharedPreferences prefs, boolean commitMode, Set<String> keys) {
        this.prefs = prefs;
        this.commitMode = commitMode;
        this.keys = keys;
    }

    public String get(String key) {
        return prefs.getString(key, "");
    }

    /** Stores a value under one of the declared keys; other keys are refused. */
    public boolean put(String key, String value) {
        if (!keys.contains(key)) {
            return false;
        }
        SharedPreferences.Editor editor = prefs.edit().putString(key, value);
        if (commitMode) {
            return editor.commit();
        }
        editor.apply();
        return true;
    }

    public static final class Builder {
        private final Context context;
        private final Set<String> keys = new LinkedHashSet<>();
        private String name;
        private int mode = Context.MODE_PRIVATE;
        private boolean commitMode;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPrivateMode() {
            this.mode = Context.MODE_PRIVATE;
            return this;
        }

        /** Writes are committed at once instead of applied in the background. */
        public Builder setCommitMode() {
            this.commitMode = true;
            return this;
        }

        public Builder add(String key) {
            keys.add(key);
            return this;
        }

        public KvStore apply() {
            if (name == null) {
                throw new IllegalStateException("KvStore needs a name");
            }
            SharedPreferences prefs = context.getSharedPreferences(name, mode);
            SharedPreferences.Editor editor = prefs.edit();
            boolean changed = false;
            for (String key : keys) {
                if (!prefs.contains(key)) {
                    editor.putString(key, "");
                    changed = true;
                }
            }
            if (changed) {
                if (commitMode) {
                    editor.commit();
                } else {
                    editor.apply();
                }
            }
            return new KvStore(prefs, commitMode, new LinkedHashSet<>(keys));
        }
    }
}
