/*
 * Bridges to the native library nkctools, which is loaded once when the class initializes, and
 * wraps its byte-level string decoder. stringAssetDecode reads an asset and hands its text to
 * stringDecode. stringDecode sends the bytes to the native stringDecode, then URL-decodes the
 * native output as UTF-8.
 */
package com.brivovan.utils;

import android.content.Context;

import java.net.URLDecoder;

public class NKComm {

    private static NKComm instance = null;

    public static NKComm getInstance() {
        if (instance == null) {
            instance = new NKComm();
        }
        return instance;
    }

    static {
        try {
            System.loadLibrary("nkctools"); // 载入libnkctools.so库
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public native void checkApp(byte[] pkg, byte[] act);

    public native void LaunchApp(byte[] pkg, byte[] act);


    public String stringAssetDecode(Context context, String assetFileName) {
        String format = "";
        try {
            String fileContent = FileUtils.readFromAssert(context, assetFileName);
            format = stringDecode(fileContent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return format;
    }

    /**
     * Any failure, including a null input, yields an empty string. URL decoding turns "%2B" into
     * "+" and "+" into a space.
     */
    public String stringDecode(String urlCode) {
        String format = "";
        try {
            String decodeCode = getInstance().stringDecode(urlCode.getBytes());
            format = URLDecoder.decode(decodeCode, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return format;
    }

    public native String stringDecode(byte[] in_docData);

}
