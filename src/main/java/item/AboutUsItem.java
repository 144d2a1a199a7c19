package item;

import android.view.View;

/**
 * One block of the "about us" page.
 */
public interface AboutUsItem {

    View getView();
}
