package com.seltenix.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the custom mediation video (a module outside this tree; ad service, not rebuilt):
 * load keeps the list of ad types to try and, on the main looper, has a video ready when the list
 * names any; show plays the ready video once. It has no listener to call back.
 */
public class CustomAd {
    private final List<Object> adTypes = new ArrayList<Object>();
    private boolean ready;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void load(List types) {
        adTypes.clear();
        if (types != null) {
            adTypes.addAll(types);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ready = !adTypes.isEmpty();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
    }
}
