package com.brivovan.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils2 {
	
	/** 
     * 取得编码，java格式的 
     *  
     * @param f 
     */  
    public static String getJavaEncode(File f) {  
        EncodingDetector rf = new EncodingDetector(); 
        int language_id = rf.detectEncoding(f);  
        String encoding_name = EncodingDetector.ENCODINGS[language_id];  
        return encoding_name;  
    }  
  
    
    public static String getJavaEncode(String strPath) {  
        EncodingDetector rf = new EncodingDetector();  
        int language_id = rf.detectEncoding(new File(strPath));  
        String encoding_name = EncodingDetector.ENCODINGS[language_id];  
        return encoding_name;  
    }  
  
    /** 
     * 数据输出整理 利用 /n输出 
     *  
     * @param str 
     * @param encoding 
     */  
    public static void readFile(String str, String encoding) {  
        try {  
            BufferedReader bufread;  
            // 判断编码是否为空  
            if (encoding == null || "".equals(encoding)) {  
                encoding = "UTF8";  
            }  
            InputStreamReader read = new InputStreamReader(new FileInputStream(  
                    str), encoding);  
            bufread = new BufferedReader(read);  
            // 读取文件  
            String read1 = "";  
            int i = 1;  
            while ((read1 = bufread.readLine()) != null  
                    && read1.trim().length() > 0) {  
                if (i == 1 && read1.startsWith("\uFEFF")) {  
                    read1 = read1.substring(1);  
                    i++;  
                }  
                System.out.println(read1);
    
            }  
            bufread.close();  
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
    }  
}
