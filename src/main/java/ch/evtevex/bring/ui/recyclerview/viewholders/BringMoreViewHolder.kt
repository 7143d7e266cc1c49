/*
 * A view holder with no render step, which forwards each click on its whole item view to
 * moreClicked as the value true.
 */
package ch.evtevex.bring.ui.recyclerview.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.functions.Consumer

import kotlinx.android.extensions.LayoutContainer

class BringMoreViewHolder(override val containerView: View, moreClicked: Consumer<Boolean>) :
		RecyclerView.ViewHolder(containerView), LayoutContainer {

	init {
		itemView.clicks().map { true }.subscribe(moreClicked)
	}
}
