/*
 * Packs files and whole directory trees into one zip archive. The public method opens a buffered
 * ZipOutputStream on the target and hands each source to the private recursive method. That method
 * builds each entry name from its parent path plus the file name and streams file bytes through a
 * 1 MB buffer.
 */
package com.galbelia.pda.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * This size is used for both stream buffers and for the copy array.
     */
    private static final int BUFF_SIZE = 1024 * 1024; // 1M Byte

    /**
     * 批量压缩文件（夹）
     *
     * @param resFileList
     *            要压缩的文件（夹）列表
     * @param zipFile
     *            生成的压缩文件
     * @throws IOException
     *             当压缩过程出错时抛出
     */
    public static void zipFile(File zipFile, File... resFileList) throws IOException {
        // try-with-resources closes the zip stream even when an entry fails, which finishes the
        // archive.
        try(ZipOutputStream zipout = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), BUFF_SIZE))) {
            for (File resFile : resFileList) {
                zipFile(resFile, zipout, "");
            }
        }
    }

    private static void zipFile(File resFile, ZipOutputStream zipout, String rootpath) throws FileNotFoundException, IOException {
        // The separator is added only when a parent path exists. Example: a source directory
        // "logs" holding "a.txt" gives "logs", then "logs/a.txt" on Android. A directory gets no
        // entry of its own, so empty directories are left out.
        rootpath = rootpath + (rootpath.trim().length() == 0 ? "" : File.separator) + resFile.getName();
        if (resFile.isDirectory()) {
            File[] fileList = resFile.listFiles();
            if (fileList == null) {
                throw new IOException("cannot list " + resFile);
            }
            for (File file : fileList) {
                zipFile(file, zipout, rootpath);
            }
        } else {
            // A fresh 1 MB array is allocated for every file.
            byte buffer[] = new byte[BUFF_SIZE];
            try(BufferedInputStream in = new BufferedInputStream(new FileInputStream(resFile), BUFF_SIZE)) {
                // The entry starts only after the input file has opened, so an unreadable file
                // throws before an empty entry is written.
                zipout.putNextEntry(new ZipEntry(rootpath));
                int realLength;
                while ((realLength = in.read(buffer)) != -1) {
                    zipout.write(buffer, 0, realLength);
                }
            }
            zipout.flush();
            // Each entry is closed before the next one can be started.
            zipout.closeEntry();
        }
    }
}
