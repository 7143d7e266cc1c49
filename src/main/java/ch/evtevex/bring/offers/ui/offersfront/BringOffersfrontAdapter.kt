/*
 * Builds the view holders for the offers front screen, turning each view type ordinal into a
 * holder and wiring that holder's clicks into relays owned by the adapter. Brochure, hero, product
 * and company rows each host a horizontal RecyclerView with its own inner adapter. Those rows
 * share the fragment lifecycle for nested scrolling and report item visibility to the impression
 * tracker through a scroll listener. Holders push user actions into the public relays, which the
 * hosting screen subscribes to. Each holder's render casts the cell to a specific type, so a cell
 * must match the view type that created its holder.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringNestedRecyclerViewViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.discounts.ui.location.BringLocationActivatorViewHolder
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.offers.databinding.ViewOffersfrontCompanySelectorBinding
import ch.evtevex.bring.offers.databinding.ViewOffersfrontHeroListBinding
import ch.evtevex.bring.offers.databinding.ViewOffersfrontProductsBinding
import ch.evtevex.bring.offers.databinding.ViewOffersfrontTitleWithMoreBinding
import ch.evtevex.bring.offers.model.BringBrochureList
import ch.evtevex.bring.offers.ui.common.BringBrochureAdapter
import ch.evtevex.bring.offers.ui.common.BringBrochureFavouriteEvent
import ch.evtevex.bring.offers.ui.common.BringCompanyFavouriteEvent
import ch.evtevex.bring.offers.ui.common.BringOffersAddProductEvent
import ch.evtevex.bring.offers.ui.common.BringOpenBrochureEvent
import ch.evtevex.bring.offers.ui.common.BringOpenDeeplinkEvent
import ch.evtevex.bring.offers.ui.common.BringOpenNavigationViewEvent
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * Needs a fragment that is already attached, because the layoutInflater field calls requireContext
 * during construction and that throws otherwise.
 */
class BringOffersfrontAdapter(
	val fragment: Fragment,
	val offersImpressionTracker: BringOffersImpressionTracker,
	val picasso: Picasso,
	val developmentMode: FeatureToggle,
) : BringBaseRecyclerViewAdapter() {

	/**
	 * One relay instance is shared by every holder of its kind. PublishRelay has no replay and no
	 * terminal events, so clicks made before the screen subscribes are lost.
	 */
	val openBrochureIntent = PublishRelay.create<BringOpenBrochureEvent>()
	val openDeeplinkIntent = PublishRelay.create<BringOpenDeeplinkEvent>()
	val openNavigationIntent = PublishRelay.create<BringOpenNavigationViewEvent>()
	val favouriteCompanyClicked = PublishRelay.create<BringCompanyFavouriteEvent>()
	val brochureCompanyFavouriteClicked = PublishRelay.create<BringBrochureFavouriteEvent>()
	/**
	 * Clicks from the reload, location and "maybe later" state holders. The Boolean value is
	 * whatever the emitting holder sends.
	 */
	val reloadOffersIntent = PublishRelay.create<Boolean>()
	val turnOnLocationServicesIntent = PublishRelay.create<Boolean>()
	val gotoLocationSettingsIntent = PublishRelay.create<Boolean>()
	val locationMaybeLaterIntent = PublishRelay.create<Boolean>()
	val addProductClickIntent = PublishRelay.create<BringOffersAddProductEvent>()
	/**
	 * Fed only by the brochure list's inner "more" item. The title holder's "more" link goes to
	 * openNavigationIntent instead.
	 */
	val moreClicked = PublishRelay.create<Boolean>()
	/**
	 * Passed only to brochure list holders, so inner brochure item views can be reused across
	 * different brochure rows.
	 */
	val offersViewPool = RecyclerView.RecycledViewPool()
	val layoutInflater: LayoutInflater = LayoutInflater.from(fragment.requireContext())

	/**
	 * viewType must be a BringOffersfrontViewType ordinal, and an out-of-range value throws in
	 * values()[viewType]. The when is an expression over the enum, so adding a constant fails to
	 * compile until a branch is added here.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (BringOffersfrontViewType.values()[viewType]) {
		BringOffersfrontViewType.BROCHURE -> {
			// The 12dp space becomes the leading and trailing padding of the brochure row's
			// spacing decoration.
			BringBrochureListViewHolder(view = layoutInflater.inflate(R.layout.view_bring_offers_list, parent, false),
					picasso = picasso,
					offersImpressionTracker = offersImpressionTracker,
					brochureClicked = openBrochureIntent,
					moreClicked = moreClicked,
					favouriteCompanyClicked = brochureCompanyFavouriteClicked,
					viewPool = offersViewPool,
					space = 12.dip2px(),
					developmentMode = developmentMode,
					lifecycle = fragment.lifecycle)
		}
		// Uses the same layout and clickable view as LOCATION_UNAVAILABLE. Only the target relay
		// differs: this one asks to turn location services on.
		BringOffersfrontViewType.LOCATION_ACTIVATOR_SMALL -> {
			BringSimpleStateViewHolder(layoutInflater.inflate(R.layout.view_bring_offers_location_small_activator, parent, false),
					R.id.locationActivatorSmall,
					turnOnLocationServicesIntent)
		}
		// Same small activator layout, but a click goes to gotoLocationSettingsIntent.
		BringOffersfrontViewType.LOCATION_UNAVAILABLE -> {
			BringSimpleStateViewHolder(layoutInflater.inflate(R.layout.view_bring_offers_location_small_activator, parent, false),
					R.id.locationActivatorSmall,
					gotoLocationSettingsIntent)
		}
		BringOffersfrontViewType.LOCATION_ACTIVATOR -> {
			BringLocationActivatorViewHolder(layoutInflater.inflate(R.layout.view_bring_offers_location_activator, parent, false),
					turnOnLocationServicesIntent,
					locationMaybeLaterIntent)
		}
		// Both empty-state variants send their try-again button to reloadOffersIntent. They differ
		// only in the inflated layout.
		BringOffersfrontViewType.EMPTY_STATE -> {
			BringSimpleStateViewHolder(layoutInflater.inflate(R.layout.content_bring_offers_empty_state, parent, false),
					R.id.btnTryAgain,
					reloadOffersIntent)
		}
		BringOffersfrontViewType.EMPTY_STATE_NO_LOCATION_PERMISSION -> {
			BringSimpleStateViewHolder(layoutInflater.inflate(R.layout.content_bring_offers_empty_state_no_location_permission, parent, false),
					R.id.btnTryAgain,
					reloadOffersIntent)
		}
		// No click target is given, so the loading view only displays.
		BringOffersfrontViewType.LOADING_STATE -> {
			BringSimpleStateViewHolder(layoutInflater.inflate(R.layout.content_state_loading, parent, false))
		}
		BringOffersfrontViewType.OFFLINE_STATE -> {
			BringSimpleStateViewHolder(view = layoutInflater.inflate(R.layout.content_base_state_offline, parent, false),
					clickableViewRId = R.id.btnTryAgain,
					clickEvent = reloadOffersIntent)
		}
		// Binding-based holders inflate with parent.context instead of the cached layoutInflater.
		BringOffersfrontViewType.HERO_LIST -> BringOfferHeroListViewHolder(
				binding = ViewOffersfrontHeroListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
				offersImpressionTracker = offersImpressionTracker,
				openBrochureIntent = openBrochureIntent,
				openBrowseViewIntent = openNavigationIntent,
				openDeeplinkIntent = openDeeplinkIntent,
				lifecycle = fragment.lifecycle,
				picasso = picasso)
		// Two view types share this holder class, so both must supply a
		// BringBasicHorizontalListCell.
		BringOffersfrontViewType.INSPIRATION_TILES, BringOffersfrontViewType.PRODUCT_TILES -> BringOffersfrontProductsViewHolder(
				binding = ViewOffersfrontProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
				addEventIntent = addProductClickIntent,
				openNavigationIntent = openNavigationIntent,
				offersImpressionTracker = offersImpressionTracker,
				lifecycle = fragment.lifecycle,
				picasso = picasso)
		BringOffersfrontViewType.COMPANY_SELECTOR -> BringOffersfrontCompanySelectorViewHolder(
				binding = ViewOffersfrontCompanySelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false),
				favouriteCompanyClicked = favouriteCompanyClicked,
				offersImpressionTracker = offersImpressionTracker,
				lifecycle = fragment.lifecycle,
				picasso = picasso)
		// Reuses the title-with-more layout but binds only the title text view.
		BringOffersfrontViewType.OFFERS_SECTION_TITLE -> {
			BringTextViewHolder(layoutInflater.inflate(R.layout.view_offersfront_title_with_more, parent, false),
					R.id.tvOfferCategoryTitle)
		}
		BringOffersfrontViewType.OFFERS_SECTION_TITLE_WITH_MORE -> {
			// The holder's moreClicked parameter receives openNavigationIntent, not the adapter's
			// moreClicked relay.
			BringOffersfrontTitleWithNavigationViewHolder(binding = ViewOffersfrontTitleWithMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false),
					moreClicked = openNavigationIntent)
		}
	}

	class BringBrochureListViewHolder(
		view: View,
		val picasso: Picasso,
		offersImpressionTracker: BringOffersImpressionTracker,
		brochureClicked: PublishRelay<BringOpenBrochureEvent>,
		moreClicked: PublishRelay<Boolean>,
		favouriteCompanyClicked: PublishRelay<BringBrochureFavouriteEvent>,
		viewPool: RecyclerView.RecycledViewPool,
		space: Int,
		developmentMode: FeatureToggle,
		lifecycle: Lifecycle,
	) : BringBaseViewHolder<BringRecyclerViewCell>(view), BringNestedRecyclerViewViewHolder {

		val progressCategoryLoading: View = view.findViewById<View>(R.id.progressCategoryLoading)
		val tvCategoryEmpty: TextView = view.findViewById<TextView>(R.id.tvCategoryEmpty)
		val rvOffers: RecyclerView = view.findViewById<RecyclerView>(R.id.rvOffers)
		/**
		 * Set on every render. Reading it before the first render throws
		 * UninitializedPropertyAccessException.
		 */
		lateinit var brochureList: BringBrochureList
		/**
		 * Stable ids let the inner list match item views to items across successive renders.
		 */
		val bringOffersHorizontalAdapter = BringBrochureAdapter(context, offersImpressionTracker, picasso, developmentMode).apply {
			setHasStableIds(true)
		}
		/**
		 * Exposed through BringNestedRecyclerViewViewHolder. init installs this same instance on
		 * rvOffers.
		 */
		override val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

		/**
		 * The shared pool is assigned before the adapter is attached, so the first inflated items
		 * can already come from it.
		 */
		init {
			rvOffers.apply {
				setHasFixedSize(true)
				recycledViewPool = viewPool
				enableEnhancedNestedScrolling(lifecycle)
				isNestedScrollingEnabled = false
				layoutManager = this@BringBrochureListViewHolder.layoutManager
				adapter = bringOffersHorizontalAdapter
				// Scrolling the row lets the impression tracker see which brochures become
				// visible.
				addOnScrollListener(offersImpressionTracker.visibilityTracker)
				disableAnimations()
				// The fifth argument is the ignored-view-types set that the other holders pass by
				// name, so BringBrochureViewHolder items are left out of that spacing.
				addItemDecoration(HorizontalSpaceItemDecoration(4.dip2px(), 4.dip2px(), space, space, setOf(BringBrochureAdapter.BringBrochureViewHolder::class.java)))
			}

			// Forwards the inner adapter's events into the adapter-level relays. The subscriptions
			// are kept through addDisposable.
			addDisposable(bringOffersHorizontalAdapter.itemClicked.subscribe(brochureClicked))
			addDisposable(bringOffersHorizontalAdapter.moreClicked.subscribe(moreClicked))
			addDisposable(bringOffersHorizontalAdapter.favouriteCompanyClicked.subscribe(favouriteCompanyClicked))
		}

		/**
		 * The empty text is hidden in both branches. Example: with loading true, the spinner shows
		 * and the list is gone, and the inner adapter is not rendered, so it keeps its previous
		 * items until a non-loading render.
		 */
		override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
			cellItem as BringBrochureListCell
			brochureList = cellItem.brochureList
			when {
				brochureList.loading -> {
					progressCategoryLoading.isVisible = true
					tvCategoryEmpty.isGone = true
					rvOffers.isGone = true
				}
				else -> {
					progressCategoryLoading.isGone = true
					tvCategoryEmpty.isGone = true
					rvOffers.isVisible = true
					bringOffersHorizontalAdapter.render(cellItem.brochureCells, true)
				}
			}
		}
	}

	class BringOfferHeroListViewHolder(
		val binding: ViewOffersfrontHeroListBinding,
		offersImpressionTracker: BringOffersImpressionTracker,
		openBrochureIntent: PublishRelay<BringOpenBrochureEvent>,
		openBrowseViewIntent: PublishRelay<BringOpenNavigationViewEvent>,
		openDeeplinkIntent: PublishRelay<BringOpenDeeplinkEvent>,
		lifecycle: Lifecycle,
		picasso: Picasso,
	) : BringBaseViewHolder<BringRecyclerViewCell>(binding), BringNestedRecyclerViewViewHolder {

		/**
		 * Receives the three navigation relays directly, so hero items emit into the adapter-level
		 * relays without extra subscriptions here.
		 */
		val adapter: BringOfferHeroAdapter = BringOfferHeroAdapter(context,
				offersImpressionTracker,
				picasso,
				openBrochureIntent,
				openBrowseViewIntent,
				openDeeplinkIntent)

		override val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

		init {
			binding.rvHeroList.apply {
				enableEnhancedNestedScrolling(lifecycle)
				setHasFixedSize(true)
				isNestedScrollingEnabled = false
				addOnScrollListener(offersImpressionTracker.visibilityTracker)
				val space12 = 12.dip2px()
				// Puts 8dp between items, 0 in the second slot and 12dp at both ends, with the
				// listed hero holder types exempt.
				addItemDecoration(HorizontalSpaceItemDecoration(8.dip2px(),
						0,
						space12,
						space12,
						ignoreItemViewTypes = setOf(BringOfferHeroAdapter.OffersfrontGenericViewHolder::class.java,
								BringOfferHeroAdapter.OffersfrontBrochureViewHolder::class.java,
								BringOfferHeroAdapter.OffersfrontBrochureListViewHolder::class.java)
				))
				// setRecycleChildrenOnDetach makes LinearLayoutManager recycle its children when
				// the RecyclerView detaches from the window.
				layoutManager = this@BringOfferHeroListViewHolder.layoutManager.apply {
					setRecycleChildrenOnDetach(true)
				}
				adapter = this@BringOfferHeroListViewHolder.adapter
			}
		}

		/**
		 * The list is hidden when there are no items. The adapter is still rendered with the empty
		 * list, so old items are replaced rather than kept.
		 */
		override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
			val basicHorizontalListCell = cellItem as BringBasicHorizontalListCell
			with(binding) {
				rvHeroList.isVisible = basicHorizontalListCell.items.isNotEmpty()
			}
			adapter.render(basicHorizontalListCell.items)
		}
	}

	class BringOffersfrontProductsViewHolder(
		binding: ViewOffersfrontProductsBinding,
		openNavigationIntent: PublishRelay<BringOpenNavigationViewEvent>,
		offersImpressionTracker: BringOffersImpressionTracker,
		addEventIntent: PublishRelay<BringOffersAddProductEvent>,
		lifecycle: Lifecycle,
		picasso: Picasso,
	) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

		/**
		 * Add-product and navigation clicks go straight from the inner adapter into the relays
		 * passed in.
		 */
		val adapter: BringOfferProductsAdapter = BringOfferProductsAdapter(picasso, addEventIntent, openNavigationIntent, offersImpressionTracker)

		init {
			binding.rvProducts.apply {
				enableEnhancedNestedScrolling(lifecycle)
				addOnScrollListener(offersImpressionTracker.visibilityTracker)
				disableAnimations()
				isNestedScrollingEnabled = false
				// An empty ignore set applies spacing to every item type in the products row.
				addItemDecoration(HorizontalSpaceItemDecoration(8.dip2px(),
						0,
						12.dip2px(),
						12.dip2px(),
						ignoreItemViewTypes = emptySet()))
				adapter = this@BringOffersfrontProductsViewHolder.adapter
			}
		}

		/**
		 * Serves both INSPIRATION_TILES and PRODUCT_TILES. The cell's items decide what is shown.
		 */
		override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
			cellItem as BringBasicHorizontalListCell
			adapter.render(cellItem.items)
		}

	}

	class BringOffersfrontCompanySelectorViewHolder(
		binding: ViewOffersfrontCompanySelectorBinding,
		offersImpressionTracker: BringOffersImpressionTracker,
		favouriteCompanyClicked: PublishRelay<BringCompanyFavouriteEvent>,
		lifecycle: Lifecycle,
		picasso: Picasso,
	) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

		val adapter: BringOffersCompanyAdapter = BringOffersCompanyAdapter(favouriteCompanyClicked, offersImpressionTracker, picasso)

		/**
		 * No layout manager is created here. The safe cast below sets recycle-on-detach only when
		 * the inflated list already uses a LinearLayoutManager, and skips the call otherwise.
		 */
		init {
			binding.rvCompanyFavourites.apply {
				enableEnhancedNestedScrolling(lifecycle)
				addOnScrollListener(offersImpressionTracker.visibilityTracker)
				setHasFixedSize(true)
				isNestedScrollingEnabled = false
				// Company badge items are exempt from the 12dp spacing.
				addItemDecoration(HorizontalSpaceItemDecoration(12.dip2px(),
						0,
						12.dip2px(),
						12.dip2px(),
						ignoreItemViewTypes = setOf(BringOffersCompanyAdapter.BringCompanyBadgeViewHolder::class.java)))
				(layoutManager as? LinearLayoutManager)?.setRecycleChildrenOnDetach(true)
				adapter = this@BringOffersfrontCompanySelectorViewHolder.adapter
			}
		}

		override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
			cellItem as BringBasicHorizontalListCell
			adapter.render(cellItem.items)
		}

	}

	class BringOffersfrontTitleWithNavigationViewHolder(
		val binding: ViewOffersfrontTitleWithMoreBinding,
		moreClicked: PublishRelay<BringOpenNavigationViewEvent>,
	) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {
		/**
		 * Null until a render supplies a moreBrochuresLoadingType. Each render overwrites it, so a
		 * rebound holder never keeps the previous cell's target.
		 */
		var event: BringOpenNavigationViewEvent? = null

		/**
		 * The filter and map lambdas read event at click time, so a rebind changes the navigation
		 * target without resubscribing.
		 */
		init {
			// Clicks are only forwarded once a navigation target has been rendered
			addDisposable(binding.tvOfferCategoryMore.clicks()
					.filter { event != null }
					.map { event!! }
					.subscribe(moreClicked))
		}

		/**
		 * Visibility of the more link comes from showMore, independently of event. Example:
		 * showMore true with a null loading type shows the link, but its clicks are filtered out.
		 */
		override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
			cellItem as OffersfrontTitleWithNavigationCell
			val title = cellItem.title.getString(context)
			binding.tvOfferCategoryTitle.text = title

			with(binding.tvOfferCategoryMore) {
				isVisible = cellItem.showMore
				// The cell's trackings are carried into the navigation event, and the third
				// argument is always an empty map here.
				event = cellItem.moreBrochuresLoadingType?.let { BringOpenNavigationViewEvent(it, cellItem.trackings, emptyMap()) }
			}
		}
	}
}
