package ch.evtevex.bring.bringoffers.ui.offersfront

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Empty brochure ViewHolder
 */
internal class BringEmptyBrochureViewHolder(view: View) : RecyclerView.ViewHolder(view)
