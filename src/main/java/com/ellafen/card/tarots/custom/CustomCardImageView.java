/*
 * Rounded image view whose measured height is derived from the width it is offered, so the image
 * keeps a fixed portrait card shape whatever the source size.
 */
package com.ellafen.card.tarots.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.jvm.internal.Intrinsics;

public final class CustomCardImageView extends RoundedImageView {
    public CustomCardImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A non-null attribute set is required, so creating this view in code with null attrs
        // fails here.
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    // Height follows the width at the card ratio 240:400.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec is used; its mode and the whole height spec are
        // ignored.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // A width of 240 gives a height of 400, and 300 gives 500; the int cast drops any
        // fraction.
        setMeasuredDimension(size, (int) (size * 400.0f / 240.0f));
    }
}
