/*
 * Turns a content Uri into a DataFileToBase64Result. On an io thread it checks the name's suffix,
 * reads the bytes, applies a 10 MB cap and encodes them. The callback then receives the result on
 * the main thread. Any exception becomes code 2, so each execute ends in one callback call.
 */
package com.peltero.aitrans.rx;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import com.peltero.aitrans.MimeType;
import com.peltero.aitrans.baidu.FileUtil;
import com.peltero.aitrans.data.DataFileToBase64Result;
import com.peltero.library.LibraryInit;
import com.peltero.library.util.DebugLogUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads a picked file to Base64 off the main thread and answers on the main thread with a code:
 * 0 done, 1 over 10 MB, 2 unreadable, 3 unsupported suffix.
 */
public class ReadFileTask {
    /**
     * The cap is 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly that size still passes,
     * because the check is strictly greater than.
     */
    private static final int MAX_BYTES = 10 * 1024 * 1024;

    private final Base64Callback callback;

    public ReadFileTask(Base64Callback callback) {
        this.callback = callback;
    }

    public void execute(final Uri uri) {
        // Subscribing starts the work at once, and the returned Disposable is not kept.
        Single.fromCallable(() -> read(uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::base64Result, throwable -> {
                    DebugLogUtil.e(throwable);
                    callback.base64Result(new DataFileToBase64Result(2));
                });
    }

    private static DataFileToBase64Result read(Uri uri) throws Exception {
        String fileName = getDisplayName(uri);
        // A null name or one with no dot gives -1 and is rejected as unsupported. For
        // "notes.tar.gz" the suffix checked is "gz".
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot < 0 || !MimeType.verifyMimeType(fileName.substring(dot + 1))) {
            return new DataFileToBase64Result(3);
        }
        // The whole file is loaded before the size check, so the cap limits the result but not the
        // read.
        byte[] bytes = FileUtil.readFileByBytes(uri);
        if (bytes == null) {
            return new DataFileToBase64Result(2);
        }
        if (bytes.length > MAX_BYTES) {
            return new DataFileToBase64Result(1);
        }
        // NO_WRAP puts the Base64 text on a single line, with no line breaks.
        return new DataFileToBase64Result(0, fileName, Base64.encodeToString(bytes, Base64.NO_WRAP));
    }

    /**
     * The provider's display name, else the Uri's last path segment.
     */
    private static String getDisplayName(Uri uri) {
        // The cursor is closed by try-with-resources, which also accepts a null cursor.
        try (Cursor cursor = LibraryInit.getInstance().getApplicationContext().getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (name != null) {
                    return name;
                }
            }
        }
        // Reached when the query gives no row or a null name. The result may itself be null, which
        // read treats as unsupported.
        return uri.getLastPathSegment();
    }

    public interface Base64Callback {
        void base64Result(DataFileToBase64Result result);
    }
}
