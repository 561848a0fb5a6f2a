/*
 * Checks that ReportSender.sendNow returns "upload refused" and delivers no report when a feedback
 * report carries two screenshot files, one of 100 bytes and one of 5 MiB. A FeedbackServer is
 * started before each test and stopped after it.
 */
package com.quatadex.android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quatadex.android.report.IssueReport;
import com.quatadex.server.FeedbackServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The signed upload of a report's screenshots to the file server.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private final FeedbackServer server = new FeedbackServer();

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Writes size zero bytes into a new temp file in the app's cache directory and returns it. For
     * example, 5 * 1024 * 1024 gives 5,242,880 bytes.
     */
    private static File file(int size) throws Exception {
        File file = File.createTempFile("shot", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    @Test
    public void refusedUploadStopsTheReport() throws Exception {
        IssueReport report = new IssueReport(ApiConstants.Reporting.ReportType.FEEDBACK);
        report.addAttachment(file(100), file(5 * 1024 * 1024));
        assertEquals("upload refused", ReportSender.sendNow(RuntimeEnvironment.getApplication(), report, "Game"));
        // The refusal must come before any report reaches the server, so the server's report list
        // stays empty.
        assertTrue(server.reports.isEmpty());
    }
}
