/*
 * Builds the storefront list by mapping each integer view type to a holder inflated from its own
 * layout, then binding cell items to it in render. User actions leave the list only through the
 * PublishRelays this adapter owns. Each holder gets the relays it needs at construction and
 * subscribes view clicks or nested-adapter relays into them, keeping each subscription with
 * addDisposable. Most holders store the navigation of the last bound cell, and their click streams
 * read it when the click happens, so clicks are dropped until such a cell is bound. Horizontal
 * rows share a base that sets up the nested RecyclerView, and all product rows share one
 * RecycledViewPool.
 */
package ch.evtevex.bring.connect.ui.storefront

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.views.recyclerview.enableEnhancedNestedScrolling
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectDeliveryArea
import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemovStorefrontProductEvent
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectUiConfiguration
import ch.evtevex.bring.connect.ui.common.ConnectProductViewHolder
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingProductAdapter
import ch.evtevex.bring.connect.ui.storeSelectorObservable
import ch.evtevex.bring.ui.linkify
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.ui.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.ui.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.orDefault

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso

import io.reactivex.functions.Consumer

/**
 * Root adapter for the storefront screen; the three constructor values are held for the adapter's
 * lifetime and handed to the holders it creates.
 */
class BringConnectStorefrontAdapter(
	private val fragment: Fragment,
	private val uiConfiguration: BringConnectUiConfiguration,
	private val picasso: Picasso,
) : BringBaseRecyclerViewAdapter() {

	/**
	 * Receives add and remove events from product rows, already tagged with that row's tracking
	 * value and a fixed mode.
	 */
	val addProduct: PublishRelay<AddRemovStorefrontProductEvent> =
		PublishRelay.create()

	/**
	 * Public relays that the owning screen subscribes to; the holders only push into them and
	 * never read from them.
	 */
	val openProductDetail = PublishRelay.create<ConnectProduct>()
	val navigation = PublishRelay.create<ConnectNavigationWithTracking>()
	val onAreaSelected = PublishRelay.create<BringConnectDeliveryArea>()
	val deeplinkNavigation = PublishRelay.create<String>()
	val voucherApplyIntent = PublishRelay.create<BringConnectStorefront.SlideItem.Voucher>()
	val reloadIntent = PublishRelay.create<Boolean>()
	val zipCodeIntent = PublishRelay.create<Boolean>()
	/**
	 * Not exposed outside this adapter; it is only passed through to each product row's nested
	 * adapter.
	 */
	private val connectProductClicked = PublishRelay.create<String>()
	/**
	 * Taken once from the fragment's context, so the fragment needs a context when the adapter is
	 * built.
	 */
	private val layoutInflater = LayoutInflater.from(fragment.context)

	private fun inflate(parent: ViewGroup, @LayoutRes id: Int): View = layoutInflater.inflate(id, parent, false)

	/**
	 * One pool shared by every product row, so product item views can be reused across rows
	 * instead of being inflated per row.
	 */
	private val viewPool = RecyclerView.RecycledViewPool()

	/**
	 * The vertical scroll listener is requested only when the UI configuration enables the
	 * scrolling feature.
	 */
	override fun needsVerticalScrollListener(): Boolean = uiConfiguration.hasScrollingFeature
	override fun getVerticalScrollTriggerDistanceInDp(): Int = 8.dip2px()

	/**
	 * Builds a holder for each supported view type; any other type throws, so a new cell type
	 * needs a branch here as well.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			122 -> AreaChooserViewHolder(
				inflate(parent, R.layout.view_inline_area_chooser),
				onAreaSelected
			)

			// Error state: the retry button is wired to reloadIntent through the shared
			// simple-state holder.
			113 -> BringSimpleStateViewHolder(
				inflate(parent, R.layout.view_connect_storefront_error),
				R.id.btnRetry,
				reloadIntent
			)

			121 -> BringSimpleStateViewHolder(
				inflate(parent, R.layout.view_connect_storefront_loading)
			)

			// Product, user-list and hero rows all inflate the same horizontal list layout and
			// differ only in the nested adapter they install.
			115 -> ProductListViewHolder(
				view = inflate(parent, R.layout.view_connect_storefront_horizontal_list),
				uiConfiguration = uiConfiguration,
				picasso = picasso,
				connectProductClicked = connectProductClicked,
				verticalScrollIntent = verticalSrollIntent,
				addProductStorefront = addProduct,
				openProductDetail = openProductDetail,
				navigation = navigation,
				viewPool = viewPool,
				lifecycle = fragment.lifecycle,
			)

			114 -> CategoryViewHolder(
				inflate(parent, R.layout.view_connect_storefront_category),
				picasso,
				navigation,
			)

			117 -> UserListsViewHolder(
				inflate(parent, R.layout.view_connect_storefront_horizontal_list),
				navigation,
				lifecycle = fragment.lifecycle,
			)

			116 -> HeroViewHolder(
				inflate(parent, R.layout.view_connect_storefront_horizontal_list),
				picasso,
				navigation,
				deeplinkNavigation,
				voucherApplyIntent,
				lifecycle = fragment.lifecycle,
			)

			118 -> NameWithNavigationViewHolder(
				inflate(parent, R.layout.view_connect_storefront_name),
				navigation,
			)

			123 -> AllCategoriesViewHolder(
				inflate(parent, R.layout.view_connect_storefront_all_categories),
				navigation
			)

			125 -> StoreNotAvailableViewHolder(
				inflate(
					parent,
					R.layout.view_connect_storefront_store_unavailable
				),
				navigation,
			)

			124 -> DeliverySlotViewHolder(
				inflate(parent, R.layout.view_connect_storefront_available_delivery_slot),
				navigation,
				zipCodeIntent,
			)

			else -> throw RuntimeException("Not supported")
		}
	}

	/**
	 * base class for horizontal recycler views that contain storefront items in them
	 */
	abstract class HorizontalViewHolder(
		view: View,
		childViewHolderClasses: Set<Class<out BringBaseViewHolder<*>>>,
		lifecycle: Lifecycle,
	) : BringBaseViewHolder<BringBasicHorizontalListCell>(view) {

		abstract fun getAdapter(): BringBaseRecyclerViewAdapter

		init {
			// The same RecyclerView is looked up by id for each step; nested scrolling is tied to
			// the fragment lifecycle passed in.
			containerView.findViewById<RecyclerView>(R.id.rvStoreHorizontal).enableEnhancedNestedScrolling(lifecycle)

			containerView.findViewById<RecyclerView>(R.id.rvStoreHorizontal)
				.setHasFixedSize(true)
			// The spacing values are converted from dp to px and passed with the child holder
			// classes, which tells the decoration which item holders it applies to.
			containerView.findViewById<RecyclerView>(R.id.rvStoreHorizontal)
				.addItemDecoration(
					HorizontalSpaceItemDecoration(
						4.dip2px(),
						0,
						16.dip2px(),
						16.dip2px(),
						childViewHolderClasses
					)
				)
			containerView.findViewById<RecyclerView>(R.id.rvStoreHorizontal)
				.layoutManager =
				LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false).apply {
					// Child views are recycled when the list detaches, returning them to the pool
					// (shared in product rows) instead of keeping them attached.
					recycleChildrenOnDetach = true
				}
		}

		/**
		 * Default bind: the cell's items go straight to the nested adapter; product rows override
		 * this.
		 */
		override fun render(cellItem: BringBasicHorizontalListCell, payloads: List<Any>) {
			getAdapter().render(cellItem.items)
		}
	}

	/**
	 * Row of products whose nested adapter's events are turned into storefront events that carry
	 * this row's navigation and tracking.
	 */
	private class ProductListViewHolder(
		view: View,
		uiConfiguration: BringConnectUiConfiguration,
		picasso: Picasso,
		connectProductClicked: PublishRelay<String>,
		verticalScrollIntent: PublishRelay<Boolean>,
		addProductStorefront: PublishRelay<AddRemovStorefrontProductEvent>,
		openProductDetail: PublishRelay<ConnectProduct>,
		navigation: PublishRelay<ConnectNavigationWithTracking>,
		viewPool: RecyclerView.RecycledViewPool,
		lifecycle: Lifecycle,
	) : HorizontalViewHolder(
		view,
		setOf(ConnectProductViewHolder::class.java),
		lifecycle
	) {

		/**
		 * Set on every render; because holders are recycled, the streams below read it at emission
		 * time and so always use the latest bound row.
		 */
		private var navigationWithTracking: ConnectNavigationWithTracking? = null

		private val adapter: BringConnectMappingProductAdapter

		init {
			containerView.findViewById<RecyclerView>(R.id.rvStoreHorizontal).setRecycledViewPool(viewPool)

			// Height comes from the UI configuration rather than the layout, so every product row
			// has the same fixed height.
			containerView.findViewById<ViewGroup>(R.id.rvStoreHorizontal).layoutParams.height =
				uiConfiguration.recyclerViewHeight

			val mapProductNavigation = PublishRelay.create<ItemProductMapping>()

			val removeFromShoppingList: PublishRelay<AddRemoveConnectProductEvent> =
				PublishRelay.create()

			// Nested add or remove events are wrapped with the row's tracking value and
			// SUPERMARKET_PERSISTED mode; events are dropped while no navigation is bound.
			addDisposable(
				removeFromShoppingList
					.filter { navigationWithTracking != null }
					.map {
						AddRemovStorefrontProductEvent(
							it,
							navigationWithTracking!!.trackingValue,
							AddRemoveProductMode.SUPERMARKET_PERSISTED
						)
					}
					.subscribe(addProductStorefront)
			)

			adapter = BringConnectMappingProductAdapter(
				view.context,
				uiConfiguration,
				picasso,
				connectProductClicked,
				verticalScrollIntent,
				removeFromShoppingList,
				openProductDetail,
				mapProductNavigation,
			)

			// Any mapping-navigation emission is replaced with the row's own navigation, so the
			// emitted item value is not used downstream.
			addDisposable(
				mapProductNavigation
					.filter { navigationWithTracking != null }
					.map { navigationWithTracking!! }
					.subscribe(navigation)
			)

			containerView.findViewById<RecyclerView>(R.id.rvStoreHorizontal).adapter = adapter
			// Removing the item animator means re-rendering the row swaps its items without change
			// animations.
			containerView.findViewById<RecyclerView>(R.id.rvStoreHorizontal).itemAnimator =
				null
		}

		override fun getAdapter() = adapter

		/**
		 * Expects a StoreProductsHorizontalListCell; the cast throws if a different horizontal
		 * cell type is bound here.
		 */
		override fun render(
			cellItem: BringBasicHorizontalListCell,
			payloads: List<Any>,
		) {
			cellItem as StoreProductsHorizontalListCell

			navigationWithTracking = cellItem.navigation

			// Renders the cell's cells list, not the base items list, with the adapter's extra
			// flag set to true.
			adapter.render(cellItem.cells, true)
		}
	}

	/**
	 * Row of user lists; it uses the base render, so the cell's items go directly to the user list
	 * adapter.
	 */
	private class UserListsViewHolder(
		view: View,
		navigation: PublishRelay<ConnectNavigationWithTracking>,
		lifecycle: Lifecycle,
	) : HorizontalViewHolder(
		view,
		setOf(BringConnectStoreUserListAdapter.UserListViewHolder::class.java),
		lifecycle
	) {

		private val adapter: BringConnectStoreUserListAdapter

		override fun getAdapter() = adapter

		init {
			adapter = BringConnectStoreUserListAdapter(
				view.context,
				navigation,
			)

			containerView.findViewById<RecyclerView>(R.id.rvStoreHorizontal).adapter = adapter
		}
	}

	/**
	 * Hero carousel row; the decoration covers all three hero child holder types so each of them
	 * gets the same spacing.
	 */
	private class HeroViewHolder(
		view: View,
		picasso: Picasso,
		navigation: PublishRelay<ConnectNavigationWithTracking>,
		deeplinkNavigation: PublishRelay<String>,
		voucherApplyIntent: PublishRelay<BringConnectStorefront.SlideItem.Voucher>,
		lifecycle: Lifecycle,
	) : HorizontalViewHolder(
		view,
		setOf(
			BringConnectStoreHeroAdapter.HeroProductListViewHolder::class.java,
			BringConnectStoreHeroAdapter.HeroGenericViewHolder::class.java,
			BringConnectStoreHeroAdapter.HeroVoucherViewHolder::class.java,
		),
		lifecycle,
	) {

		private val adapter: BringConnectStoreHeroAdapter

		override fun getAdapter() = adapter

		init {
			adapter = BringConnectStoreHeroAdapter(
				view.context,
				picasso,
				navigation,
				deeplinkNavigation,
				voucherApplyIntent
			)

			containerView.findViewById<RecyclerView>(R.id.rvStoreHorizontal).adapter = adapter
		}
	}

	/**
	 * Header with a title and an optional "more" link whose clicks emit the bound navigation.
	 */
	private class NameWithNavigationViewHolder(
		view: View,
		openMoreResults: PublishRelay<ConnectNavigationWithTracking>,
	) : BringBaseViewHolder<HeaderWithNavigationCell>(view) {

		private var navigationWithTracking: ConnectNavigationWithTracking? = null

		init {
			addDisposable(
				containerView.findViewById<TextView>(R.id.tvNavigation)
					.clicks()
					.filter { navigationWithTracking != null }
					.map { navigationWithTracking!! }
					.subscribe(openMoreResults)
			)
		}

		override fun render(
			cellItem: HeaderWithNavigationCell,
			payloads: List<Any>,
		) {
			navigationWithTracking = cellItem.navigation

			containerView.findViewById<TextView>(R.id.tvName).text = cellItem.title

			containerView.findViewById<TextView>(R.id.tvNavigation).run {
				// A custom button text is resolved against the view's context; without one the
				// default "more" string resource is shown.
				if (cellItem.moreButtonText != null) {
					text = cellItem.moreButtonText.getString(context)
				} else {
					setText(R.string.CONNECT_DISCLOSURE_MORE)
				}
			}

			// INVISIBLE rather than GONE keeps the link's space in the layout, so the header lays
			// out the same whether or not a navigation exists.
			if (cellItem.navigation == null) {
				containerView.findViewById<ImageView>(R.id.ivNavigation).visibility =
					View.INVISIBLE
				containerView.findViewById<TextView>(R.id.tvNavigation).visibility = View.INVISIBLE
			} else {
				containerView.findViewById<ImageView>(R.id.ivNavigation).visibility =
					View.VISIBLE
				containerView.findViewById<TextView>(R.id.tvNavigation).visibility = View.VISIBLE
			}
		}
	}

	/**
	 * Area picker row; it has no cell data to bind, and all its behaviour is set up once in init.
	 */
	private class AreaChooserViewHolder(
		view: View,
		onAreaSelected: Consumer<BringConnectDeliveryArea>,
	) : BringBaseViewHolder<BringStaticCell>(view) {

		override fun render(
			cellItem: BringStaticCell,
			payloads: List<Any>,
		) {
		}

		init {
			// Emissions from the selector built on the two area buttons go directly to
			// onAreaSelected, without any per-cell state.
			addDisposable(
				storeSelectorObservable(
					containerView.findViewById<FrameLayout>(R.id.btnBerlin),
					containerView.findViewById<FrameLayout>(R.id.btnMunich),
				)
					.subscribe(onAreaSelected)
			)
		}
	}

	/**
	 * The whole item view is clickable and emits the bound navigation.
	 */
	class AllCategoriesViewHolder(
		view: View,
		navigation: PublishRelay<ConnectNavigationWithTracking>,
	) : BringBaseViewHolder<StoreAllCategoriesCell>(view) {

		private var navigationWithTracking: ConnectNavigationWithTracking? = null

		init {
			addDisposable(
				view.clicks()
					.filter { navigationWithTracking != null }
					.map { navigationWithTracking!! }
					.subscribe(navigation)
			)

			// The arrow is set once as the end compound drawable, since it does not depend on the
			// cell.
			containerView.findViewById<TextView>(R.id.tvMoreCategories).setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				AppCompatResources.getDrawable(
					containerView.findViewById<TextView>(R.id.tvMoreCategories).context,
					R.drawable.ic_arrow_forward
				),
				null
			)
		}

		override fun render(
			cellItem: StoreAllCategoriesCell,
			payloads: List<Any>,
		) {
			navigationWithTracking = cellItem.navigation
		}
	}

	/**
	 * Property initializers and init blocks run in source order, so navigationWithTracking is set
	 * to null after this init runs; this is harmless because it is only read inside the click
	 * lambda.
	 */
	class StoreNotAvailableViewHolder(
		view: View,
		navigation: PublishRelay<ConnectNavigationWithTracking>,
	) : BringBaseViewHolder<StoreNotSupportedCell>(view) {

		init {
			addDisposable(
				containerView.findViewById<TextView>(R.id.btnSettings)
					.clicks()
					.filter { navigationWithTracking != null }
					.map { navigationWithTracking!! }
					.subscribe(navigation)
			)

			containerView.findViewById<TextView>(R.id.btnSettings)
				.linkify()
		}

		private var navigationWithTracking: ConnectNavigationWithTracking? = null

		override fun render(
			cellItem: StoreNotSupportedCell,
			payloads: List<Any>,
		) {
			// The title is formatted with the cell's city name passed through orDefault with the
			// placeholder city string.
			containerView.findViewById<TextView>(R.id.tvTitle).text = getString(
				R.string.CONNECT_AREA_UNAVAILABLE_TITLE_BRINGMEISTER,
				cellItem.cityName.orDefault(
					getString(R.string.CONNECT_AREA_UNAVAILABLE_PLACEHOLDER_CITY)
				)
			)

			navigationWithTracking = cellItem.navDirections
		}
	}

	/**
	 * Delivery slot row: a slot click emits the bound navigation, and a zip code click always
	 * emits true, whatever navigation is bound.
	 */
	class DeliverySlotViewHolder(
		view: View,
		navigation: PublishRelay<ConnectNavigationWithTracking>,
		zipCodeIntent: PublishRelay<Boolean>,
	) : BringBaseViewHolder<StoreAvailableSlotCell>(view) {

		init {
			addDisposable(
				containerView.findViewById<TextView>(R.id.tvDeliverySlot)
					.clicks()
					.filter { navigationWithTracking != null }
					.map { navigationWithTracking!! }
					.subscribe(navigation)
			)

			addDisposable(
				containerView.findViewById<TextView>(R.id.tvDeliveryZipCode)
					.clicks()
					.map { true }
					.subscribe(zipCodeIntent)
			)

		}

		private var navigationWithTracking: ConnectNavigationWithTracking? = null

		override fun render(
			cellItem: StoreAvailableSlotCell,
			payloads: List<Any>,
		) {
			// While loading, only the progress view is shown; the slot text keeps whatever an
			// earlier bind set on this recycled view.
			if (cellItem.loading) {
				containerView.findViewById<FrameLayout>(R.id.pbDeliverySlotLoading).isVisible =
					true
			} else {
				val deliverySlotText = cellItem
					.deliverySlotDate
					.getString(containerView.findViewById<TextView>(R.id.tvDeliverySlot).context).let {
						// Chooses the text format: with hour "10-12" and selected true, the date
						// and hour fill the selection string; unselected uses the availability
						// string; a blank hour shows the date alone.
						if (cellItem.deliverySlotHour.isNotBlank() && cellItem.selected) {
							getString(
								R.string.CONNECT_SUPERMARKET_DELIVERY_DATE_SELECTION,
								it,
								cellItem.deliverySlotHour
							)
						} else if (cellItem.deliverySlotHour.isNotBlank()) {
							getString(
								R.string.CONNECT_SUPERMARKET_DELIVERY_DATE_AVAILABILITY,
								it,
								cellItem.deliverySlotHour
							)
						} else it
					}

				containerView.findViewById<TextView>(R.id.tvDeliverySlot).text =
					deliverySlotText

				containerView.findViewById<FrameLayout>(R.id.pbDeliverySlotLoading).isVisible =
					false
			}

			containerView.findViewById<TextView>(R.id.tvDeliveryZipCode).text = cellItem.zipCode
			// The zip icon is shown only when a zip code is present, whether or not the row is
			// loading.
			containerView.findViewById<ImageView>(R.id.ivDeliveryZip).isVisible =
				cellItem.zipCode.isNotBlank()

			navigationWithTracking = cellItem.navDirections
		}
	}

	/**
	 * Category tile whose image is requested at a square size derived from the screen width and
	 * the column count.
	 */
	class CategoryViewHolder(
		view: View,
		private val picasso: Picasso,
		navigation: PublishRelay<ConnectNavigationWithTracking>,
	) : BringBaseViewHolder<StoreCategoryCell>(view) {

		private var navigationWithTracking: ConnectNavigationWithTracking? = null

		private val columnCount = view.context.resources.getInteger(
			R.integer.bring_storefront_column_count
		)
		/**
		 * Uses the full display width from system resources, not the view's width: for example,
		 * 1080 px over 3 columns gives 360 px images.
		 */
		private val avgSize = Resources.getSystem().displayMetrics.widthPixels / columnCount

		init {
			addDisposable(
				view.clicks()
					.filter { navigationWithTracking != null }
					.map { navigationWithTracking!! }
					.subscribe(navigation)
			)
		}

		override fun render(
			cellItem: StoreCategoryCell,
			payloads: List<Any>,
		) {
			navigationWithTracking = cellItem.navigation

			containerView.findViewById<TextView>(R.id.tvCategoryName).text = cellItem.category.title
			// Cancels any pending load for this recycled image view, so an earlier category's
			// image cannot arrive after the rebind.
			picasso.cancelRequest(containerView.findViewById<ImageView>(R.id.ivCategory))
			if (cellItem.category.image.isNotEmpty()) {
				picasso.load(cellItem.category.image)
					.transform(ROUNDED_TRANSFORMATION)
					.resize(avgSize, avgSize)
					.into(containerView.findViewById<ImageView>(R.id.ivCategory))
			} else {
				// With no image URL, the drawable is cleared so the tile does not keep the
				// previous category's picture.
				containerView.findViewById<ImageView>(R.id.ivCategory).setImageDrawable(null)
			}
			containerView.findViewById<TextView>(R.id.tvCategoryName).text = cellItem.category.title
		}
	}

	/**
	 * One rounded-corner transformation with 8 dp corners and no oval shape, built once and reused
	 * by every category image load.
	 */
	companion object {
		val ROUNDED_TRANSFORMATION = RoundedTransformationBuilder()
			.cornerRadiusDp(8f)
			.oval(false)
			.build()
	}
}
