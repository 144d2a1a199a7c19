/*
 * Declares factories for list-style screens: a word list by id, a unit by book and plan with an
 * unlock flag, and a topic by search query.
 */
package app.base;

import android.content.Context;
import android.content.Intent;

public interface ListIntentFactory {

  Intent createWordListIntent(Context context, String wordListId);

  Intent createUnitIntent(Context context, String bookId, String planId, boolean isUnlocked);

  Intent createTopicIntent(Context context, String searchQuery);
}
