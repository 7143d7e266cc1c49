/*
 * Creates the horizontal recommendation tiles. Every holder inflates view_connect_recommendation
 * and shares one Picasso instance and one click consumer, which receives the item mapping paired
 * with its adapter position. Only holder creation is overridden here.
 */
package ch.evtevex.bring.connect.ui.recommendations

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter

import com.squareup.picasso.Picasso

import io.reactivex.functions.Consumer

class BringHorizontalRecommnedationAdapter(
        context: Context,
        private val picasso: Picasso,
        private val itemClicked: Consumer<Pair<ItemProductMapping, Int>>) : BringBaseRecyclerViewAdapter() {

    /**
     * The inflater is made once from the constructor context and reused for every holder.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.view_connect_recommendation, parent, false)
        // Each holder subscribes itemClicked in its own init block, so the consumer gets one
        // subscription per created holder.
        return BringRecommendationOnMainViewHolder(view, picasso, itemClicked)
    }
}
