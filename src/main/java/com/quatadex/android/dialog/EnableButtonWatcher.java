/*
 * Enables a button only while both of two fields hold text. Each change rechecks both fields
 * instead of the edited text, so one instance can watch both fields.
 */
package com.quatadex.android.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

public class EnableButtonWatcher implements TextWatcher {

    private EditText firstField;
    private EditText secondField;

    private Button button;

    public EnableButtonWatcher(EditText firstField, EditText secondField, Button button) {
        this.firstField = firstField;
        this.secondField = secondField;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: first field "a" and second empty gives false, so the button is disabled; typing
        // into the second field enables it.
        boolean firstFilled = !TextUtils.isEmpty(firstField.getText());
        boolean secondFilled = !TextUtils.isEmpty(secondField.getText());

        button.setEnabled(firstFilled && secondFilled);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
