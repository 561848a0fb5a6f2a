/*
 * Sends an issue report in two phases. sendNow first uploads both files of every attachment to the
 * file server, collecting their URLs, and stops at the first refusal. It then posts one body to
 * the messages path carrying the session token, a fresh packet id, the test cycle when one is
 * chosen, the URLs and three messages. send runs sendNow on a new thread and gives its string
 * result to the callback on the main thread.
 */
package com.quatadex.android.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quatadex.android.SdkConfig;
import com.quatadex.android.api.ApiClient;
import com.quatadex.android.api.JsonPayload;
import com.quatadex.android.attachment.Attachment;
import com.quatadex.android.log.Logger;
import com.quatadex.android.opengl.ResultCallback;
import com.quatadex.android.report.ConditionTree;
import com.quatadex.android.report.FixedTagProvider;
import com.quatadex.android.report.IssueReport;
import com.quatadex.android.report.TaggedReport;
import com.quatadex.android.sdk.Constants;
import com.quatadex.android.session.TestCycle;
import com.quatadex.android.status.InitialCondition;
import com.quatadex.android.support.ApiConstants.ParamKeys;
import com.quatadex.android.support.ApiConstants.Reporting;
import com.quatadex.android.util.JsonBuilder;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a report off the main thread: uploads each attachment (thumbnail, then full size) to the
 * file server, then posts the report with the device's condition and the activity it was made in
 * to MESSAGES_PATH. The callback gets the server's status on the main thread, or the reason it was
 * not sent.
 */
public final class ReportSender {
    private static final String TAG = ReportSender.class.getSimpleName();

    private ReportSender() {
    }

    public static void send(final Context context, final IssueReport report, final String activityName,
                            final ResultCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = sendNow(context, report, activityName);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Needs SdkConfig.instance with an app config, since it reads the session, the logging level
     * and the server URL from it. Returns the server's status text, "upload refused" or "not
     * sent".
     */
    static String sendNow(Context context, IssueReport report, String activityName) {
        JSONArray urls = new JSONArray();
        for (Object item : report.getAttachments()) {
            Attachment attachment = (Attachment) item;
            // E.g. two attachments give four uploads in the order thumb, full, thumb, full, and
            // urls lists them in that order. If the third upload fails, nothing is posted.
            for (File file : new File[]{attachment.getThumb(), attachment.getFull()}) {
                String url = upload(file);
                if (url == null) {
                    return "upload refused";
                }
                urls.put(url);
            }
        }

        // A third message records the activity name, tagged with the custom tag and logged at the
        // config's current logging level.
        TaggedReport activityLog = new TaggedReport();
        activityLog.setTag(new FixedTagProvider(SdkConfig.Platform.getCustomTag()).getTag(context));
        activityLog.setLevel(SdkConfig.instance.getAppConfig().getLoggingSettings().getLoggingLevel().label);
        activityLog.setTitle("activity");
        activityLog.setMessage(activityName);

        final JSONObject body = new JSONObject();
        JsonBuilder.put(body, ParamKeys.SESSION_KEY, SdkConfig.instance.getSession().getSettings().getToken());
        // A new id is made on every call, so sending the same report twice gives two packet ids.
        JsonBuilder.put(body, Reporting.PACKET_ID, HashUtils.generateId());
        TestCycle testCycle = SdkConfig.instance.getSession().getSettings().getTestCycle();
        // Without a chosen cycle, the cycle id key is left out of the body.
        if (testCycle != null) {
            JsonBuilder.put(body, Reporting.UT_TEST_CYCLE_ID, testCycle.getId());
        }
        JsonBuilder.put(body, Reporting.NUM_ATTACHMENTS, report.getAttachmentCount());
        JsonBuilder.put(body, Reporting.UPLOAD_URLS, urls);
        // The messages go in a fixed order: the report, the device condition read at send time,
        // then the activity entry.
        JSONArray messages = new JSONArray();
        messages.put(report.toJson());
        messages.put(new ConditionTree(InitialCondition.create(context).toString()).toJson());
        messages.put(activityLog.toJson());
        JsonBuilder.put(body, Reporting.MESSAGES, messages);
        try {
            JSONObject reply = new ApiClient(SdkConfig.instance.getServerUrl()).post(context, Constants.MESSAGES_PATH,
                    new JsonPayload() {
                        @Override
                        public String toJson(Context context) {
                            return body.toString();
                        }
                    }, SdkConfig.Platform.applicationKey);
            // The raw status text goes back to the caller, or an empty string when the reply has
            // none.
            return reply.optString(ParamKeys.STATUS);
        } catch (ApiClient.ApiException e) {
            Logger.error(TAG, "report not sent: " + e.getMessage());
            return "not sent";
        }
    }

    /**
     * Returns the file's URL on the file server, or null when it was refused or not reached.
     */
    static String upload(File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Constants.FS_BASE_URL + Constants.FS_ACTION_PATH)
                    .openConnection();
            String reply = new FileUploadRequest(connection, file).execute();
            // A reply without a url key yields null, which sendNow treats the same as a failed
            // upload.
            return new JSONObject(reply).optString("url", null);
        } catch (IOException | JSONException e) {
            Logger.error(TAG, "upload of " + file.getName() + " failed: " + e);
            return null;
        }
    }
}
