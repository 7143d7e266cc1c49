/*
 * Holds a list row view with no binding logic beyond the base holder.
 */
package ch.evtevex.bring.base.views.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NothingToPurchaseViewHolder(v: View) : RecyclerView.ViewHolder(v)
