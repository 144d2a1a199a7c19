/*
 * Operations the upload controller calls in order: fetch the option, prepare a file, upload it by
 * path, delete the option, then report a map built on getUploadParams.
 */
package app.hotstart;

import java.util.Map;

import rx.Observable;

interface LogUploadService {
    Observable<Boolean> fetchUploadOption();

    Observable<Void> deleteUploadOption();

    Observable<String> prepareLogFile();

    Observable<String> uploadFile(String logPath);

    Observable<Void> reportUpload(Map<String, String> params);

    Map<String, String> getUploadParams();
}
