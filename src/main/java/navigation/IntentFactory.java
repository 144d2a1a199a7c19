package navigation;

import android.content.Context;
import android.content.Intent;

import app.base.MainIntentFactory;

import registry.ComponentRegistryImpl;

/**
 * Intents that take the user back into the app from outside it.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /** The main screen, as the registered {@link MainIntentFactory} builds it. */
    public static Intent createMainIntent(Context context) {
        return ComponentRegistryImpl.getInstance().get(MainIntentFactory.class).createMainIntent(context);
    }

    /** The app's launcher screen, which checks sign-in before going on. */
    public static Intent createFallbackIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName())
                    .addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
