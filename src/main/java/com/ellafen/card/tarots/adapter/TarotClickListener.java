/*
 * Callback that receives the adapter position of a clicked tarot item.
 */
package com.ellafen.card.tarots.adapter;

public interface TarotClickListener {
    void onItemClick(int position);
}
