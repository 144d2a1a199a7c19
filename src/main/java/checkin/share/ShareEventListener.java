/*
 * Callbacks the share view raises: one per share target, one for page selection, and a lookup of
 * the view for a page index.
 */
package checkin.share;

import android.view.View;

import com.solvilix.tools.mvp.MvpEventListener;

public interface ShareEventListener extends MvpEventListener {

    void onWechatShare();

    void onWeiboShare();

    View getPageView(int pageIndex);

    void onQzoneShare();

    void onWechatMomentsShare();

    void onPageSelected(int position);
}
