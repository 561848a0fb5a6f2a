package com.seltenix.common.http;

/**
 * Settings of an HttpClient: how many requests it runs at the same time.
 */
public class HttpConfig {
    int maxConnections = 1;

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }
}
