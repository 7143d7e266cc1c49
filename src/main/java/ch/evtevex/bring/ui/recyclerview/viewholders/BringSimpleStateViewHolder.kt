/*
 * A view holder with no render step that can forward clicks from one child view, found by id, to a
 * relay as the value true.
 */
package ch.evtevex.bring.ui.recyclerview.viewholders

import android.view.View

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

class BringSimpleStateViewHolder(override val containerView: View, @IdRes buttonRes: Int? = null, onClick: PublishRelay<Boolean>? = null) :
		RecyclerView.ViewHolder(containerView), LayoutContainer {

	init {
		// Clicks are wired only when both the id and the relay are given and the id resolves to a
		// view.
		if (buttonRes != null) {
			containerView.findViewById<View>(buttonRes)?.let { view ->
				if (onClick != null) {
					view.clicks().map { true }.subscribe(onClick)
				}
			}
		}
	}
}
