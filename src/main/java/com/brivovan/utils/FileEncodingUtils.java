/*
 * Finds a file's character encoding by asking EncodingDetector for an index and looking up its
 * Java charset name in ENCODINGS, and prints a text file's lines to standard output in a given
 * encoding.
 */
package com.brivovan.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileEncodingUtils {
	
	/** 
     * 取得编码，java格式的 
     *  
     * @param f 
     */  
    public static String getJavaEncode(File f) {  
        EncodingDetector detector = new EncodingDetector(); 
        int encodingId = detector.detectEncoding(f);  
        // The detector's id is used directly as an index, so it must lie within ENCODINGS.
        return EncodingDetector.ENCODINGS[encodingId];
    }  
  
    
    public static String getJavaEncode(String strPath) {  
        EncodingDetector detector = new EncodingDetector();  
        int encodingId = detector.detectEncoding(new File(strPath));  
        return EncodingDetector.ENCODINGS[encodingId];
    }  
  
    /** 
     * 数据输出整理 利用 /n输出 
     *  
     * @param path 
     * @param encoding 
     */  
    public static void readFile(String path, String encoding) {  
        try {  
            BufferedReader bufread;  
            // 判断编码是否为空  
            if (encoding == null || "".equals(encoding)) {  
                // Null or empty encoding falls back to UTF-8.
                encoding = "UTF8";  
            }  
            InputStreamReader read = new InputStreamReader(new FileInputStream(  
                    path), encoding);  
            bufread = new BufferedReader(read);  
            // 读取文件  
            String line = "";  
            int i = 1;  
            // Reading stops at end of file or at the first blank or whitespace-only line, so
            // nothing after a blank line is printed.
            while ((line = bufread.readLine()) != null  
                    && line.trim().length() > 0) {  
                // A leading U+FEFF byte-order mark is dropped; after one is removed, i becomes 2
                // and no later line is checked.
                if (i == 1 && line.startsWith("\uFEFF")) {  
                    line = line.substring(1);  
                    i++;  
                }  
                System.out.println(line);
    
            }  
            bufread.close();  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
    }  
}
