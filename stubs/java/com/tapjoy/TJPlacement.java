package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK's placement: requestContent calls the listener back on the main
 * looper with onRequestSuccess then onContentReady (not connected, or an empty placement name,
 * gets onRequestFailure); showContent shows the ready content: onContentShow, for video content
 * (a placement given a video listener) the video's start and completion and its reward request,
 * then onContentDismiss.
 */
public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void requestContent() {
        Tapjoy.post(new Runnable() {
            public void run() {
                if (!Tapjoy.connected || name == null || name.isEmpty()) {
                    if (listener != null) {
                        listener.onRequestFailure(TJPlacement.this, new TJError(TJError.NO_CONTENT,
                                Tapjoy.connected ? "Placement name is empty" : "Tapjoy is not connected"));
                    }
                    return;
                }
                contentReady = true;
                if (listener != null) {
                    listener.onRequestSuccess(TJPlacement.this);
                    listener.onContentReady(TJPlacement.this);
                }
            }
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        Tapjoy.post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onContentShow(TJPlacement.this);
                }
                if (videoListener != null) {
                    videoListener.onVideoStart(TJPlacement.this);
                    videoListener.onVideoComplete(TJPlacement.this);
                    if (listener != null) {
                        listener.onRewardRequest(TJPlacement.this, new TJActionRequest() {
                            public void completed() {
                            }
                        }, name, 1);
                    }
                }
                if (listener != null) {
                    listener.onContentDismiss(TJPlacement.this);
                }
            }
        });
    }
}
