package com.elvavik;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The invite screen's shared picture is drawn from its preview WebView. Robolectric's WebView
 * takes no size (its frame goes to a provider that does nothing); this one takes its frame as on
 * a device. StartApp and the invite test use it.
 */
@Implements(WebView.class)
public class FramedWebView extends ShadowWebView {
    @RealObject
    WebView real;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(Frame.class, real).setFrame(left, top, right, bottom);
    }

    @ForType(View.class)
    interface Frame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
