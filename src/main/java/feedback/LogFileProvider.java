package feedback;

import android.content.Context;

import java.io.File;

import rx.Observable;

/**
 * Hands out the app's logs as one file for an upload.
 */
public interface LogFileProvider {

    Observable<File> getLogFile(Context context);
}
