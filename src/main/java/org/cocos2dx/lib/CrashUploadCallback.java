package org.cocos2dx.lib;

import org.cocos2dx.lib.network.upload.core.callback.UploadResultListener;

import java.io.File;

/**
 * One crash-log upload: made as the upload starts, it sets the upload flag that isUpload() reads,
 * and clears it when the upload ends. Once the server has the zip, the zip is deleted and the
 * zipped flag cleared, so the next crashes are zipped anew; after a failure both stay for the
 * next try.
 */
final class CrashUploadCallback extends UploadResultListener {
    final File file;

    CrashUploadCallback(File file) {
        this.file = file;
        ApplicationInfo.writeSDcardNormal("isUpload1", ApplicationInfo.UUIDFILEPATH, ApplicationInfo.UPLOADNAME);
    }

    @Override
    public void onSuccess(String response) {
        file.delete();
        ApplicationInfo.writeSDcardNormal("isZip0", ApplicationInfo.UUIDFILEPATH, ApplicationInfo.ZIPNAME);
        ApplicationInfo.writeSDcardNormal("isUpload0", ApplicationInfo.UUIDFILEPATH, ApplicationInfo.UPLOADNAME);
    }

    @Override
    public void onFailure(Exception e) {
        ApplicationInfo.writeSDcardNormal("isUpload0", ApplicationInfo.UUIDFILEPATH, ApplicationInfo.UPLOADNAME);
    }
}
