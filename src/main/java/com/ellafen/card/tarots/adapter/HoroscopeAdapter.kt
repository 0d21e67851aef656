/*
 * Shows each CungHoangDao item's key as text beside an image loaded from the app's assets. The
 * image file is named after the key, and each row click goes to the TarotClickListener with its
 * position.
 */
package com.ellafen.card.tarots.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.ellafen.card.tarots.R
import com.ellafen.card.tarots.model.CungHoangDao

import java.util.Locale

class HoroscopeAdapter(
    private val activity: Activity,
    private val items: List<CungHoangDao>?,
    val listener: TarotClickListener
) : RecyclerView.Adapter<TarotViewHolder>() {
    override fun onBindViewHolder(holder: TarotViewHolder, position: Int) {
        val text = holder.itemView.findViewById<TextView>(R.id.tvName)
        text.text = items?.get(position)?.key

        Glide.with(activity)
            .load("file:///android_asset/image_horoscope/${items?.get(position)?.key?.lowercase(Locale.getDefault())}.png")
            .into(
                holder.itemView.findViewById<ImageView>(R.id.imvCungHoangDao)
            )

        holder.itemView.setOnClickListener {
            listener.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TarotViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_cung_hoang_dao, parent, false)
        return TarotViewHolder(view)
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount() = items?.size ?: 0
}
