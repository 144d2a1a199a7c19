package initializer;

import android.content.Context;

/**
 * The default bodies of {@link ModuleInitializer}'s callbacks, for implementers that hand a
 * callback back to the default: a module does nothing at a step it has no work for.
 */
public final class AppInitializers {

    private AppInitializers() {
    }

    public static void init(ModuleInitializer module, Context context) {
    }

    public static void initWhenOAIDReady(ModuleInitializer module, Context context, String oaid) {
    }

    public static void initWhenPrivacyAccepted(ModuleInitializer module, Context context) {
    }
}
