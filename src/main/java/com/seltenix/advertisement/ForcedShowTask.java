/*
 * Posted by FullscreenAd.forcedShow; calls showAd(true), which skips the minimum-interval check.
 */
package com.seltenix.advertisement;

final class ForcedShowTask implements Runnable
{
  @Override
  public void run()
  {
    FullscreenAd.showAd(true);
  }
}
