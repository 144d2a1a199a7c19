/*
 * Collects the ids of favorites the user marks for removal and deletes them on the server once the
 * user confirms in a dialog. addPending, removePending and clearPending keep the list and tell the
 * listener whether removal is possible. Either show method asks for confirmation and then sends
 * every pending id with the given type in one request. On success the list is cleared before the
 * caller's callback runs; on failure the ids stay pending, so the user can try again.
 */
package words.favorite.remove;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService;
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module.FavoritesLoadListener;

import ui.dialog2.ConfirmDialog;
import rx.Subscription;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import app.tip.DeleteWordsTip;
import tracking.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class FavoriteRemover {
    private final Context context;
    /**
     * May hold duplicates: addPending does not check, and removePending drops only the first
     * match, so an id added twice stays pending after one removal.
     */
    private final List<String> pendingIds = new ArrayList<>();
    /**
     * Holds only the latest request; nothing here binds it to a lifecycle, so cancelRequest is the
     * only way to stop its callbacks.
     */
    private Subscription requestSubscription;
    private FavoritesLoadListener listener;

    public FavoriteRemover(Context context) {
        this.context = context;
    }

    /**
     * Sends the pending list with the given type on the io scheduler and delivers the result on
     * the main thread.
     */
    private void deleteRequest(int type, RemoveCallback callback){
        requestSubscription = FavoriteApiService.getInstance(context)
                .deleteWordsFromFavoritesWithType(type, pendingIds)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement result) {
                        // Clearing first also fires onRemoveDisabled before the caller's callback
                        // runs.
                        clearPending();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (callback != null) {
                            // The ids stay pending, so a later confirmation retries the same set.
                            callback.onFailure2();
                        }
                    }
                }));
    }

    public void addPending(String favoriteId) {
        pendingIds.add(favoriteId);
        if (listener != null) {
            // Fires on every add, even when the list already held ids.
            listener.onRemoveEnabled();
        }
    }

    public void clearPending(){
        pendingIds.clear();
        // After a clear the list is empty, so the listener hears onRemoveDisabled whenever one is
        // set.
        if (pendingIds.size() == 0 && listener != null) {
            listener.onRemoveDisabled();
        }
    }

    public boolean isEmpty(){
        return pendingIds.isEmpty();
    }

    public void cancelRequest(){
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }
    }

    public void removePending(String favoriteId) {
        pendingIds.remove(favoriteId);
        // Removal is disabled only when the last pending id is gone; removing an id not in the
        // list leaves it unchanged.
        if (pendingIds.size() == 0 && listener != null) {
            listener.onRemoveDisabled();
        }
    }

    public void setListener(FavoritesLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses the dialog before sending the request, records a remove event, and returns the
     * dialog so the caller can keep a reference to it.
     */
    public ConfirmDialog showConfirmDialog(final int type, final RemoveCallback callback) {
        final ConfirmDialog dialog = new ConfirmDialog(context, DeleteWordsTip.inflateDeleteTip(context), "取消", "移除");
        dialog.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                deleteRequest(type, callback);
                EventTracker.trackRemove();
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Same confirmation flow, but the window is sized to its content, centered, and given a
     * transparent background; these attributes are set after show(). No tracking event is recorded
     * and the dialog is not returned.
     */
    public void showCenteredDialog(final int type, final RemoveCallback callback) {
        final ConfirmDialog dialog = new ConfirmDialog(context,
                DeleteWordsTip.inflateDeleteTip(context), "取消", "移除");
        dialog.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onRightClick() {
                deleteRequest(type, callback);
                dialog.dismiss();
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * onFailure2 fires for any request error, and the pending ids are kept.
     */
    public interface RemoveCallback{
        void onSuccess();
        void onFailure2();
    }
}
