package initializer;

import android.content.Context;

/**
 * One module of the app's start. The boot loader calls {@link #init} for every module when the
 * application is created, {@link #initWhenPrivacyAccepted} once the user has agreed to the privacy
 * policy (at once at start for a user who agreed before), and {@link #initWhenOAIDReady} when the
 * device's OAID is known. A module overrides only what it needs.
 */
public interface ModuleInitializer {

    default void init(Context context) {
        AppInitializers.init(this, context);
    }

    default void initWhenOAIDReady(Context context, String oaid) {
        AppInitializers.initWhenOAIDReady(this, context, oaid);
    }

    default void initWhenPrivacyAccepted(Context context) {
        AppInitializers.initWhenPrivacyAccepted(this, context);
    }
}
