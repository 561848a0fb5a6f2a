/*
 * Names the buttons a confirmation can end with; OK is the only one.
 */
package com.quatadex.android.data.confirm;

public class ConfirmResult {

    public enum ConfirmButton {
        OK
    }
}
