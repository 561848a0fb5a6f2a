package com.seltenix.advertisement.network;

class VungleReinitTask implements Runnable
{
    final VungleInitCallback owner;

    VungleReinitTask(VungleInitCallback callback)
    {
        super();

        this.owner = callback;
    }

    /**
     * Runs initFullscreen with the callback's activity whenever this runnable is posted.
     */
    public void run()
    {
        this.owner.vungleController.initFullscreen(this.owner.activity);
    }
}
