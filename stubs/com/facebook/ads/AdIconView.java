// Plain stand-in for the Facebook Audience Network ad service (see README): no ad network is reached.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdIconView extends MediaView {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
