/*
 * A text view that shows the label AgoraManager.NET_QUALITY holds for an integer quality code.
 * onNetQuality keeps the larger of the send and receive codes (1 and 3 give 3) and stores it for
 * getNetQuality.
 */
package com.daltavia.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.daltavia.utils.AgoraManager;

public class AgoraNetView extends AppCompatTextView {

    private int quality = 0;

    public AgoraNetView(Context context) {
        super(context);
    }

    public AgoraNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onNetQuality(int txQuality, int rxQuality) {
        setQuality(rxQuality >= txQuality ? rxQuality : txQuality);
    }

    public void setQuality(int quality) {
        this.quality = quality;
        setText(AgoraManager.NET_QUALITY.get(quality));
    }

    public int getNetQuality() {
        return quality;
    }
}
