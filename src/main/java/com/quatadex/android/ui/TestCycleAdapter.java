/*
 * Shows test cycles in the platform's one-line list item and changes only the text each row gets.
 */
package com.quatadex.android.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quatadex.android.session.TestCycle;

import java.util.List;

/**
 * Lists test cycles, one line each: id and name.
 */
public class TestCycleAdapter extends ArrayAdapter<TestCycle> {

    public TestCycleAdapter(Context context, List cycles) {
        // With the built-in single-text layout, super.getView returns a TextView, which the cast
        // in getView needs.
        super(context, android.R.layout.simple_list_item_1, (List<TestCycle>) cycles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        TestCycle cycle = getItem(position);
        // Id and name are joined by two spaces: id 7 and name Smoke give "7  Smoke".
        view.setText(cycle.getId() + "  " + cycle.getName());
        return view;
    }
}
