/*
 * Renders connect product cells and a see-more cell in a RecyclerView, passing user actions out
 * through relays supplied by the owner. Each product holder gets the click, add or remove, and
 * product-detail relays, plus one scroll stream that merges horizontal and vertical scroll
 * intents. The see-more holder emits its mapping when tapped. Background colour, product layout
 * and horizontal scrolling come from the UI configuration.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.BringConnectUiConfiguration
import ch.evtevex.bring.connect.ui.common.ConnectProductViewHolder
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.Observable

class BringConnectMappingProductAdapter(
    context: Context,
    private val uiConfiguration: BringConnectUiConfiguration,
    private val picasso: Picasso,
    private val connectProductViewClicked: PublishRelay<String>,
    private val verticalScrollIntent: PublishRelay<Boolean>,
    private val addProduct: PublishRelay<AddRemoveConnectProductEvent>,
    private val openProductDetail: PublishRelay<ConnectProduct>,
    private val openMoreResults: PublishRelay<ItemProductMapping>
) : BringBaseRecyclerViewAdapter() {

    private val layoutInflater: LayoutInflater

    init {
        // Stable IDs let RecyclerView keep item views and animations matched to the same items
        // across updates.
        setHasStableIds(true)
        layoutInflater = LayoutInflater.from(context)
    }

    override fun needsHorizontalScrollListener(): Boolean =
        uiConfiguration.hasScrollingFeature

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        recyclerView.setBackgroundColor(uiConfiguration.recyclerViewBackgroundColor)
    }

    /**
     * View type 8 builds a product holder and 14 builds a see-more holder; any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            8 -> {
                val viewLayout = parent.inflate(uiConfiguration.connectProductLayoutId)

                // Both scroll directions reach the product holder as a single stream.
                val mergedScrollIntent = Observable.merge(
                    horizontalSrollIntent, verticalScrollIntent
                )

                ConnectProductViewHolder(
                    viewLayout, uiConfiguration, picasso, connectProductViewClicked,
                    mergedScrollIntent, addProduct, openProductDetail
                )
            }

            14 -> {
                val moreViewLayout = parent.inflate(R.layout.view_bring_more)
                ConnectMappingMoreViewHolder(moreViewLayout, openMoreResults)
            }

            else -> throw IllegalArgumentException("invalid view type $viewType")
        }

    /**
     * Passing false for attachToRoot uses the parent only for layout parameters, because
     * RecyclerView attaches the view itself.
     */
    fun ViewGroup.inflate(@LayoutRes layoutResId: Int): View = layoutInflater.inflate(layoutResId, this, false)

    class ConnectMappingMoreViewHolder(
        override val containerView: View,
        seeMore: PublishRelay<ItemProductMapping>,
    ) : BringBaseViewHolder<MoreProductsCell>(containerView) {

        var itemProductMapping: ItemProductMapping? = null
            private set

        // The filter drops clicks that arrive before the first render, so the non-null assertion
        // runs only once a mapping has been set. The subscription is handed to addDisposable.
        init {
            addDisposable(
                itemView
                    .clicks()
                    .filter { itemProductMapping != null }
                    .map { itemProductMapping!! }
                    .subscribe(seeMore)
            )
        }

        // Render stores only the mapping, and each rebind replaces the mapping that the next click
        // will emit.
        override fun render(cellItem: MoreProductsCell, payloads: List<Any>) {
            itemProductMapping = cellItem.itemProductMapping
        }
    }
}
