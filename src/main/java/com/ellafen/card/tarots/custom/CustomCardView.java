/*
 * Text view whose measured height is derived from its offered width, so the text sits in a
 * card-shaped box.
 */
package com.ellafen.card.tarots.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomCardView extends TextView {
    public CustomCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A non-null attribute set is required, so creating this view in code with null attrs
        // fails here.
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    // Height follows the width at the card ratio 240:400.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so a wrap_content or fixed height in the layout has no
        // effect.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // A width of 120 gives a height of 200, and 360 gives 600.
        setMeasuredDimension(size, (int) (size * 400.0f / 240.0f));
    }
}
