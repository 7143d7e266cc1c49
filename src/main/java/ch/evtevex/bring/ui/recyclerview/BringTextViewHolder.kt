/*
 * View holder for a row with one text view and an optional button. The text view is looked up once
 * by id. render shows the given string or string resource, or hides the view when there is no
 * value. When a button id and a relay are both given, button clicks reach the relay as true until
 * the parent detaches.
 */
package ch.evtevex.bring.ui.recyclerview

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.ui.setTextOrGone
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer

class BringTextViewHolder(
	override val containerView: View,
	parent: ViewGroup,
	@IdRes textResource: Int,
	@IdRes buttonRes: Int? = null,
	onClick: PublishRelay<Boolean>? = null
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

	/**
	 * Null when textResource is not in the layout, and render then does nothing.
	 */
	private val textView: TextView? = containerView.findViewById(textResource)

	init {
		buttonRes?.let {
			containerView.findViewById<View>(it)?.apply {
				if (onClick != null) {
					RxView.clicks(this)
						.takeUntil(RxView.detaches(parent))
						.map { true }
						.subscribe(onClick)
				}
			}
		}
	}

	/**
	 * A null or 0 resource hides the text view.
	 */
	fun render(@StringRes text: Int?) {
		textView?.setTextOrGone(text)
	}

	/**
	 * A null or blank string hides the text view.
	 */
	fun render(text: String?) {
		textView?.setTextOrGone(text)
	}
}
