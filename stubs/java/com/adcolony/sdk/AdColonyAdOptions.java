package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's per-request ad options (passed as null by the caller).
 */
public class AdColonyAdOptions {
}
