package com.facebook.share.model;

/** Stand-in for the Facebook SDK's shared content, the base of the content kinds below. */
public abstract class ShareContent {
}
