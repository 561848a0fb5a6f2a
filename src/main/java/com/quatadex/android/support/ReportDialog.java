package com.quatadex.android.support;

import android.content.Context;
import android.os.CountDownTimer;

public class ReportDialog {
    final Context context;
    CountDownTimer timer;

    public ReportDialog(Context context) {
        this.context = context;
    }
}
