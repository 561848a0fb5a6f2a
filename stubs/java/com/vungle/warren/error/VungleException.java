package com.vungle.warren.error;

/**
 * Stand-in for the Vungle SDK's error: a code and its message. 9 is the code the callers take as
 * "not initialised" and answer with a new init.
 */
public class VungleException extends Exception {
    public static final int NO_APP_ID = 1;
    public static final int PLACEMENT_NOT_FOUND = 2;
    public static final int AD_NOT_LOADED = 3;
    public static final int VUNGLE_NOT_INITIALIZED = 9;

    private final int exceptionCode;

    public VungleException(int exceptionCode) {
        super(messageFor(exceptionCode));
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    private static String messageFor(int code) {
        switch (code) {
            case NO_APP_ID:
                return "App id is empty";
            case PLACEMENT_NOT_FOUND:
                return "Placement id is empty";
            case AD_NOT_LOADED:
                return "No ad loaded for the placement";
            default:
                return "Vungle is not initialised";
        }
    }
}
