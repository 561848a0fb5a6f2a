package com.quatadex.android.api;

import android.content.Context;

/**
 * A request body: the JSON text sent to the server.
 */
public interface JsonPayload {
    String toJson(Context context);
}
