/*
 * Packs a list of files into one zip file, streaming each one through a shared 8 KB buffer. Each
 * input file and the archive stream are closed even when a read or write fails.
 */
package org.cocos2dx.lib.network.upload.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the files found under baseDir into one zip archive, each under its path below baseDir.
 */
public class ZipCompressor {
    public static void zip(List<File> files, String baseDir, File zipFile) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Every path must start with baseDir plus one separator, e.g. baseDir /data/logs
                // and file /data/logs/a/b.txt give entry a/b.txt; a shorter path throws.
                out.putNextEntry(new ZipEntry(file.getPath().substring(baseDir.length() + 1)));
                InputStream in = new FileInputStream(file);
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            out.close();
        }
    }
}
