/*
 * Writes files and whole folder trees into one zip archive. zipFiles turns path strings into a set
 * of File objects, so a repeated path is added once and order is not kept, and it prints IO errors
 * rather than throwing them. zipFilesToArchive streams each file through 1 MB buffers and recurses
 * into folders.
 */
package com.calvenor.diystore.common.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 
 * 压缩工具
 *
 */
public class ZipUtils {

    public static void zipFiles(List<String> fileNames, String zipName) {
        Collection<File> files = new HashSet<File>();
        for (int i = 0; i < fileNames.size(); i++) {
            File file = new File(fileNames.get(i));
            files.add(file);
        }
        File zip = new File(zipName);
        try {
            zipFilesToArchive(files, zip);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public static void zipFilesToArchive(Collection<File> files, File zip)
            throws IOException {
        ZipOutputStream zipOutputStream = null;
        int bufferSize = 1024 * 1024;
        zipOutputStream = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zip), bufferSize));
        Iterator<File> iterator = files.iterator();
        while (iterator.hasNext()) {
            File file = iterator.next();
            addToZip(file, zipOutputStream, "");
        }
        zipOutputStream.close();
    }

    private static void addToZip(File file, ZipOutputStream zipOutputStream,
            String dir) throws IOException {
        // Entry names are relative: a top-level file keeps its name, and a child a.png of folder
        // photos becomes photos/a.png with the platform separator. Folders get no entry of their
        // own, so an empty folder leaves nothing in the archive.
        String entryName = dir + (dir.trim().length() == 0 ? "" : File.separator) + file.getName();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                addToZip(child, zipOutputStream, entryName);
            }
        } else {
            // 缓冲

            int bufferSize = 1024 * 1024;
            byte[] buffer = new byte[bufferSize];
            BufferedInputStream inputStream = new BufferedInputStream(
                    new FileInputStream(file), bufferSize);
            zipOutputStream.putNextEntry(new ZipEntry(entryName));

            // Copies until read returns -1, writing only the bytes actually read.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                zipOutputStream.write(buffer, 0, read);
            }
            inputStream.close();
            // Each entry is closed before the next putNextEntry.
            zipOutputStream.flush();
            zipOutputStream.closeEntry();
        }
    }

}
