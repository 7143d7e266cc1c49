package ch.evtevex.bring.base.views.recyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * This is an empty ViewHolder.
 */
class EmptySectionViewHolder(view: View) : RecyclerView.ViewHolder(view)
