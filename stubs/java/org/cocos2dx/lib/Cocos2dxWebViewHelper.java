package org.cocos2dx.lib;

/**
 * Stand-in for the engine's web view helper. The engine hides a shown web view on Back and says
 * whether it did; no game web view is opened here, so there is none to hide.
 */
public class Cocos2dxWebViewHelper {
    public static boolean isSetWeviewHiddenSuccess() {
        return false;
    }
}
