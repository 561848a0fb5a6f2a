package com.vungle.warren;

/**
 * Stand-in for the Vungle SDK's play options (the caller passes null).
 */
public class AdConfig {
}
