/*
 * Contract for a handler bound to one activity: it receives onActivityResult events, collects
 * callbacks through attach, and can be reset and released.
 */
package app.result;

import android.content.Intent;

/**
 * onActivityResult 事件的处理器
 */
public interface ActivityResultHandler {
    /**
     * 结果回调实体
     */
    interface Callback {
    }

    /**
     * activity result 的回调，实现类可以转发或处理事件。
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void reset();

    /**
     * 添加一个回调
     */
    void attach(Callback callback);

    /**
     * 清理资源
     */
    void release();
}
