/*
 * Bare view holder; the !! throws at construction if the view is null.
 */
package ch.evtevex.bring.base.recyclerview.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BringMoreViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)
