/*
 * Builds the view holders for storefront hero slides, choosing one of three holder kinds by view
 * type, all inflated from the same layout. The shared StoryViewHolder render fills the
 * attribution, title and image for every kind. Each subclass then keeps its own click target from
 * the cell it last rendered. A click subscription made once in its init sends that target to the
 * relay the adapter was given, so the relays are the only way clicks leave this adapter.
 */
package ch.evtevex.bring.connect.ui.storefront

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

class BringConnectStoreHeroAdapter(
        context: Context,
        private val picasso: Picasso,
        private val navigation: PublishRelay<ConnectNavigationWithTracking>,
        private val deeplinkNavigation: PublishRelay<String>,
        private val voucherApplyIntent: PublishRelay<BringConnectStorefront.SlideItem.Voucher>
) : BringBaseRecyclerViewAdapter() {

    /**
     * Created once from the constructor context and reused for every holder this adapter inflates.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val itemView = layoutInflater.inflate(R.layout.view_connect_storefront_hero, parent, false)

        // 119: product list slide, 123: voucher slide, anything else: generic slide
        return when (viewType) {
            119 -> HeroProductListViewHolder(itemView, navigation, picasso)
            123 -> HeroVoucherViewHolder(itemView, voucherApplyIntent, picasso)
            else -> HeroGenericViewHolder(itemView, deeplinkNavigation, picasso)
        }
    }

    /**
     * Shared base whose render fills the common hero views from cellItem.slideItem; subclasses
     * call super.render first and then store their click target.
     */
    abstract class StoryViewHolder<T : StoreHeroContentCell<*>>(view: View, private val picasso: Picasso) : BringBaseViewHolder<T>(view) {

        override fun render(cellItem: T, payloads: List<Any>) {
            val slideItem = cellItem.slideItem
            // INVISIBLE rather than GONE keeps the view's space in the layout, so slides with and
            // without text line up the same way.
            if (slideItem.heroAttribution != null) {
                containerView.findViewById<TextView>(R.id.tvHeroAttribution).text = slideItem.heroAttribution
                containerView.findViewById<TextView>(R.id.tvHeroAttribution).visibility = View.VISIBLE
            } else {
                containerView.findViewById<TextView>(R.id.tvHeroAttribution).visibility = View.INVISIBLE
            }
            if (slideItem.heroTitle != null) {
                containerView.findViewById<TextView>(R.id.tvHeroTitle).text = slideItem.heroTitle
                containerView.findViewById<TextView>(R.id.tvHeroTitle).visibility = View.VISIBLE
            } else {
                containerView.findViewById<TextView>(R.id.tvHeroTitle).visibility = View.INVISIBLE
            }
            // Cancels any load still running for this recycled view, so an image from an earlier
            // bound slide cannot land after the new one is shown.
            picasso.cancelRequest(containerView.findViewById<ImageView>(R.id.ivHero))
            // A null or blank URL clears the drawable; otherwise the recycled view would keep the
            // previous slide's picture.
            if (!slideItem.heroImage.isNullOrBlank()) {
                picasso.load(slideItem.heroImage)
                        .transform(BringConnectStorefrontAdapter.ROUNDED_TRANSFORMATION)
                        .fit().centerCrop()
                        .into(containerView.findViewById<ImageView>(R.id.ivHero))
            } else {
                containerView.findViewById<ImageView>(R.id.ivHero).setImageDrawable(null)
            }
        }
    }

    class HeroProductListViewHolder(view: View, navigation: PublishRelay<ConnectNavigationWithTracking>, picasso: Picasso) : StoryViewHolder<StoreHeroProductContentCell>(view, picasso) {

        /**
         * Replaced on every render and read only when a click arrives, so a click sends the
         * navigation of the cell currently shown.
         */
        private var navigationWithTracking: ConnectNavigationWithTracking? = null

        init {
            // Made once per holder and kept across rebinds, with the subscription handed to
            // addDisposable; clicks before the first render are dropped by the null filter.
            RxView.clicks(itemView)
                    .filter { navigationWithTracking != null }
                    .map { navigationWithTracking!! }
                    .subscribe(navigation)
                    .also(::addDisposable)
        }

        override fun render(cellItem: StoreHeroProductContentCell, payloads: List<Any>) {
            super.render(cellItem, payloads)
            navigationWithTracking = cellItem.navigation
        }
    }

    class HeroGenericViewHolder(view: View, deeplinkNavigation: PublishRelay<String>, picasso: Picasso) : StoryViewHolder<StoreHeroGenericContentCell>(view, picasso) {

        private var deeplink: String? = null

        init {
            RxView.clicks(itemView)
                    .filter { deeplink != null }
                    .map { deeplink!! }
                    .subscribe(deeplinkNavigation)
                    .also(::addDisposable)
        }

        override fun render(cellItem: StoreHeroGenericContentCell, payloads: List<Any>) {
            super.render(cellItem, payloads)
            // The deeplink comes from the cell's nested cellItem, not from its slideItem.
            deeplink = cellItem.cellItem.deeplink
        }
    }

    class HeroVoucherViewHolder(view: View, voucherNavigation: PublishRelay<BringConnectStorefront.SlideItem.Voucher>, picasso: Picasso) : StoryViewHolder<StoreHeroVoucherContentCell>(view, picasso) {

        private var voucher: BringConnectStorefront.SlideItem.Voucher? = null

        init {
            RxView.clicks(itemView)
                    .filter { voucher != null }
                    .map { voucher!! }
                    .subscribe(voucherNavigation)
                    .also(::addDisposable)
        }

        override fun render(cellItem: StoreHeroVoucherContentCell, payloads: List<Any>) {
            super.render(cellItem, payloads)

            // The whole voucher is kept and sent on click, not just an identifier.
            voucher = cellItem.cellItem
        }
    }


}
