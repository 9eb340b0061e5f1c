/*
 * A laughter button, hidden by default, that mixes a local sound file into an Agora RTC call.
 * setSource takes effect only for a path to an existing non-empty file: it stores the engine and
 * path, sets visibility and wires the click. Until then playLaughter does nothing, and
 * stopLaughter does nothing until an engine is stored.
 */
package com.daltavia.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvavik.notification.utils.TextUtils;
import com.elvavik.utils.StatUtil;
import com.daltavia.interfaces.NoDoubleClickListener;

import io.agora.rtc.RtcEngine;

import java.io.File;

import me.daltavia.R;
import me.daltavia.databinding.DaltaviaViewLaughterBinding;

public class LaughterView extends RelativeLayout {
    private DaltaviaViewLaughterBinding binding;
    private RtcEngine rtcEngine;
    private String filePath;

    public LaughterView(Context context) {
        super(context);
        init();
    }

    public LaughterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_laughter, this, true);
        setVisibility(View.GONE);
    }

    /**
     * An empty path, or a file that is missing or empty, leaves the stored state, visibility and
     * click handling unchanged; hasValue decides visibility only for a usable file.
     */
    public void setSource(boolean hasValue, RtcEngine rtcEngine, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.exists() && file.length() > 0) {
            this.filePath = filePath;
            this.rtcEngine = rtcEngine;
            setVisibility(hasValue ? View.VISIBLE : View.GONE);
            // Clicks go through NoDoubleClickListener with 1000 and play the clip once without
            // looping.
            binding.laughterLayout.setOnClickListener(new NoDoubleClickListener(1000) {
                @Override
                public void onNoDoubleClick(View v) {
                    playLaughter(false);
                    StatUtil.count(getContext(), "click_laughter", "page_live_video_room");
                }
            });
        }
    }

    public void playLaughter(boolean cycle) {
        if (rtcEngine == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        // With loopback false the clip is mixed into the published stream rather than played only
        // locally. The last argument plays it once, or loops it without end when cycle is true.
        rtcEngine.startAudioMixing(filePath, false, false, cycle ? -1 : 1);
    }

    /**
     * Does nothing when setSource never stored an engine.
     */
    public void stopLaughter() {
        if (rtcEngine != null) {
            rtcEngine.stopAudioMixing();
        }
    }
}
