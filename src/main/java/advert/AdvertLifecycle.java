package advert;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * A splash advert view that takes the splash screen's lifecycle, back and key events while it shows.
 */
public interface AdvertLifecycle {

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * True when the advert consumed the back press.
     */
    boolean onBackPressed();

    /**
     * True when the advert consumed the key.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
