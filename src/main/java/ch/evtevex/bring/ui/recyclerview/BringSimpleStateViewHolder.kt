/*
 * View holder for simple state rows with an optional button. The button is wired only when a
 * button id and a relay are both given and the id resolves to a view in containerView. Its clicks
 * are then sent to the relay as true until the parent detaches.
 */
package ch.evtevex.bring.ui.recyclerview

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer

class BringSimpleStateViewHolder(
	override val containerView: View,
	parent: ViewGroup,
	@IdRes buttonRes: Int? = null,
	onClick: PublishRelay<Boolean>? = null
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

	init {
		buttonRes?.let {
			containerView.findViewById<View>(it)?.apply {
				if (onClick != null) {
					// takeUntil ends the click stream once the parent view is detached from the
					// window.
					RxView.clicks(this)
						.takeUntil(RxView.detaches(parent))
						.map { true }
						.subscribe(onClick)
				}
			}
		}
	}
}
