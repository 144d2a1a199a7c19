package applog;

import android.content.Context;

import java.io.File;

import rx.Observable;

/**
 * Exports the app's logs as one file for the feedback upload.
 */
public interface LogService {

    Observable<File> exportLogs(Context context);
}
