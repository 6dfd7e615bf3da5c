/*
 * A WebView subclass that adds no behavior; its two-argument constructor lets a layout inflate it
 * from XML attributes.
 */
package com.va.mundodocaminhao.components;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that activity_principal inflates.
 */
public class ObservableWebView extends WebView {

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
