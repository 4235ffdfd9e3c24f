/*
 * Runs a 60-second countdown on a TextView. A daemon Timer lowers the counter each second and
 * posts a message to a Handler bound to the constructing thread. The Handler shows the formatted
 * number, or at zero restores the hint, re-enables the view and cancels the timer.
 */
package com.elvatra.mvpframework.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownUtil {
    static final int COUNTDOWN = 60;
    Timer timer;
    TimerTask timerTask;
    TextView textView;
    String text;
    /**
     * Applied to the remaining seconds, so it must take one integer argument.
     */
    String countdownTemplate = "%d";

    public CountdownUtil(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    public CountdownUtil(TextView textView) {
        this.textView = textView;
        // The hint read here is what gets restored when the countdown ends.
        this.text = textView.getHint().toString();
    }

    public CountdownUtil setCountdownTemplate(String countdownTemplate) {
        this.countdownTemplate = countdownTemplate;
        return this;
    }

    private int i;

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (i <= 0) {
                    textView.setText("");
                    textView.setHint(text);
                    textView.setEnabled(true);
                    timer.cancel();
                } else
                    textView.setText(String.format(countdownTemplate, i));
            }
        }
    };

    public void startCountdown() {
        i = COUNTDOWN;
        // Shows 60 at once; the first tick comes one second later and shows 59.
        textView.setText(String.format(countdownTemplate, i));
        textView.setEnabled(false);

        // Cancels any running countdown before starting, so a second call restarts from 60 instead
        // of running two timers.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);
        timerTask = new TimerTask() {
            public void run() {
                i--;
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, 1000, 1000);

    }
}
