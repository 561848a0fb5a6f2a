package com.seltenix.advertisement.network;

class TapjoyReinitTask implements Runnable {
    final TapjoyConnectListener owner;

    TapjoyReinitTask(TapjoyConnectListener tapjoyConnectListener) {
        this.owner = tapjoyConnectListener;
    }

    @Override
    public void run () {
        // Runs initFullscreen on the Tapjoy listener's owner, using the activity that listener
        // holds.
        owner.owner.initFullscreen(owner.activity);
    }
}
