package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the Cocos2d-x engine's base activity (the engine is not rebuilt here). It loads the
 * game's native library as the engine does, puts a GL view on screen, and gives the game's Java
 * code the statics and hooks it calls: context, window size, orientation flags, GL-thread posts,
 * the real pause/resume pair and activity-result listeners.
 */
public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;
    /** When set, customOrition true means landscape; otherwise callers use their own default. */
    public static boolean isNeedCustomOrition = false;
    public static boolean customOrition = false;
    private static int sWindowsWidth;
    private static int sWindowsHeight;

    protected FrameLayout mFrameLayout;
    protected Cocos2dxGLSurfaceView mGLSurfaceView;

    public static Context getContext() {
        return sContext;
    }

    public static int getWindowsWidth() {
        return sWindowsWidth;
    }

    public static int getWindowsHeight() {
        return sWindowsHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadNativeLibraries();
        sContext = this;
        Cocos2dxHelper.init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        sWindowsWidth = metrics.widthPixels;
        sWindowsHeight = metrics.heightPixels;
        mFrameLayout = new FrameLayout(this);
        mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        mFrameLayout.addView(mGLSurfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mFrameLayout);
    }

    public void setEnabledMultiTouch(boolean enabled) {
        mGLSurfaceView.setMultipleTouchEnabled(enabled);
    }

    /** The engine queues this on its GL thread; here the game's thread is the caller's. */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRealResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onRealPause();
    }

    public void onRealPause() {
        System.out.println("game <- onPause()");
    }

    public void onRealResume() {
        System.out.println("game <- onResume()");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PreferenceManager.OnActivityResultListener listener : Cocos2dxHelper.getOnActivityResultListeners()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * System.loadLibrary("cocos2dcpp") as the engine does. The JVM binds a library file to the
     * first class loader that loads it; a second Robolectric sandbox loads a private copy.
     */
    private static void loadNativeLibraries() {
        try {
            System.loadLibrary("cocos2dcpp");
        } catch (UnsatisfiedLinkError e) {
            if (!String.valueOf(e.getMessage()).contains("already loaded in another classloader")) throw e;
            File lib = new File(System.getProperty("java.library.path").split(File.pathSeparator)[0],
                    System.mapLibraryName("cocos2dcpp"));
            try {
                File copy = File.createTempFile("cocos2dcpp-", ".so");
                copy.deleteOnExit();
                Files.copy(lib.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getAbsolutePath());
            } catch (IOException io) {
                throw new IllegalStateException(io);
            }
        }
    }
}
