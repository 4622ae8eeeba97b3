/*
 * Static helpers for the app's file work: building shareable URIs, writing streams to files,
 * reading text, and creating or clearing folders on external storage. writeToFile and
 * saveToTempFile both copy through copyStream. getLogFilePath and readConfigFile both build on
 * getAppDirectoryPath, which needs mounted external storage and creates its folder through
 * ensureDirectory. The QR code and cache directory getters repeat the same
 * replace-a-file-with-a-folder steps inline. No state is kept between calls.
 */
package cn.caldavio.scanmaster.file;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.log.AppLog;
import cn.caldavio.scanmaster.util.AppHolder;
import cn.caldavio.scanmaster.util.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static Uri getFileUri(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return null;
        }

        // A FileProvider URI is used only when both the device and the app's target SDK are above
        // M; otherwise a plain file URI is returned. If FileProvider rejects the file, the warning
        // is logged and null is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && AppHolder.getTargetSdkVersion() > Build.VERSION_CODES.M) {
            String auth = context.getResources().getString(R.string.file_provider_auth);
            try {
                return FileProvider.getUriForFile(context, auth, file);
            } catch (IllegalArgumentException e) {
                AppLog.warn("FileUtils", "getFileUri err: " + e.getMessage());
            }
        } else {
            return Uri.fromFile(file);
        }

        return null;
    }

    public static File writeToFile(File file, InputStream in) throws IOException {
        if (!file.exists()) {
            AppLog.error("TAG", file.getAbsolutePath());
            file.createNewFile();
        }
        // Try-with-resources closes only the output file; the input stream is left open for the
        // caller to close.
        try (FileOutputStream out = new FileOutputStream(file)) {
            copyStream(in, out);
            out.flush();
        }
        return file;
    }

    public static File saveToTempFile(InputStream in) throws IOException {
        // The file is created in the JVM's default temp directory with a generated name, and it is
        // not deleted here, so the caller owns it.
        File tempFile = File.createTempFile("scanmaster-", ".tmp");
        writeToFile(tempFile, in);
        return tempFile;
    }

    public static String getAppDirectoryPath() throws Exception {
        if (!isSdCardMounted()) {
            throw new Exception("no sdcard");
        }
        String appName = CommonUtils.getAppName();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName + "/";
        ensureDirectory(path);
        return path;
    }

    public static String readTextFile(String filePath, long limit, String encoding) throws Exception {
        File f = new File(filePath);
        // A limit of -1 reads the whole file, and any other limit is capped at the file length: a
        // limit of 100 on a 40-byte file reads 40 bytes.
        long byteCount = limit == -1 ? f.length() : limit;
        byteCount = Math.min(byteCount, f.length());
        FileInputStream inputStream = null;
        try {
            int len;
            int offset = 0;
            try {
                inputStream = new FileInputStream(f);
                byte[] buffer = new byte[(int) byteCount];
                // The requested length shrinks as offset grows, so once the buffer is full read is
                // asked for 0 bytes, returns 0, and the loop ends.
                while ((len = inputStream.read(buffer, offset, (int) (byteCount - offset))) > 0) {
                    offset += len;
                }
                return new String(buffer, encoding);
            } catch (IOException e) {
                throw new IOException("read file " + filePath + "failed");
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignore) {

                }
            }
        }
    }

    /**
     * Only direct children are removed; File.delete fails on a non-empty subdirectory, so such
     * folders stay, and so does the directory itself.
     */
    public static void clearDirectory(File directory) {
        if (directory == null) return;
        File[] files = directory.listFiles();

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File one = files[i];
                if (one != null) {
                    one.delete();
                }
            }
        }
    }

    public static void copyStream(InputStream from, OutputStream to) throws IOException {
        // Copies in 16 KB chunks until read returns -1, flushing after each chunk; neither stream
        // is closed here.
        final int GROW_STEP = 1024 * 16;
        byte[] buffer = new byte[GROW_STEP];
        int len;
        while (-1 != (len = from.read(buffer))) {
            to.write(buffer, 0, len);
            to.flush();
        }
    }

    /**
     * Synchronized on the class so two callers do not interleave the exists check and mkdirs. A
     * regular file at the path is deleted first so that a directory can take its place; a failed
     * mkdirs is only logged.
     */
    private static synchronized void ensureDirectory(String path) {
        File f = new File(path);
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            }
        }
        if (!f.exists()) {
            boolean result = f.mkdirs();
            if (!result) {
                AppLog.warn("FileManager", "create directory " + path + "failed");
            }
        }
    }

    /**
     * Recursively sums the lengths of all regular files under the path; a null or missing file
     * counts 0, and a directory that cannot be listed adds nothing.
     */
    public static long calculateSize(File file) {
        if (file != null && file.exists()) {
            long size = 0;
            if (file.isDirectory()) {
                File[] subFiles = file.listFiles();
                if (subFiles != null) {
                    for (File f : subFiles) {
                        size += calculateSize(f);
                    }
                }
            } else {
                size += file.length();
            }
            return size;
        } else {
            return 0;
        }
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getLogFilePath() throws Exception {
        // Resolves to app.log inside the app directory, so it throws when external storage is not
        // mounted.
        return getAppDirectoryPath() + "app.log";
    }

    public static String readConfigFile() throws Exception {
        // Reads the whole .config file in the app directory as UTF-8.
        return readTextFile(getAppDirectoryPath() + ".config", -1, "utf-8");
    }


    /**
     * Uses a fixed ScanMaster folder name rather than the app name and does not check that storage
     * is mounted; a failed mkdirs is ignored and the File is returned anyway.
     */
    public static File getQrCodeDirectory() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ScanMaster" + File.separator
                + "QRCode";
        File f = new File(path);
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            }
        }
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    /**
     * Follows the same steps as getQrCodeDirectory, for the Cache subfolder.
     */
    public static File getCacheDirectory() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ScanMaster" + File.separator
                + "Cache";
        File f = new File(path);
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            }
        }
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }
}
