/*
 * Fragment that shows brochures for a data path in a grid, with state changes delivered through
 * the MVI base class. Each resume attaches the adapter, the grid layout manager and the spacing
 * decoration. On start it reads the navigation arguments, sets the toolbar title and back action,
 * and emits a parameters object on a relay. It also starts visibility tracking, which is shared
 * with the impression tracker inside the adapter. Every rendered state hands its cell list
 * straight to the adapter.
 */
package ch.evtevex.bring.offers.ui.browse

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.common.showGenericErrorToast
import ch.evtevex.bring.base.recyclerview.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.base.recyclerview.decorators.GridItemDecoration
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.offers.databinding.FragmentOffersBrowseViewBinding
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import ch.evtevex.bring.offers.ui.common.BringBrochureAdapter
import ch.evtevex.bring.offers.ui.offersfront.BringBrochuresViewType
import ch.evtevex.bring.offers.ui.offersfront.BringOffersImpressionTracker
import ch.evtevex.bring.tracking.bringtracking.model.toConfigurableTrackingMap
import ch.evtevex.bring.utils.dip2px
import ch.evtevex.bring.utils.viewBinding

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import javax.inject.Inject

class BringOffersBrowseFragment : BringMviBaseFragment<BringOffersBrowseView, BringOffersBrowsePresenter>(),
	BringOffersBrowseView {
	@Inject
	lateinit var developmentMode: FeatureToggle

	@Inject
	lateinit var offersTracking: BringOffersTrackingManager

	@Inject
	lateinit var picasso: Picasso

	/**
	 * Lazy so that requireActivity() is only called once the fragment is attached; it measures
	 * visibility against the activity's decor view.
	 */
	private val visibilityTracker by lazy { RecyclerViewViewVisibilityTracker(requireActivity().window.decorView) }
	/**
	 * PublishRelay delivers only to subscribers present at the time of emission.
	 */
	private val brochuresForPathIntent: PublishRelay<BringOffersBrowseParameters> = PublishRelay.create()
	/**
	 * Combines the tracking manager with the same visibility tracker that onStart starts, and is
	 * passed into the adapter below.
	 */
	private val offersImpressionTracker by lazy { BringOffersImpressionTracker(offersTracking, visibilityTracker) }
	private val adapter by lazy { BringBrochureAdapter(requireContext(), offersImpressionTracker, picasso, developmentMode) }

	private val binding: FragmentOffersBrowseViewBinding by viewBinding({ view ->
		FragmentOffersBrowseViewBinding.bind(view)
	})

	override val managedViewParams = BringBaseFragment.ManagedViewParams(
			R.layout.fragment_offers_browse_view,
			resume = {
				val offersBrowseColumnCount = resources.getInteger(R.integer.offers_browse_column)

				with(binding) {
					rvOffersBrowseView.adapter = adapter

					val layoutManager = GridLayoutManager(requireContext(), offersBrowseColumnCount)
					layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
						override fun getSpanSize(position: Int): Int {
							// Maps the cell's integer viewType back to the enum by ordinal. For
							// example, with 2 columns a cell of ordinal 4 gets span 2 and any
							// other cell gets span 1.
							val viewType = BringBrochuresViewType.values()[adapter.cells[position].viewType]
							// The view type with ordinal 4 spans the whole row
							return if (viewType.ordinal == 4) offersBrowseColumnCount else 1
						}
					}
					rvOffersBrowseView.layoutManager = layoutManager
					// Spacing values are given in dp and converted to pixels.
					rvOffersBrowseView.addItemDecoration(GridItemDecoration(dip2px(4), dip2px(4), dip2px(12), dip2px(12), offersBrowseColumnCount))
				}
				setToolbarForUpNavigation(it.findViewById<Toolbar>(R.id.toolbar), "", R.drawable.ic_navigation_up_icon)
			}
	)

	override fun onStart() {
		super.onStart()

		// The arguments are read on every start, so coming back to the screen emits the parameters
		// again.
		val offersBrowseFragmentArgs = BringOffersBrowseFragmentArgs.fromBundle(requireArguments())
		view?.findViewById<Toolbar>(R.id.toolbar)?.run {
			title = offersBrowseFragmentArgs.title
			setNavigationOnClickListener { requireActivity().onBackPressed() }
		}

		val trackingMap = offersBrowseFragmentArgs.trackings.toConfigurableTrackingMap()
		// Without a data path nothing is emitted, and a generic error toast is shown instead.
		offersBrowseFragmentArgs.dataPath?.let {
			brochuresForPathIntent.accept(BringOffersBrowseParameters(it, trackingMap, offersBrowseFragmentArgs.showUnreadBadge, offersBrowseFragmentArgs.showNewBadge, offersBrowseFragmentArgs.showFavouriteOffers))
		} ?: requireContext().showGenericErrorToast()

		// Start tracking for recycler view item visibility
		addDisposable(
				visibilityTracker
						.startTracking()
						.subscribe({}, {}))
	}

	override fun render(viewState: Any) {
		// Any other state type fails this cast with a ClassCastException.
		viewState as BringOffersBrowseViewState
		adapter.render(viewState.cells)
	}

	override val screenTrackingName: String? = null
}
