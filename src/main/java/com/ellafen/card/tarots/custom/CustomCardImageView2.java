/*
 * Rounded image view whose measured width is derived from the height it is offered, the reverse of
 * the width-driven card view.
 */
package com.ellafen.card.tarots.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomCardImageView2 extends RoundedImageView {
    public CustomCardImageView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A non-null attribute set is required, so creating this view in code with null attrs
        // fails here.
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    // Width follows the height at the card ratio 240:400.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the height spec is used; the width spec is ignored entirely.
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        // A height of 400 gives a width of 240, 500 gives 300 and 100 gives 60; the int cast drops
        // any fraction.
        setMeasuredDimension((int) (size * 240.0f / 400.0f), size);
    }
}
