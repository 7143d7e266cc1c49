/*
 * View holder that, once its init has run, pushes the fixed passValue into the onClick relay on
 * every click of the given button.
 */
package ch.evtevex.bring.base.recyclerview.viewholders

import android.view.View

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringClickableSimpleStateViewHolder<T : Any>(containerView: View, @IdRes button: Int, onClick: PublishRelay<T>, passValue: T) : RecyclerView.ViewHolder(containerView) {

	/**
	 * Each click maps to the passValue fixed at construction, because nothing here binds a later
	 * value.
	 */
	init {
		containerView.findViewById<View>(button)
			.clicks()
			.map { passValue }
			.subscribe(onClick)
	}
}
