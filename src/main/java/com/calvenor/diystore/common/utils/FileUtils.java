package com.calvenor.diystore.common.utils;

import com.calvenor.diystore.common.app.JdcApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 应用自己的文件根目录（外部存储上的应用目录，外部存储不可用时为内部的 files 目录）
     */
    public static String getRootDir() {
        File dir = JdcApplication.getAppContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = JdcApplication.getAppContext().getFilesDir();
        }
        return dir.getPath();
    }

    /**
     * 删除目录及其中的全部内容；传入文件时只删该文件
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return dir.delete();
    }

    /**
     * 复制文件，目标所在目录不存在时先建好；源文件不存在、目标打不开或读写出错时抛 FileNotFoundException
     */
    public static void copyFile(String srcPath, String dstPath) throws FileNotFoundException {
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(srcPath);
        OutputStream out = new FileOutputStream(dst);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            FileNotFoundException failure = new FileNotFoundException("copy failed: " + dstPath);
            failure.initCause(e);
            throw failure;
        } finally {
            try {
                in.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
