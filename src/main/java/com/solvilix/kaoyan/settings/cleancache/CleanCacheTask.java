/*
 * Deletes cached and stored app data on a background thread while a numbered progress dialog is
 * shown. onPreExecute shows the dialog. doInBackground then clears the external cache directory,
 * the internal and external files, image, cache and download directories, resets the account, and
 * finally clears the home cache and search history, publishing fixed percentages along the way.
 * onProgressUpdate passes each value to the dialog, and onPostExecute dismisses it.
 */
package com.solvilix.kaoyan.settings.cleancache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import account.AccountUtils;

import com.solvilix.biz.common.utils.StorageUtils;
import com.solvilix.kaoyan.search.history.SearchHistoryStore;

import debug.DebugFlags;

import files.FileCleaner;

import app.cache.home.HomeCache;

import java.io.File;

public class CleanCacheTask extends AsyncTask<String, Integer, String> {
    /**
     * Built with the caller's context so it appears over the calling screen; all background work
     * uses appContext instead.
     */
    private final NumberPrgressDialog progressDialog;
    @SuppressLint("StaticFieldLeak")
    private final Context appContext;

    public CleanCacheTask(Context context) {
        progressDialog = new NumberPrgressDialog(context);
        appContext = context.getApplicationContext();
    }

    /**
     * Any exception from one deletion is printed and swallowed, so one failing directory does not
     * stop the later steps.
     */
    private void deleteFiles(String path) {
        try {
            FileCleaner.delete(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(String... params) {

        File wordPkList = new File(StorageUtils.getExternalDir(StorageUtils.TYPE_CACHE));

        // The percentages are fixed milestones, not measured work; for example, the bar jumps to
        // 33 once all four internal directories are done.
        publishProgress(11);
        DebugFlags.clearDirectory(appContext, wordPkList);

        publishProgress(22);

        deleteFiles(StorageUtils.getInternalDir(StorageUtils.TYPE_FILES));
        deleteFiles(StorageUtils.getInternalDir(StorageUtils.TYPE_IMAGE));
        deleteFiles(StorageUtils.getInternalDir(StorageUtils.TYPE_CACHE));
        deleteFiles(StorageUtils.getInternalDir(StorageUtils.TYPE_DOWNLOAD));

        publishProgress(33);

        // The account reset runs between the internal and external deletions; 44 and 55 are
        // published back to back afterwards.
        AccountUtils.resetAccount(appContext, true);
        publishProgress(44);
        publishProgress(55);

        deleteFiles(StorageUtils.getExternalDir(StorageUtils.TYPE_FILES));
        deleteFiles(StorageUtils.getExternalDir(StorageUtils.TYPE_IMAGE));
        deleteFiles(StorageUtils.getExternalDir(StorageUtils.TYPE_CACHE));
        deleteFiles(StorageUtils.getExternalDir(StorageUtils.TYPE_DOWNLOAD));
        publishProgress(67);
        publishProgress(78);
        publishProgress(89);

        // 100 is published before the home cache and search history are cleared, so the bar can
        // read complete while those two steps are still running.
        publishProgress(100);
        // home cache data
        HomeCache.INSTANCE.clearAll(appContext);
        // search history cache data
        SearchHistoryStore.INSTANCE.clear(appContext);
        // The result is always null; onPostExecute only uses the call to dismiss the dialog.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        progressDialog.dismiss();
        super.onPostExecute(s);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Only the first value is read; every publishProgress call here passes exactly one.
        progressDialog.setProgress(values[0]);
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
        super.onPreExecute();
    }
}
