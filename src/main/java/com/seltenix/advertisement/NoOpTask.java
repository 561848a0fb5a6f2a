package com.seltenix.advertisement;

/**
 * Has no effect when run. It serves where a Runnable is required but no work is.
 */
final class NoOpTask implements Runnable {
    @Override
    public void run() {
    }
}
