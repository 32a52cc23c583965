/*
 * Counts down on a TextView, showing the replay label with the whole seconds left, and notifies a
 * FinishTimeListener when time runs out; the timer starts inside its own constructor.
 */
package com.peltarel.zhuawawa.home.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.peltarel.zhuawawa.home.infc.FinishTimeListener;

public class PlayGameTimer extends CountDownTimer {
    private TextView mTextView;

    public PlayGameTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        // Ticks begin as soon as the object exists, so callers configure the timer after
        // construction.
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated by integer division: with 4,900 ms left the text ends in (4).
        mTextView.setText("再玩一局" + "(" +String.valueOf(millisUntilFinished/1000) + ")");

        SpannableString s = new SpannableString(mTextView.getText().toString());
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(s);
    }

    @Override
    public void onFinish() {
        // There is no null check here, so setListener must be called before the countdown ends.
        listener.finish();

    }

    private FinishTimeListener listener;
    public void setListener(FinishTimeListener listener){
        this.listener = listener;

    }
}
