/*
 * Reads whole files into memory. The byte readers take either a content Uri, resolved through the
 * application context's ContentResolver, or a file path. Both copy 1024-byte chunks into a
 * ByteArrayOutputStream and close their input stream in a finally block. readFileAsString reads a
 * path through a character reader and rejects files over 1 GiB.
 */
package com.peltero.aitrans.baidu;

import android.net.Uri;

import com.peltero.library.LibraryInit;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {

    /**
     * 根据Uri读取byte[]
     *
     * @param uri 文件Uri
     */
    public static byte[] readFileByBytes(Uri uri) throws IOException {
        // A null Uri returns null rather than throwing, so callers must check the result.
        if (uri == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        BufferedInputStream in = null;
        try {
            InputStream inputStream = LibraryInit.getInstance().getApplicationContext()
                    .getContentResolver().openInputStream(uri);
            in = new BufferedInputStream(inputStream);
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            // read returns -1 at end of stream. For example, a 2500-byte file is copied as 1024,
            // 1024 and then 452 bytes.
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                // A failure to close is only printed; it does not replace the returned bytes or
                // any exception already thrown.
                e.printStackTrace();
            }
            bos.close();
        }
    }


    /**
     * 根据文件路径读取byte[]
     *
     * @param filePath 文件路径
     */
    public static byte[] readFileByBytes(String filePath) throws IOException {
        File file = new File(filePath);
        // A missing path throws FileNotFoundException whose message is the path.
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        }
        // Presizing the buffer to the file length means a file that fits is copied without the
        // buffer growing.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }

    public static String readFileAsString(String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        }
        // The limit is 1024 × 1024 × 1024 = 1,073,741,824 bytes. This keeps the int cast of the
        // length below valid for the StringBuilder capacity.
        if (file.length() > 1024 * 1024 * 1024) {
            throw new IOException("File is too large");
        }
        // The capacity is the byte count, used as the initial char capacity.
        StringBuilder sb = new StringBuilder((int) (file.length()));
        InputStreamReader fis = new InputStreamReader(new FileInputStream(filePath));
        int numRead = 0;
        char[] buffer = new char[10 * 1024];
        // Decoded with the platform's default charset by the reader, so a character split between
        // two reads stays whole.
        while ((numRead = fis.read(buffer)) > 0) {
            // Only numRead chars are appended, because the last read usually fills less than the
            // 10 × 1024-char buffer.
            sb.append(buffer, 0, numRead);
        }
        fis.close();
        return sb.toString();
    }
}
