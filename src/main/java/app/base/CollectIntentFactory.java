/*
 * Declares one factory that returns a collect Intent for a book id and an unlock flag.
 */
package app.base;

import android.content.Context;
import android.content.Intent;

public interface CollectIntentFactory {

  Intent createCollectIntent(Context context, String bookId, boolean isUnlockUnit);
}
