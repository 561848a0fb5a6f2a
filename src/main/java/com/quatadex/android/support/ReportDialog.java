package com.quatadex.android.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.quatadex.android.AppResources;
import com.quatadex.android.dialog.MessageButtonsDialog;

/**
 * Asks the tester whether to report a problem with the screen in front: yes starts the capture,
 * no stops it. Unanswered, it closes itself after TIMEOUT_MS.
 */
@SuppressLint("ViewConstructor")
public class ReportDialog extends MessageButtonsDialog {
    static final long TIMEOUT_MS = 10000;

    final Context context;
    CountDownTimer timer;

    public ReportDialog(Context context) {
        super(context);
        this.context = context;
        setTitle(AppResources.StringIds.reportTitle);
        setMessage(AppResources.StringIds.reportMessage);
        setFirstButton(AppResources.StringIds.noLabel, new Answer(new NegativeClickListener(this)));
        setSecondButton(AppResources.StringIds.yesLabel, new Answer(new PositiveClickListener(this)));
        timer = new CountDownTimer(TIMEOUT_MS, TIMEOUT_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
    }

    @Override
    public void showNow() {
        super.showNow();
        timer.start();
    }

    /**
     * Closes the dialog, then gives the answer, so that the capture sees the screen without it.
     */
    private class Answer implements View.OnClickListener {
        private final View.OnClickListener answer;

        Answer(View.OnClickListener answer) {
            this.answer = answer;
        }

        @Override
        public void onClick(View view) {
            dismiss();
            answer.onClick(view);
        }
    }
}
