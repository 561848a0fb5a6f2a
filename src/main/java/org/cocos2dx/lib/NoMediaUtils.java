/*
 * Creates an empty .nomedia file in the given directory if it is absent, which tells media
 * scanners to skip that folder.
 */
package org.cocos2dx.lib;

import android.content.Context;

import java.io.File;

public class NoMediaUtils {
    public static void createNoMediaFile(Context context,String dir) {
        File emptyFile = new File(dir + "/.nomedia");
        if (!emptyFile.exists()) {
            try {
                emptyFile.createNewFile();
                // The scanner is told about the new file. Any failure is only printed, never
                // thrown to the caller.
                new MediaScanNotifier(
                        context, emptyFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
