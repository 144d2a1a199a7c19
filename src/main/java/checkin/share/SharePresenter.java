/*
 * Presenter contract for the share page: it saves and restores its state in a Bundle and starts
 * from the path of the image to share.
 */
package checkin.share;

import android.os.Bundle;

import mvp.MvpPresenter;

public interface SharePresenter extends MvpPresenter {

    /**
     * 保存状态
     */
    void saveState(Bundle outState);

    /**
     * 恢复状态
     */
    void restoreState(Bundle savedInstanceState);

    /**
     * 初始化
     */
    void init(String path);
}
