package com.brivovan.utils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class LocalFileUtils {

    public static String readFromLocal(String path) throws IOException {
        return FileUtils.readFileToString(new File(path));
    }
}
