/*
 * One-method contract: implementers return the View that a caller places into its layout.
 */
package app.view3;

import android.view.View;

/**
 * 提供一个可插入到布局中的 View
 */
public interface ViewProvider {

    View getView();
}
