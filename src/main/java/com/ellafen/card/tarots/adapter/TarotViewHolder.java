package com.ellafen.card.tarots.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import d.k.b.f_2;

/**
 * Holder that only keeps the item view; binding happens elsewhere.
 */
public final class TarotViewHolder extends RecyclerView.ViewHolder {
    public TarotViewHolder(View view) {
        super(view);
        f_2.c(view, "itemView");
    }
}
