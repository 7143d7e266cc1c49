/*
 * Shows the supermarket category overview as a grid and passes taps on to the presenter. When the
 * view is first created, setupView sets the toolbar title, sends a view event, builds the
 * storefront adapter and wires it into a grid RecyclerView. After that, render replaces the
 * adapter's cells with each new view state. The adapter's navigation relay also serves as
 * navigateIntent, which the presenter turns into navigator calls. The nested Dagger module builds
 * the interactor around this fragment, and builds the presenter that createPresenter returns.
 */
package ch.evtevex.bring.connect.ui.categories

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.uiConfigurationForConnectProductExperiment
import ch.evtevex.bring.connect.ui.setToolbarWithNavController
import ch.evtevex.bring.connect.ui.storefront.BringConnectStorefrontAdapter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.ui.recyclerview.decorators.GridSpacingItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import javax.inject.Inject

class BringConnectCategoryOverviewFragment :
	BringMviBaseFragment<BringConnectCategoryOverviewView, BringConnectCategoryOverviewPresenter>(), BringConnectCategoryOverviewView {
	/**
	 * Resolved on first read, so connectTracking must already be injected by then.
	 */
	override val screenTrackingName: String by lazy {
		connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.CATEGORIES)
	}

	/**
	 * Must not be read before setupView has assigned adapter, or the lateinit access throws. Each
	 * read returns the relay of the current adapter.
	 */
	override val navigateIntent: PublishRelay<ConnectNavigationWithTracking>
		get() = adapter.navigation

	@Inject
	lateinit var categoryOverviewPresenter: BringConnectCategoryOverviewPresenter

	@Inject
	internal lateinit var connectTracking: BringConnectTracking

	@Inject
	lateinit var picasso: Picasso

	/**
	 * Assigned only in setupView; navigateIntent and render both read it, so both need setupView
	 * to have run first.
	 */
	private lateinit var adapter: BringConnectStorefrontAdapter

	override val managedViewParams: BringBaseFragment.ManagedViewParams = BringBaseFragment.ManagedViewParams(
		layoutId = R.layout.fragment_connect_category_overview,
		onViewFirstCreated = { setupView() },
	)

	/**
	 * Returns the injected instance, so the presenter comes from providesPresenter rather than
	 * being built here.
	 */
	override fun createPresenter(): BringConnectCategoryOverviewPresenter {
		return categoryOverviewPresenter
	}

	private fun setupView() {
		setToolbarWithNavController(
			view?.findViewById<Toolbar>(R.id.toolbar),
			R.string.CONNECT_SUPERMARKET_CATEGORY_OVERVIEW_TOOLBAR_TITLE,
		)
		connectTracking.trackEventWithBringTracking("Categories", "View")
		adapter = BringConnectStorefrontAdapter(this, uiConfigurationForConnectProductExperiment, picasso)
		// The column count comes from resources and can differ per configuration; the span lookup
		// and the spacing decoration both reuse it.
		val columnCount = resources.getInteger(R.integer.bring_storefront_column_count)
		val layoutManager = GridLayoutManager(requireContext(), columnCount).apply {
			spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
				// View type 114 takes a single column, all others span the full row
				override fun getSpanSize(position: Int): Int {
					// With columnCount 2, a type-114 cell gets span 1 and sits beside another,
					// while any other type gets span 2 and fills its row alone.
					return if (adapter.getItemViewType(position) != 114) columnCount else 1
				}
			}
		}
		requireView().findViewById<RecyclerView>(R.id.rvCategoryOverview).apply {
			this.layoutManager = layoutManager
			addItemDecoration(
				// (the decoration of this version takes inner and edge spacings; the values are the
				// storefront's for the same category cells: 4dp between, 16dp at the edges)
				GridSpacingItemDecoration(
					spanCount = columnCount,
					verticalSpacing = 4.dip2px(),
					horizontalSpacing = 4.dip2px(),
					horizontalEdgeSpacing = 16.dip2px(),
					verticalEdgeSpacing = 16.dip2px(),
					includedViewHolders = setOf(BringConnectStorefrontAdapter.CategoryViewHolder::class.java),
				)
			)
			// Qualified because inside apply a bare adapter would resolve to the RecyclerView's
			// own adapter property.
			adapter = this@BringConnectCategoryOverviewFragment.adapter
		}
	}

	/**
	 * Each new state swaps its whole cell list into the adapter.
	 */
	override fun render(viewState: BringConnectCategoryOverviewViewState) {
		adapter.render(viewState.cells)
	}

	@Module
	abstract class BringConnectCategoryOverviewModule {

		@Module
		companion object {
			@JvmStatic
			@Provides
			fun providesInteractor(
				connectManager: BringConnectManager,
				fragment: BringConnectCategoryOverviewFragment,
			): BringConnectCategoryOverviewInteractor {

				// The navigator holds this fragment, so navigation runs against the screen the
				// interactor was provided for.
				return BringConnectCategoryOverviewInteractor(
					connectManager = connectManager,
					navigator = BringConnectNavigator(
						fragment = fragment,
						partnerConfig = connectManager.partnerConfig,
					),
				)
			}

			@JvmStatic
			@Provides
			fun providesPresenter(interactor: BringConnectCategoryOverviewInteractor, crashReporting: BringCrashReporting): BringConnectCategoryOverviewPresenter {
				return BringConnectCategoryOverviewPresenter(crashReporting, interactor)
			}
		}
	}
}
