/*
 * Changes only how a WebView shares its touch events with the views around it.
 */
package com.pelviza.linuxcommanddictionary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that keeps its own touches: while it is touched its parent may not intercept them,
 * so the page scrolls and zooms inside the scrolling details screen.
 */
public class TouchyWebView extends WebView {

    public TouchyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Set on every event, not once, because a parent clears the disallow flag at the start of
        // each new gesture.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
