/*
 * Sends a file as the body of an HTTP POST, with upload metadata and a signature carried in an
 * UPLOAD-JSON request header. configureConnection sets the method, timeouts and headers, building
 * the header through buildUploadJson, which signs its fields with computeSignature. writeFileBody
 * streams the file into the inherited output stream, and getResponseBody reads the reply or the
 * error body. Headers must be set before the body is written, since HttpURLConnection rejects
 * header changes once connected.
 */
package com.quatadex.android.support;

import com.quatadex.android.log.Logger;
import com.quatadex.android.util.JsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class FileUploadRequest extends HttpRequest {

    private File file;

    private static final String TAG = FileUploadRequest.class.getSimpleName();
    FileUploadRequest(URLConnection connection, File file) {
        super(connection);
        this.file = file;
    }

    public String buildUploadJson() {
        JSONObject uploadObj = new JSONObject();
        String SecretKey = "YOUR_SECRET_KEY";

        JsonBuilder.put(uploadObj, "op", "Ctfile.upload");
        JsonBuilder.put(uploadObj, "apikey", "YOUR_API_KEY");
        long timeStamp = System.currentTimeMillis();
        // The timestamp is taken per call, so each header built carries a fresh value and
        // signature.
        JsonBuilder.put(uploadObj, "timestamp", timeStamp);
        JsonBuilder.put(uploadObj, "uid", 60);
        JsonBuilder.put(uploadObj, "tag", "sdk_android");
        JsonBuilder.put(uploadObj, "suffix", ".png");
        // sig is computed before it is added, so the signature covers the six other fields.
        JsonBuilder.put(uploadObj, "sig",computeSignature(uploadObj, SecretKey));
        return uploadObj.toString();
    }

    @Override
    public String getResponseBody() throws IOException {
        InputStream in;

        try {
            in = connection.getInputStream();
        } catch (IOException ex) {
            in = ((HttpURLConnection) connection).getErrorStream();
        }

        // No stream at all, e.g. an error without a body, gives an empty string.
        if (null == in) {
            return "";
        }
        StringWriter writer = new StringWriter();
        copy(new BufferedReader(new InputStreamReader(in, "UTF-8")), writer);
        return writer.toString();

    }
    @Override
    public boolean isHttpConnection() {
        return connection instanceof HttpURLConnection;
    }


    public String computeSignature(JSONObject requestJson, String secretKey) {
        // Null input is logged and yields null instead of a signature.
        if (requestJson == null || secretKey == null) {
            Logger.error(TAG, "reqjson or secretkey is null!");
            return null;
        }

        try {
            final StringBuffer ret = new StringBuffer();

            List<String> keys = new ArrayList<>();
            Iterator<String> it = requestJson.keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
            // Keys are sorted so the signed string does not depend on JSONObject iteration order.
            Collections.sort(keys);

            for (String key : keys ) {
                if (("sig").equals(key)) {
                    continue;
                }
                // Pairs are joined as key=value with no separator between pairs, e.g. a=x and
                // uid=60 become "a=xuid=60", and the secret is appended before hashing.
                ret.append(key).append("=");
                // uid and shortUrlFlag are read with getInt, so a non-numeric value throws and the
                // method logs and returns null.
                if (("uid").equals(key) || ("shortUrlFlag").equals(key)) {
                    ret.append(String.valueOf(requestJson.getInt(key)));
                } else {
                    ret.append(requestJson.getString(key));
                }
            }

            ret.append(secretKey);

            return HashUtils.hash(ret.toString());
        } catch (Exception ex) {
            Logger.error(TAG, "getSig Exception: " + ex.toString());
            return null;
        }
    }



    public void writeFileBody() throws IOException {
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            copy(fileIn, outputStream);
        } finally {
            if (fileIn != null) {
                fileIn.close();
            }
        }
    }

    @Override
    public void configureConnection() {
        HttpURLConnection connection = (HttpURLConnection) this.connection;
        try {
            connection.setRequestMethod("POST");
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        connection.setDoInput(true);
        connection.setDoOutput(true);
        // Read and connect timeouts of 1,800,000 ms are 30 minutes each.
        connection.setReadTimeout(1800000);
        connection.setConnectTimeout(1800000);
        connection.setRequestProperty("UPLOAD-JSON", buildUploadJson());
        connection.setRequestProperty("accept", "*/*");

    }

}
