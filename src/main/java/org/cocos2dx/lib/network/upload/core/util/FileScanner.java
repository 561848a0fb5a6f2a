package org.cocos2dx.lib.network.upload.core.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files of a directory tree.
 */
public class FileScanner {
    /** The files under dirPath (sub-directories included); empty if the directory is missing. */
    public static List<File> listFiles(String dirPath) {
        List<File> files = new ArrayList<>();
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    files.addAll(listFiles(child.getPath()));
                } else {
                    files.add(child);
                }
            }
        }
        return files;
    }
}
