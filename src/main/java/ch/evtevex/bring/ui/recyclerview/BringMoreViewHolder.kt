/*
 * View holder whose whole item view acts as a button. Each click on the item view is mapped to
 * true and sent to the consumer passed in.
 */
package ch.evtevex.bring.ui.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import kotlinx.android.extensions.LayoutContainer

class BringMoreViewHolder(override val containerView: View, moreClicked: Consumer<Boolean>) : RecyclerView.ViewHolder(containerView), LayoutContainer {

	init {
		RxView.clicks(itemView).map { true }.subscribe(moreClicked)
	}
}
