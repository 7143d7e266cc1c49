/*
 * Builds delivery option rows for a RecyclerView and gives each row holder a PublishRelay, so taps
 * leave the adapter as events rather than callbacks. Day, hour and slot holders push into
 * daySelected, hourSelected and timeSelected, and the more button pushes into pagerIntent. Whoever
 * creates the relays must subscribe to them to receive these taps.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder

import com.jakewharton.rxrelay2.PublishRelay

import org.joda.time.DateTime

class BringConnectDeliveryRowAdapter(
	context: Context,
	private val daySelected: PublishRelay<DateTime>,
	private val hourSelected: PublishRelay<String>,
	private val timeSelected: PublishRelay<String>,
	private val pagerIntent: PublishRelay<Boolean>
) : BringBaseRecyclerViewAdapter() {

	private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

	/**
	 * Hour and slot rows inflate the same layout and differ only in the relay that receives the
	 * tap. Any view type other than the four listed throws, so an unknown type fails at once.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			22 -> BringSimpleStateViewHolder(
				inflate(R.layout.view_connect_delivery_day_more, parent),
				R.id.ibMore,
				pagerIntent
			)

			15 -> ConnectDeliveryDayViewHolder(inflate(R.layout.view_connect_delivery_day, parent), daySelected)
			16 -> ConnectDeliveryHourViewHolder(
				inflate(R.layout.view_connect_delivery_slot, parent),
				hourSelected
			)

			17 -> ConnectDeliverySlotViewHolder(
				inflate(R.layout.view_connect_delivery_slot, parent),
				timeSelected
			)

			else -> throw RuntimeException("unknown view type $viewType")
		}
	}

	private fun inflate(layoutRes: Int, parent: ViewGroup?): View {
		return layoutInflater.inflate(layoutRes, parent, false)
	}
}
