/*
 * Same wave animation as WaveView, drawn in white instead of the theme colour.
 */
package com.telvidor.myView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 白色的波浪动效（放在主题色的标题栏下面）。
 */
public class WaveViewWhite extends WaveView {

    public WaveViewWhite(Context context) {
        this(context, null);
    }

    public WaveViewWhite(Context context, AttributeSet attrs) {
        super(context, attrs, Color.WHITE);
    }
}
