/*
 * Fetches a URL on an RxJava io thread with one shared OkHttpClient and writes the body through
 * FileDownLoadObserver.saveFile into a folder under the public Documents directory. The method
 * returns at once, and callers learn the outcome only from EventDownload messages on RxBus.
 * Progress is posted while saveFile writes.
 */
package com.peltero.aitrans.download;

import android.os.Environment;

import com.peltero.aitrans.data.EventDownload;
import com.peltero.library.util.DebugLogUtil;
import com.peltero.library.util.RxBus;

import java.io.File;
import java.io.IOException;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads into Documents + FileDownLoadObserver.APP_DIR. The outcome goes out on RxBus as
 * EventDownload: 0 written, 1 failed (an HTTP error included), 2 progress.
 */
public class DownLoadUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void downLoad(final String url, final String fileName) {
        // On success, code 0 is sent with 100 even when the length was unknown and no progress was
        // posted.
        Completable.fromAction(() -> {
            Request request = new Request.Builder().url(url).build();
            // Try-with-resources closes the response, and with it the body stream, after saveFile
            // returns or throws.
            try (Response response = CLIENT.newCall(request).execute()) {
                // A status outside 2xx or a missing body becomes an IOException. The error handler
                // then sends code 1 and no file is written.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                        FileDownLoadObserver.APP_DIR);
                FileDownLoadObserver.saveFile(response.body(), dir, fileName);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(() -> RxBus.getInstance().send(new EventDownload(0, 100)), throwable -> {
                    DebugLogUtil.e(throwable);
                    // Failure of any kind, whether HTTP, storage or a bad URL, lands here with
                    // percent 0.
                    RxBus.getInstance().send(new EventDownload(1, 0));
                });
    }
}
