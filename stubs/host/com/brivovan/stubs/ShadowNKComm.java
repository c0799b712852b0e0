/*
 * Stand-in for NKComm's native library libnkctools (not to be had, and its decoding is not
 * written here): a Robolectric shadow, registered in robolectric.properties, whose stringDecode
 * decodes nothing and hands its input back as text. The static System.loadLibrary is skipped.
 */
package com.brivovan.stubs;

import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Replaces only the static setup and stringDecode, which reads the bytes as UTF-8.
 */
@Implements(className = "com.brivovan.utils.NKComm", isInAndroidSdk = false)
public class ShadowNKComm {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String stringDecode(byte[] in) {
        return new String(in, StandardCharsets.UTF_8);
    }
}
