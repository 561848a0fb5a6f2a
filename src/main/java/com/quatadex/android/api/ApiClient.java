/*
 * Each post opens a new HttpURLConnection to baseUrl plus path and writes the payload's JSON as
 * UTF-8. It then reads the whole reply from the input stream, or from the error stream for status
 * 400 and up, and parses it as one JSON object. IOException and JSONException become ApiException
 * carrying the URL, and the connection is disconnected in every case.
 */
package com.quatadex.android.api;

import android.content.Context;
import android.text.TextUtils;

import com.quatadex.android.sdk.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a JSON payload to the SDK's server and parses the JSON reply. An error status still gives
 * its JSON body (the server explains the error there); no reply or no JSON throws ApiException.
 */
public class ApiClient {

    private final String baseUrl;

    public ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * @param token sent as "Authorization: Token ..." when not empty
     */
    public JSONObject post(Context context, String path, JsonPayload payload, String token) throws ApiException {
        HttpURLConnection connection = null;
        try {
            // The path is appended as is, with no separator added; AuthClient passes an empty
            // path, so the base URL is the whole endpoint.
            connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Constants give seconds; they are turned into milliseconds and cast to int, as the
            // setters need.
            connection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(Constants.READ_TIMEOUT_SECONDS));
            connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(Constants.CONNECT_TIMEOUT_SECONDS));
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("Authorization", "Token " + token);
            }
            OutputStream out = connection.getOutputStream();
            out.write(payload.toJson(context).getBytes("UTF-8"));
            out.close();

            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream returns null when the server sent no body. This ApiException is not
            // an IOException, so it leaves the method without passing through the catch below.
            if (in == null) {
                throw new ApiException("HTTP " + connection.getResponseCode() + " with no body");
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new ApiException(baseUrl + path + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static class ApiException extends Exception {
        public ApiException(String message) {
            super(message);
        }
    }
}
