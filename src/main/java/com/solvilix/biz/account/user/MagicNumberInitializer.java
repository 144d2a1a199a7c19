package com.solvilix.biz.account.user;

import android.content.Context;

import app.cookies.KvStore;

public class MagicNumberInitializer {

    public static void initialize(Context context) {
        KvStore.Builder builder = new KvStore.Builder(context);
        // Configures the store "solvilix_magic_number" in private, commit mode with the two listed
        // keys, then applies it.
        builder
                .setName("solvilix_magic_number")
                .setPrivateMode()
                .setCommitMode()
                .add("auto_magic_key")
                .add("auto_magic_value")
                .apply();
    }

}
