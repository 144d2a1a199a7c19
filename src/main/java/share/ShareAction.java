package share;

import android.content.Intent;

/**
 * What an activity that shares passes on to its share request: results, new intents, and the end.
 */
public interface ShareAction {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void release();
}
