package org.cocos2dx.lib;

import org.cocos2dx.lib.network.upload.core.callback.UploadResultListener;

import java.io.File;

/**
 * Result of one crash-log upload: once the server has it, the zip is deleted and the zipped flag
 * cleared, so the next crashes are zipped anew; after a failure both stay for the next try.
 */
final class CrashUploadCallback extends UploadResultListener {
    final File file;

    CrashUploadCallback(File file) {
        this.file = file;
    }

    @Override
    public void onSuccess(String response) {
        file.delete();
        ApplicationInfo.writeSDcardNormal("isZip0", ApplicationInfo.UUIDFILEPATH, ApplicationInfo.ZIPNAME);
    }
}
