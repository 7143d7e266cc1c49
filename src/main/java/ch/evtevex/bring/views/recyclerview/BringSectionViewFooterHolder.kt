/*
 * Holds a section footer whose collapse image reports the bound section to a listener as a close
 * click.
 */
package ch.evtevex.bring.views.recyclerview

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.views.recyclerview.BringSectionViewHolder.BringSectionViewHolderRenderable

import kotlinx.android.extensions.LayoutContainer

class BringSectionViewFooterHolder<S : BringSectionViewHolderRenderable>(override val containerView: View,
																		 private val listener: BringSectionViewFooterHolderClicks<in S>) :
	RecyclerView.ViewHolder(containerView),
	LayoutContainer {

	/**
	 * Set on bind; while it is null, clicks on the collapse image do nothing.
	 */
	var section: S? = null

	init {
		// The click reads section when the click happens, so one listener set up here follows each
		// rebind.
		containerView.findViewById<ImageView>(R.id.bringSectionViewCollapseImage).setOnClickListener { section?.let { listener.onCloseClicked(it) } }
	}

	interface BringSectionViewFooterHolderClicks<in S : BringSectionViewHolderRenderable> {
		fun onCloseClicked(section: S)
	}
}
