package com.peltero.aitrans.download;

import com.peltero.aitrans.data.EventDownload;
import com.peltero.library.util.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded body into a folder, posting EventDownload(2, percent) on RxBus as it reads.
 */
public class FileDownLoadObserver {
    /**
     * The app's folder under Documents. It carries its leading slash, as callers append it to the
     * Documents path directly.
     */
    public static final String APP_DIR = "/AiTrans";

    /**
     * Creates dir when missing and returns the written file. Progress is posted only when the body
     * tells its length.
     */
    public static File saveFile(ResponseBody body, File dir, String fileName) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        long total = body.contentLength();
        long read = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                read += len;
                int percent = total > 0 ? (int) (read * 100 / total) : -1;
                if (percent > lastPercent) {
                    lastPercent = percent;
                    RxBus.getInstance().send(new EventDownload(2, percent));
                }
            }
        }
        return file;
    }
}
