/*
 * Android countdown timer that disables the given button and shows the remaining seconds on it at
 * each tick. When time runs out, it restores the R.string.z text and re-enables the button.
 */
package com.weltetia.global.bundles.login;

import android.os.CountDownTimer;
import android.widget.Button;

import com.weltetia.global.bundles.login.feature.R;

/**
 * 说明：短信验证倒计时计时器
 */
public class SmsCountDownTimer extends CountDownTimer{
    private Button button;

    /**
     * @param button 　目标按钮
     * @param millisInFuture 　倒计时时间
     * @param countDownInterval 　间隔时间
     */
    public SmsCountDownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText(R.string.z);
        button.setClickable(true);
        button.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setEnabled(false);//设置不可点击
        // Seconds come from integer division: 59,800 ms remaining, for example, shows 59 between
        // the R.string.a4 and R.string.a5 texts.
        button.setText(button.getContext().getString(R.string.a4) + " " + millisUntilFinished / 1000 + " " + button.getContext().getString(R.string.a5));
    }
}
