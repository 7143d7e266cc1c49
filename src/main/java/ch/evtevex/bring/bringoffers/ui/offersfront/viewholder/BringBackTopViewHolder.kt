/*
 * A bare RecyclerView view holder that only wraps its view.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BringBackTopViewHolder(view: View) : RecyclerView.ViewHolder(view)
