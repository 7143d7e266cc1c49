/*
 * Shows one Connect product's details as an MVI view: on start it reads the navigation arguments
 * and pushes either the product or its SKU into one of two relays for the presenter, which answers
 * through render. render stores the latest state and, once details are loaded, fills images,
 * prices, offer, attribute icons, stock badge and stepper buttons from it. Clicks on the buy/add
 * and delete/remove buttons become shared streams in onViewCreated, and addRemoveProductIntent
 * turns them into signed step amounts only while the last rendered state is loaded. onViewCreated
 * must therefore run before anything subscribes to addRemoveProductIntent, and the nested Dagger
 * module builds the presenter.
 */
package ch.evtevex.bring.connect.ui.productdetails

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectProductDetails
import ch.evtevex.bring.connect.model.BringProductAttribute
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.setToolbarWithNavController
import ch.evtevex.bring.connect.ui.common.AddRemoveConnectProductSnackbar
import ch.evtevex.bring.connect.ui.common.connectNotOnStockColorFilter
import ch.evtevex.bring.connect.util.createPriceWithSmallCurrency
import ch.evtevex.bring.connect.util.createSpanWithSmallCurrency
import ch.evtevex.bring.connect.util.formatQuantityWithUnit
import ch.evtevex.bring.connect.util.getPriceConsideringUnit
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.ui.setTextOrGone
import ch.evtevex.bring.ui.strikethrough
import ch.evtevex.bring.utils.extractBringCampaignFromFragment
import ch.evtevex.bring.utils.extensions.greaterThan

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import me.relex.circleindicator.CircleIndicator

import dagger.Module
import dagger.Provides

import io.reactivex.Observable

import javax.inject.Inject

abstract class BringConnectProductDetailsBaseFragment : BringMviBaseFragment<BringConnectProductDetailsView, BringConnectProductDetailsPresenter>(),
                                                        BringConnectProductDetailsView,
                                                        BringConnectProductDetailsNavigation
{
	// createPresenter hands back this injected instance, so injection has to be done before the
	// base class asks for the presenter.
	@Inject
	lateinit var presenter: BringConnectProductDetailsPresenter
	@Inject
	lateinit var picasso: Picasso
	@Inject
	lateinit var connectTracking: BringConnectTracking
	// PublishRelay keeps no value for later subscribers, so whatever onStart accepts here reaches
	// only subscribers that are already attached.
	override val loadDetailsForSkuIntent: PublishRelay<String> = PublishRelay.create()
	override val loadDetailsForProductIntent: PublishRelay<ConnectProduct> = PublishRelay.create()
	// The last state passed to render, or null before the first one; the add/remove streams read
	// it at click time to decide whether a click counts.
	private var viewState: BringConnectProductDetailsViewState? = null
	// Assigned in onViewCreated; reading either stream earlier throws
	// UninitializedPropertyAccessException. share() lets the snackbar subscription and any other
	// subscriber use one click source per button pair.
	private lateinit var addEvents: Observable<Boolean>
	private lateinit var removeEvents: Observable<Boolean>
	// Created in onViewCreated and used by render to turn the HTML description into styled text.
	private lateinit var bringHtmlSpanner: BringHtmlSpanner
	
	// Looked up in the current view on each read; null while there is no view.
	protected val pbProductDetailsLoading get() = view?.findViewById<ProgressBar>(R.id.pbProductDetailsLoading)
	
	// Read from the arguments once, on first use; without arguments every add/remove event is sent
	// with MAPPING.
	private val mode: AddRemoveProductMode by lazy { arguments?.let { BringConnectProductDetailsFragmentArgs.fromBundle(it).mode } ?: AddRemoveProductMode.MAPPING }
	
	// Computed on first read, so connectTracking must be injected by then.
	override val screenTrackingName: String? by lazy { connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.PRODUCT_DETAILS) }
	
	override fun createPresenter(): BringConnectProductDetailsPresenter {
		return presenter
	}
	
	// Enables the options menu and, when the navigation deep-link intent carries a campaign,
	// reports it as the view source before the base class inflates the layout.
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		setHasOptionsMenu(true)
		// track view source if possible
		extractBringCampaignFromFragment(this, "android-support-nav:controller:deepLinkIntent")?.let { campaign ->
			connectTracking.trackViewSource("ProductDetails", campaign)
		}
		return super.onCreateView(inflater, container, savedInstanceState)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// Starts with an empty title; onStart replaces it when the arguments give a toolbar title.
		setToolbarWithNavController(view.findViewById<Toolbar>(R.id.toolbar), title = "")
		
		// The strike-through is set once here; setSpecialOfferState only changes the old price
		// text afterwards.
		requireView().findViewById<TextView>(R.id.tvProductOldPrice).strikethrough()
		
		bringHtmlSpanner = BringHtmlSpanner(requireContext())
		
		setButtonResources()
		
		// Buy and add both count as an add, so either button leads to the same positive step.
		addEvents = Observable.merge(requireView().findViewById<Button>(R.id.btnConnectProductBuy).clicks(), requireView().findViewById<Button>(R.id.btnConnectProductAdd).clicks())
			.map { _ -> true }
			.share()
		
		removeEvents = Observable.merge(requireView().findViewById<Button>(R.id.btnConnectProductDelete).clicks(), requireView().findViewById<Button>(R.id.btnConnectProductRemove).clicks())
			.map { _ -> true }
			.share()
	}
	
	// From API 22 the buttons get the bordered/state drawables, on older versions the plain icon
	// drawables.
	private fun setButtonResources() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			requireView().findViewById<Button>(R.id.btnConnectProductAdd).background = getDrawable(R.drawable.button_connect_product_add_with_border)
			requireView().findViewById<Button>(R.id.btnConnectProductDelete).background = getDrawable(R.drawable.button_connect_product_delete)
			requireView().findViewById<Button>(R.id.btnConnectProductRemove).background = getDrawable(R.drawable.button_connect_product_remove)
		}
		else
		{
			requireView().findViewById<Button>(R.id.btnConnectProductAdd).background = getDrawable(R.drawable.bring_ic_connect_product_add)
			requireView().findViewById<Button>(R.id.btnConnectProductDelete).background = getDrawable(R.drawable.bring_ic_connect_product_delete)
			requireView().findViewById<Button>(R.id.btnConnectProductRemove).background = getDrawable(R.drawable.bring_ic_connect_product_remove)
		}
	}
	
	// Each call builds a new merged stream over the shared clicks; an add emits +step and a remove
	// emits -step of the loaded product's unit, tagged with this fragment's mode. With a step of
	// 1, add gives amount 1 and remove gives -1. Clicks while the stored state is null, Loading or
	// anything else but ProductDetailsLoaded are dropped.
	override fun addRemoveProductIntent(): Observable<AddRemoveProductEventWithMode> {
		return Observable.merge(
			addEvents
				.filter { viewState is BringConnectProductDetailsViewState.ProductDetailsLoaded }
				.map { viewState as BringConnectProductDetailsViewState.ProductDetailsLoaded }
				.map { loaded ->
					AddRemoveProductEventWithMode(AddRemoveConnectProductEvent(loaded.connectProduct.unit.step, loaded.connectProduct), mode)
				},
			removeEvents
				.filter { viewState is BringConnectProductDetailsViewState.ProductDetailsLoaded }
				.map { viewState as BringConnectProductDetailsViewState.ProductDetailsLoaded }
				.map { loaded ->
					AddRemoveProductEventWithMode(AddRemoveConnectProductEvent(-loaded.connectProduct.unit.step, loaded.connectProduct), mode)
				}
		)
	}
	
	// Runs on every start, so the product is requested again each time the fragment becomes
	// visible; without any arguments no request is made and no error is shown.
	override fun onStart() {
		super.onStart()
		
		arguments?.let {
			BringConnectProductDetailsFragmentArgs.fromBundle(it).let { args ->
				val connectProduct = args.connectProduct
				val toolbarTitle = args.toolbarTitle
				val sku = args.sku
				
				// The toolbar title is changed only when the argument is non-null.
				toolbarTitle?.let { view?.findViewById<Toolbar>(R.id.toolbar)?.title = toolbarTitle }
				
				// A passed product wins over the SKU: accept returns Unit, which is non-null, so
				// the elvis branches run only when connectProduct is null, and showGenericError
				// only when the SKU is null too.
				connectProduct?.let {
					loadDetailsForProductIntent.accept(it)
				} ?: sku?.let {
					loadDetailsForSkuIntent.accept(sku)
				} ?: showGenericError()
			}
		}
		
		// The snackbar gets its own subscription to the add/remove amounts and offers gotoCheckout
		// as its action; the disposable is handed to addDisposable.
		AddRemoveConnectProductSnackbar(requireView().findViewById<NestedScrollView>(R.id.layoutProductDetails), null, { gotoCheckout() })
			.observeEvents(addRemoveProductIntent().map { it.amount })
			.subscribe()
			.run { addDisposable(this) }
	}
	
	// The state is stored before drawing so click filters see the newest one. Only Loading and
	// ProductDetailsLoaded change the view; any other state is stored but leaves the screen as it
	// was.
	override fun render(viewState: BringConnectProductDetailsViewState) {
		this.viewState = viewState
		if (viewState is BringConnectProductDetailsViewState.Loading)
		{
			pbProductDetailsLoading?.visibility = View.VISIBLE
			requireView().findViewById<ConstraintLayout>(R.id.clProductDetails).visibility = View.GONE
		}
		else if (viewState is BringConnectProductDetailsViewState.ProductDetailsLoaded)
		{
			val connectProductDetails = viewState.connectProductDetails
			
			pbProductDetailsLoading?.visibility = View.GONE
			requireView().findViewById<ConstraintLayout>(R.id.clProductDetails).visibility = View.VISIBLE
			
			setProductImages(connectProductDetails)
			setProductInformation(connectProductDetails, viewState)
			setSpecialOfferState(connectProductDetails, viewState)
			setProductAttributes(connectProductDetails)
			setOnStockState(connectProductDetails, viewState)
			
			// The HTML description goes through the spanner created in onViewCreated.
			requireView().findViewById<TextView>(R.id.tvProductDescription).text = bringHtmlSpanner.fromHtml(connectProductDetails.description)
			// The stepper shows the current quantity formatted with the state's product unit.
			requireView().findViewById<TextView>(R.id.tvConnectProductStepperCount).text = formatQuantityWithUnit(viewState.quantity, viewState.productUnit)
			requireView().findViewById<TextView>(R.id.tvOutOfStock).visibility = if (connectProductDetails.onStock) View.GONE else View.VISIBLE
			
			setButtonState(viewState)
			
			// Reaching the maximum order quantity disables add and buy; this runs after
			// setButtonState, so it adds to the clickable flags set there.
			if (viewState.isMaxOrderQuantityReached)
			{
				requireView().findViewById<Button>(R.id.btnConnectProductAdd).isEnabled = false
				requireView().findViewById<Button>(R.id.btnConnectProductBuy).isEnabled = false
			}
			else
			{
				requireView().findViewById<Button>(R.id.btnConnectProductAdd).isEnabled = true
				requireView().findViewById<Button>(R.id.btnConnectProductBuy).isEnabled = true
			}
		}
	}
	
	// Only ever makes icons visible: absent attributes rely on the layout's initial visibility,
	// and an icon shown by one render stays shown in later renders. Attributes other than the
	// three listed are ignored.
	private fun setProductAttributes(connectProductDetails: BringConnectProductDetails) {
		for (attribute in connectProductDetails.attributes) {
			when (attribute) {
				BringProductAttribute.ORGANIC -> {
					requireView().findViewById<ImageView>(R.id.ivDetailsProductOrganic).visibility = View.VISIBLE
				}
				BringProductAttribute.FROZEN -> {
					requireView().findViewById<ImageView>(R.id.ivDetailsProductFrozen).visibility = View.VISIBLE
				}
				BringProductAttribute.COOLED -> {
					requireView().findViewById<ImageView>(R.id.ivDetailsProductCooled).visibility = View.VISIBLE
				}
				else                  -> {}
			}
		}
	}
	
	// A new adapter is set on every loaded render, so the pager rebuilds its pages from the
	// current URL list.
	private fun setProductImages(connectProductDetails: BringConnectProductDetails) {
		val imageUrls = connectProductDetails.imageUrls
		
		requireView().findViewById<ViewPager>(R.id.vpProductImage).adapter = object : PagerAdapter() {
			
			override fun getCount(): Int {
				return imageUrls.size
			}
			
			override fun instantiateItem(container: ViewGroup, position: Int): Any {
				// Each page is a bare ImageView filled by Picasso and grayed out with the
				// not-on-stock filter when the product is not on stock.
				val imageView = ImageView(context).apply {
					scaleType = ImageView.ScaleType.FIT_CENTER
				}
				picasso.load(imageUrls[position]).into(imageView)
				container.addView(imageView, 0)
				if (connectProductDetails.onStock)
				{
					imageView.colorFilter = null
				}
				else
				{
					imageView.colorFilter = connectNotOnStockColorFilter
				}
				return imageView
			}
			
			override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
				// Cancels a pending load before removing the page, so Picasso does not write into
				// a view that has left the pager.
				picasso.cancelRequest(obj as ImageView)
				container.removeView(obj as View)
			}
			
			override fun isViewFromObject(view: View, obj: Any): Boolean {
				// instantiateItem returns the ImageView itself, so a page matches its key by
				// identity.
				return view === obj
			}
		}
		
		// The indicator is hidden for zero or one image; with three URLs it is bound to the pager
		// and shows three dots.
		if (imageUrls.isEmpty() || imageUrls.size == 1)
		{
			requireView().findViewById<CircleIndicator>(R.id.cpiProductImage).visibility = View.GONE
		}
		else
		{
			requireView().findViewById<CircleIndicator>(R.id.cpiProductImage).apply {
				// (the layout's me.relex CircleIndicator draws its dots from its own drawables; the old
				// viewpagerindicator fill/stroke colours have no counterpart there)
				setViewPager(requireView().findViewById<ViewPager>(R.id.vpProductImage))
			}
		}
	}
	
	// The badge with the stock count appears only when the product is on stock and stock is above
	// 0; it is green when the view state says on stock, gray otherwise. The GONE set in the else
	// branch is never undone here.
	private fun setOnStockState(connectProductDetails: BringConnectProductDetails, viewState: BringConnectProductDetailsViewState.ProductDetailsLoaded) {
		if (connectProductDetails.onStock && connectProductDetails.stock.greaterThan(0))
		{
			requireView().findViewById<TextView>(R.id.tvProductStockCount).text = connectProductDetails.stock.toString()
			if (viewState.isOnStock)
			{
				requireView().findViewById<TextView>(R.id.tvProductStockCount).background = getDrawable(R.drawable.bring_connect_product_badge_green)
			}
			else
			{
				requireView().findViewById<TextView>(R.id.tvProductStockCount).background = getDrawable(R.drawable.bring_connect_product_badge_gray)
			}
		}
		else
		{
			requireView().findViewById<TextView>(R.id.tvProductStockCount).visibility = View.GONE
			requireView().findViewById<TextView>(R.id.tvProductStock).visibility = View.GONE
		}
	}
	
	// On a special offer the old price is shown, converted for the state's unit like the current
	// price; otherwise the label is hidden and the old price text cleared.
	private fun setSpecialOfferState(connectProductDetails: BringConnectProductDetails, viewState: BringConnectProductDetailsViewState.ProductDetailsLoaded) {
		if (connectProductDetails.specialOffer)
		{
			requireView().findViewById<TextView>(R.id.tvProductSpecialOffer).visibility = View.VISIBLE
			requireView().findViewById<TextView>(R.id.tvProductOldPrice).text =
				createPriceWithSmallCurrency(connectProductDetails.currency, getPriceConsideringUnit(connectProductDetails.oldPrice, viewState.productUnit))
		}
		else
		{
			requireView().findViewById<TextView>(R.id.tvProductSpecialOffer).visibility = View.GONE
			requireView().findViewById<TextView>(R.id.tvProductOldPrice).text = ""
		}
	}
	
	// Brand, deposit and packing are shown only when they have text; name and unit-converted price
	// are always set.
	private fun setProductInformation(connectProductDetails: BringConnectProductDetails, viewState: BringConnectProductDetailsViewState.ProductDetailsLoaded) {
		requireView().findViewById<TextView>(R.id.tvProductBrand).setTextOrGone(connectProductDetails.brand)
		requireView().findViewById<TextView>(R.id.tvProductDeposit).setTextOrGone(connectProductDetails.depositType)
		requireView().findViewById<TextView>(R.id.tvProductPacking).setTextOrGone(connectProductDetails.packing)
		
		requireView().findViewById<TextView>(R.id.tvProductName).text = connectProductDetails.name
		requireView().findViewById<TextView>(R.id.tvProductPrice).text =
			createPriceWithSmallCurrency(connectProductDetails.currency, getPriceConsideringUnit(connectProductDetails.price, viewState.productUnit))
		// Fully qualified to keep the model's Unit apart from kotlin.Unit. The per-unit price is
		// hidden for every unit but GRAM and is never made visible here.
		if (viewState.productUnit != ch.evtevex.bring.connect.model.Unit.GRAM)
		{
			requireView().findViewById<TextView>(R.id.tvProductPricePerUnit).visibility = View.GONE
		}
		
		// A null base price hides and clears the field; otherwise it is shown with the currency in
		// small type.
		if (connectProductDetails.basePrice == null)
		{
			requireView().findViewById<TextView>(R.id.tvProductBasePrice).visibility = View.GONE
			requireView().findViewById<TextView>(R.id.tvProductBasePrice).text = ""
		}
		else
		{
			requireView().findViewById<TextView>(R.id.tvProductBasePrice).visibility = View.VISIBLE
			requireView().findViewById<TextView>(R.id.tvProductBasePrice).text =
				createSpanWithSmallCurrency(connectProductDetails.basePrice, connectProductDetails.currency)
		}
	}
	
	// With showBuyButton, only the buy button is visible and the stepper is hidden. Otherwise the
	// stepper shows add plus either delete or remove: showDeleteButton true gives delete VISIBLE
	// and remove INVISIBLE, false gives delete GONE and remove VISIBLE. INVISIBLE keeps the view's
	// space in the layout, GONE does not.
	private fun setButtonState(viewState: BringConnectProductDetailsViewState.ProductDetailsLoaded) {
		if (viewState.showBuyButton)
		{
			requireView().findViewById<Button>(R.id.btnConnectProductAdd).visibility = View.INVISIBLE
			requireView().findViewById<Button>(R.id.btnConnectProductRemove).visibility = View.INVISIBLE
			requireView().findViewById<Button>(R.id.btnConnectProductDelete).visibility = View.INVISIBLE
			requireView().findViewById<Button>(R.id.btnConnectProductBuy).visibility = View.VISIBLE
			requireView().findViewById<TextView>(R.id.tvConnectProductStepperCount).visibility = View.INVISIBLE
		}
		else
		{
			requireView().findViewById<TextView>(R.id.tvConnectProductStepperCount).visibility = View.VISIBLE
			requireView().findViewById<Button>(R.id.btnConnectProductAdd).visibility = View.VISIBLE
			requireView().findViewById<Button>(R.id.btnConnectProductDelete).visibility = if (viewState.showDeleteButton) View.VISIBLE else View.GONE
			requireView().findViewById<Button>(R.id.btnConnectProductRemove).visibility = if (viewState.showDeleteButton) View.INVISIBLE else View.VISIBLE
			requireView().findViewById<Button>(R.id.btnConnectProductBuy).visibility = View.INVISIBLE
		}
		
		// Add and buy take their clickable flag from whether the product may be added when out of
		// stock; enabling is set separately in render.
		requireView().findViewById<Button>(R.id.btnConnectProductAdd).isClickable = viewState.canAddProductWhenOutOfStock
		requireView().findViewById<Button>(R.id.btnConnectProductBuy).isClickable = viewState.canAddProductWhenOutOfStock
	}
	
	// Dagger module that builds the presenter from an interactor holding the manager, tracking and
	// navigation, and passes crash reporting to the presenter; @JvmStatic lets Dagger call the
	// provider as a static method.
	@Module
	object BringConnectProductDetailsModule {
		@Provides
		@JvmStatic
		fun providesPresenter(connectManager: BringConnectManager,
		                      connectTracking: BringConnectTracking,
		                      navigation: BringConnectProductDetailsNavigation,
		                      crashReporting: BringCrashReporting): BringConnectProductDetailsPresenter {
			return BringConnectProductDetailsPresenter(BringConnectProductDetailsInteractor(connectManager, connectTracking, navigation), crashReporting)
		}
	}
}
