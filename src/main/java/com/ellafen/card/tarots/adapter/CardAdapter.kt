/*
 * Binds a nullable list of Tarot items to card rows and picks each row's image from the item's
 * choose flag: a card back when unchosen, a transparent image when chosen. Each row also overlaps
 * the row before it through a negative right margin while the previous item is still unchosen.
 * onCreateViewHolder inflates the rows, and onBindViewHolder fills them and sends each click's
 * position to the shared TarotClickListener.
 */
package com.ellafen.card.tarots.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import com.ellafen.card.tarots.R
import com.ellafen.card.tarots.model.Tarot

class CardAdapter(
    private val activity: Activity,
    private val items: List<Tarot>?,
    val listener: TarotClickListener
) : RecyclerView.Adapter<TarotViewHolder>() {
    override fun onBindViewHolder(holder: TarotViewHolder, position: Int) {
        // A null list or a null item at this position throws NullPointerException instead of
        // binding an empty row.
        val chosen = items?.get(position)?.choose ?: throw NullPointerException()

        val image: RequestBuilder<Drawable>
        if (!chosen) {
            image = Glide.with(activity).load(R.drawable.ic_card_back)
        } else {
            image = Glide.with(activity).load(R.drawable.ic_transparent_button)
        }

        image.into(
            holder.itemView.findViewById<ImageView>(R.id.imvCard)
        )

        // Position 0 has no previous card, so a recycled holder's margin resets to 0.
        if (position > 0) {
            // Because each row's margin depends on the previous item, changing one item's flag
            // also changes the layout of the next row. The offset is -50dp converted to pixels, so
            // on a 2.0-density screen it is -100 px.
            val prev = items?.get(position - 1)?.choose ?: throw NullPointerException()
            if (!prev) {
                (holder.itemView.findViewById<CardView>(R.id.card_view).layoutParams as RelativeLayout.LayoutParams).rightMargin =
                    -TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        50f,
                        activity.resources.displayMetrics
                    ).toInt()
            } else {
                (holder.itemView.findViewById<CardView>(R.id.card_view).layoutParams as RelativeLayout.LayoutParams).rightMargin =
                    0
            }
        } else {
            (holder.itemView.findViewById<CardView>(R.id.card_view).layoutParams as RelativeLayout.LayoutParams).rightMargin = 0
        }
        // The listener receives the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            listener.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TarotViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_tarot_card, parent, false)
        return TarotViewHolder(view)
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount() = items?.size ?: 0
}
