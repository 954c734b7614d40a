package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for skydoves' elasticviews ElasticLayout (not served by any registry): a plain
 * FrameLayout. The library's press animation is not rebuilt; the app only uses it as a clickable
 * container.
 */
public class ElasticLayout extends FrameLayout {
    public ElasticLayout(Context context) {
        super(context);
    }

    public ElasticLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
