package com.elvavik.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 自定义的一个倒计时工具类
 * 传入上下文、控件 TextView (Button | TextView)、总时长和间隔
 */

public class CountDownTimerUtils extends CountDownTimer {
    private Context mContext;
    private TextView mTextView;

    /**
     * @param context                上下文
     * @param textView               控件View
     * @param millisInFuture         总的倒计时的毫秒数
     * @param countDownInterval      间隔的毫秒数
     */
    public CountDownTimerUtils(Context context, TextView textView,
                               long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); // 设置不可点击
        mTextView.setText("获取验证码"+"("+millisUntilFinished / 1000+")"); // 设置倒计时时间
    }

    @Override
    public void onFinish() {

        // Clickability is restored only here, so a cancelled timer leaves the view unclickable.
        mTextView.setClickable(true);
        mTextView.setText("重新发送");

    }
}
