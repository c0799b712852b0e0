package com.brivovan.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

public class FileUtils {

    /** The whole asset as UTF-8 text, or null when it can't be read. */
    public static String readFromAssert(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            return IOUtils.toString(in, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    public static boolean isSdCardWrittenable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /** Writes in to dir + fileName; returns the file, or null when writing failed. */
    public File writeFromBufInput(String dir, String fileName, InputStream in) {
        File file = new File(dir + fileName);
        OutputStream out = null;
        try {
            new File(dir).mkdirs();
            out = new FileOutputStream(file);
            IOUtils.copy(in, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}
