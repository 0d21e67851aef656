/*
 * Holder for a RecyclerView item that only wraps the item view passed in and keeps no state of its
 * own.
 */
package com.ellafen.card.tarots.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TarotViewHolder extends RecyclerView.ViewHolder {
    public TarotViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
    }
}
