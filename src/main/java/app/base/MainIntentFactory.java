/*
 * Declares the single factory for the main-screen Intent, built from a Context.
 */
package app.base;

import android.content.Context;
import android.content.Intent;

public interface MainIntentFactory {

  Intent createMainIntent(Context context);
}
