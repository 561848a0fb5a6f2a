/*
 * Runs the crash-log upload end to end against a local UploadServer. startGame mounts storage,
 * builds the activity and writes two logs into com/seltenix/crash; the zip is expected at
 * com/zip/log.zip under the storage root. zipAndUpLoadFile zips and deletes the logs before it
 * returns, while the upload finishes later, so upload results are polled with await. When an
 * upload fails, the zip and isZip stay set, and the next call sends that zip before zipping newer
 * logs.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.cocos2dx.lib.network.upload.core.util.FileScanner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import uploadserver.UploadServer;

/** Crash logs are zipped and posted to uploadUrl; a failed post keeps the zip for the next try. */
@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {
    private Cocos2dxActivity activity;
    private File crashDir;
    private File zip;

    @Before
    public void startGame() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        File root = Environment.getExternalStorageDirectory();
        crashDir = new File(root, "com/seltenix/crash");
        crashDir.mkdirs();
        Files.write(new File(crashDir, "a.log").toPath(), "crash a".getBytes());
        Files.write(new File(crashDir, "b.log").toPath(), "crash b".getBytes());
        zip = new File(root, "com/zip/log.zip");
    }

    /**
     * Polls done every 50 ms for up to 200 tries, about ten seconds, then asserts it with the
     * given message, so a condition still false at the end fails the test.
     */
    private static void await(String what, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(what, done.call());
    }

    @Test
    public void crashLogsAreZippedAndUploaded() throws Exception {
        // Logs in subfolders go into the zip under their relative paths, such as x/crash.log.
        for (String dir : new String[]{"x", "y"}) {
            new File(crashDir, dir).mkdir();
            Files.write(new File(crashDir, dir + "/crash.log").toPath(), dir.getBytes());
        }
        UploadServer server = new UploadServer();
        try {
            ApplicationInfo.zipAndUpLoadFile(activity);
            assertTrue("the zipped logs are removed", FileScanner.listFiles(crashDir.getPath()).isEmpty());
            await("the server got the zip", () -> server.received().size() == 1);
            UploadServer.Upload upload = server.received().get(0);
            assertEquals("log.zip", upload.fileName);
            // The post carries the device id, app version and package name as the headers udid,
            // version and pack.
            assertEquals(ApplicationInfo.getOpenUDID(activity), upload.headers.get("udid"));
            assertEquals("1.0.0", upload.headers.get("version"));
            assertEquals("com.example.app", upload.headers.get("pack"));
            List<String> names = new ArrayList<>();
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(upload.content))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    names.add(e.getName());
                }
            }
            // Sorted so the comparison doesn't depend on the order in which entries were written.
            names.sort(null);
            assertEquals(List.of("a.log", "b.log", "x/crash.log", "y/crash.log"), names);
            // After a successful upload the zip file is deleted and isZip turns false.
            await("an uploaded zip is removed", () -> !zip.exists() && !ApplicationInfo.isZip());
        } finally {
            server.stop();
        }
    }

    /**
     * A bare ServerSocket on UploadServer.PORT that nobody accepts from keeps the upload pending,
     * and isUpload is checked while it is open. Closing it ends the attempt, after which isUpload
     * is false but the zip and isZip remain.
     */
    @Test
    public void aFailedUploadKeepsTheZipForTheNextTry() throws Exception {
        // A server that takes the upload and never answers, then goes away.
        ServerSocket silent = new ServerSocket(UploadServer.PORT, 1, InetAddress.getLoopbackAddress());
        try {
            ApplicationInfo.zipAndUpLoadFile(activity);
            await("the game is told an upload runs", ApplicationInfo::isUpload);
        } finally {
            silent.close();
        }
        await("and then that none does", () -> !ApplicationInfo.isUpload());
        assertTrue(zip.exists());
        assertTrue(ApplicationInfo.isZip());

        // c.log is written after the first zip was made, so it stays on disk when the kept zip is
        // sent.
        Files.write(new File(crashDir, "c.log").toPath(), "crash c".getBytes());
        UploadServer server = new UploadServer();
        try {
            ApplicationInfo.zipAndUpLoadFile(activity);
            await("the kept zip is sent", () -> server.received().size() == 1);
            await("and then removed", () -> !zip.exists() && !ApplicationInfo.isZip());
            assertTrue("new logs wait for the next zip", new File(crashDir, "c.log").exists());
        } finally {
            server.stop();
        }
    }
}
