package com.ironsource.mediationsdk.logger;

/**
 * Stand-in for the IronSource SDK's logger: the tags its log lines carry.
 */
public class IronSourceLogger {
    public enum IronSourceTag {
    }
}
