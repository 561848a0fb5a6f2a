package com.google.android.gms.common.api;

/** Stand-in for a Google Play services OAuth scope that a client asks for. */
public final class Scope {
}
