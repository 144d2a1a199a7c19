package app.base;

import android.content.Context;
import android.content.Intent;

/**
 * Declares factories that build login, profile, course and search Intents from a Context alone.
 */
public interface ContextIntentFactory {

  Intent createLoginIntent(Context context);

  Intent createProfileIntent(Context context);

  Intent createCourseIntent(Context context);

  Intent createSearchIntent(Context context);

}
