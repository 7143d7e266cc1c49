/*
 * Hosts an MVI screen that shows a vertical stream of template and post cards below a horizontal
 * filter strip. It turns user input into relays that the presenter observes, and it draws each
 * view state that comes back. The setup callback in managedViewParams builds both adapters, their
 * decorations and the filter layout, then reads the deeplink arguments and emits the load intent.
 * Several intent properties only forward relays owned by the adapters, so they can be read only
 * after that callback has run. render keeps the last state in currentViewState, which onResume,
 * swipe-to-refresh and activity results reuse to build later intents.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.lifecycle.BringLifecycleObservable
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.scroller.SnapToTopOfElementLinearSmoothScroller
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.inspirations.databinding.FragmentInspirationStreamBinding
import ch.evtevex.bring.inspirations.tracking.BringInspirationStreamTracker
import ch.evtevex.bring.inspirations.ui.stream.recyclerview.BringInspirationStreamAdapter
import ch.evtevex.bring.inspirations.ui.stream.recyclerview.BringInspirationStreamFilterAdapter
import ch.evtevex.bring.inspirations.ui.stream.recyclerview.PostCardViewHolder
import ch.evtevex.bring.inspirations.ui.stream.recyclerview.TemplateCardViewHolder
import ch.evtevex.bring.inspirations.views.exoplayer.BringExoPlayerManager
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.squareup.picasso.Picasso
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.PublishRelay.create
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.io.Serializable
import ch.evtevex.bring.inspirations.BringInspirationStreamManager
import ch.evtevex.bring.inspirations.BringSharePostHelper
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore
import ch.evtevex.bring.inspirations.ui.common.BringInspirationStreamNavigator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore
import ch.evtevex.bring.templates.ui.BringShareTemplateHelper
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager
import dagger.Module
import dagger.Provides
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

/**
 * Acts as the view half of the MVI pair: the base class connects these relays to
 * BringInspirationStreamPresenter and calls render with each new state.
 */
class BringInspirationStreamFragment : BringMviBaseFragment<BringInspirationStreamView, BringInspirationStreamPresenter>(),
	BringInspirationStreamView {

	/**
	 * Stays null until the first render. Until then onResume sends no change check, swipe
	 * refreshes are dropped, and a template change is sent with an empty filter list.
	 */
	private var currentViewState: BringInspirationStreamViewState? = null

	@Inject lateinit var bringExoPlayerManager: BringExoPlayerManager
	@Inject lateinit var inspirationTracker: BringInspirationStreamTracker
	@Inject lateinit var picasso: Picasso
	/**
	 * Passed to both the stream adapter and the filter adapter when the view is set up.
	 */
	@Inject @Named("developmentMode") lateinit var presentationModeToggle: BinaryFeatureToggle

	/**
	 * Registered as a lifecycle observer in onStart.
	 */
	private val lifecycleObservable = BringLifecycleObservable()


	/**
	 * Assigned in the setup callback. The getters below that forward its relays throw
	 * UninitializedPropertyAccessException if they are read before then.
	 */
	lateinit var inspirationStreamAdapter: BringInspirationStreamAdapter
	/**
	 * Created eagerly, unlike the adapter-backed relays, so onActivityResult can push into it
	 * without depending on the adapter.
	 */
	override val onTemplateUpdatedIntent: PublishRelay<InspirationStreamTemplateChangeEvent> = create()
	override val onOpenTemplate: PublishRelay<InspirationStreamTemplateEvent> get() = inspirationStreamAdapter.openTemplate
	override val onOpenTemplateLinkOutUrl: PublishRelay<InspirationStreamTemplateEvent> get() = inspirationStreamAdapter.openLinkOutUrl
	override val onShareTemplate: PublishRelay<InspirationStreamTemplateEvent> get() = inspirationStreamAdapter.shareTemplate
	/**
	 * Receives one value per view setup: the parsed deeplink data, or a default instance when the
	 * argument is missing.
	 */
	override val onLoadInspirationStream: PublishRelay<InspirationStreamDeeplinkData> = create()
	override val postPrimaryAction: PublishRelay<InspirationStreamPostEvent> get() = inspirationStreamAdapter.postPrimaryAction
	override val postSecondaryAction: PublishRelay<InspirationStreamPostEvent> get() = inspirationStreamAdapter.postSecondaryAction
	override val postShare: PublishRelay<InspirationStreamPostEvent> get() = inspirationStreamAdapter.postShare
	/**
	 * Both this relay and onCheckForChanges carry the last rendered view state rather than a new
	 * request object.
	 */
	override val onRefresh: PublishRelay<BringInspirationStreamViewState> = create()
	override val onCheckForChanges: PublishRelay<BringInspirationStreamViewState> = create()
	/**
	 * Fed by the like-template flow in onStart. Saving happens at once, while removal waits for
	 * the user to confirm in a dialog.
	 */
	override val onSaveTemplateClicked: PublishRelay<InspirationStreamTemplateEvent> = create()
	override val onRemoveTemplateClicked: PublishRelay<InspirationStreamTemplateEvent> = create()

	private lateinit var linearLayoutManager: LinearLayoutManager
	/**
	 * Shared by both adapters and attached as the stream's scroll listener. Its tracking stream is
	 * started in onStart.
	 */
	private lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker
	private lateinit var filterAdapter: BringInspirationStreamFilterAdapter

	override val promotedFilterSelection: PublishRelay<InspirationStreamFilterEvent>
		get() = inspirationStreamAdapter.filterSelection

	override val videoEvents: PublishRelay<InspirationStreamVideoEvent> get() = inspirationStreamAdapter.videoEvents
	/**
	 * Filter taps arrive from two sources: this relay from the filter strip, and
	 * promotedFilterSelection from cards inside the stream.
	 */
	override val filterSelection: PublishRelay<InspirationStreamFilterEvent> get() = filterAdapter.filterSelection

	/**
	 * Emitted by render whenever the state names a selected filter index.
	 */
	override val invalidateFilterSelection: PublishRelay<Unit> = create()
	/**
	 * Each read creates a new click observable bound to the current binding, so it should be read
	 * only while the view exists.
	 */
	override val onCreateNewTemplateClicked: Observable<Unit> get() = binding.fabCreateTemplate.clicks()

	val binding: FragmentInspirationStreamBinding by viewBinding(FragmentInspirationStreamBinding::bind)

	/**
	 * Left null, so this fragment supplies no screen tracking name to the base class.
	 */
	override val screenTrackingName: String? = null

	override val managedViewParams: BringBaseFragment.ManagedViewParams = BringBaseFragment.ManagedViewParams(
		R.layout.fragment_inspiration_stream,
		{
			// The tracker is built around the window's decor view rather than the RecyclerView.
			visibilityTracker = RecyclerViewViewVisibilityTracker(requireActivity().window.decorView)
			inspirationStreamAdapter = BringInspirationStreamAdapter(requireContext(), picasso, bringExoPlayerManager, inspirationTracker, visibilityTracker, presentationModeToggle)

			binding.rvInspirations.adapter = inspirationStreamAdapter
			binding.rvInspirations.addOnScrollListener(visibilityTracker)

			// Spacing applies only to template and post card holders, with 8 dp for each of the
			// four values.
			val verticalSpaceItemDecoration = VerticalSpaceItemDecoration(8.dip2px(), 8.dip2px(),
				8.dip2px(), 8.dip2px(), setOf(TemplateCardViewHolder::class.java, PostCardViewHolder::class.java))
			binding.rvInspirations.addItemDecoration(verticalSpaceItemDecoration)

			// Applies only to promoted and chip filter holders, with values of 0, 4, 16 and 16 dp.
			val horizontalSpaceItemDecoration = HorizontalSpaceItemDecoration(0.dip2px(),
				4.dip2px(), 16.dip2px(), 16.dip2px(),
				setOf(BringInspirationStreamFilterAdapter.PromotedViewHolder::class.java, BringInspirationStreamFilterAdapter.ChipViewHolder::class.java))
			linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
			filterAdapter = BringInspirationStreamFilterAdapter(picasso, presentationModeToggle, inspirationTracker, visibilityTracker)
			binding.rvFilters.apply {
				addItemDecoration(horizontalSpaceItemDecoration)
				layoutManager = linearLayoutManager
				adapter = filterAdapter
			}

			// The class loader is set before reading so the bundle can unmarshal the deeplink
			// type.
			val bundle = requireArguments()
			bundle.classLoader = BringInspirationStreamFragmentArgs::class.java.classLoader
			// A missing key or a stored null both fall back to a default
			// InspirationStreamDeeplinkData(), so the code below never sees null.
			val deeplinkData = (if (bundle.containsKey("deeplinkData")) {
				// A type that is neither Parcelable nor Serializable fails here with
				// UnsupportedOperationException before the cast is attempted.
				if (!Parcelable::class.java.isAssignableFrom(InspirationStreamDeeplinkData::class.java)
					&& !Serializable::class.java.isAssignableFrom(InspirationStreamDeeplinkData::class.java)) {
					throw UnsupportedOperationException(InspirationStreamDeeplinkData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				bundle.get("deeplinkData") as InspirationStreamDeeplinkData?
			} else {
				null
			}) ?: InspirationStreamDeeplinkData()
			// Only a non-blank title replaces the toolbar title; otherwise the title from the
			// layout stays.
			if (deeplinkData.title.isNotNullOrBlank()) {
				binding.toolbar.title = deeplinkData.title
			}

			// When canGoBack is set, a back chevron is shown that pops the navigation back stack.
			if (deeplinkData.canGoBack) {
				binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_back)
				binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
			}

			// The load intent goes through requireLifecycleAtLeastStarted, the same gate used for
			// the template-change intent in onActivityResult.
			requireLifecycleAtLeastStarted {
				onLoadInspirationStream.accept(deeplinkData)
			}

			binding.root.applySystemInsetsAsPadding(InsetApplyMode.TOP)
		})

	/**
	 * Reacts only to RESULT_OK with template_has_changes set to true. The template uuid may be
	 * null. For example, a result that arrives before any render sends emptyList() as the filters.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("template_has_changes", false)) {
			requireLifecycleAtLeastStarted {
				onTemplateUpdatedIntent.accept(InspirationStreamTemplateChangeEvent(currentViewState?.selectedFilters ?: emptyList(), data.getStringExtra("template_uuid")))
			}
		}
	}

	/**
	 * Releases every cached player and then replaces the map with an empty one, so the log line
	 * always prints an empty map.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		bringExoPlayerManager.cachedPlayerStates.forEach {
			BringExoPlayerManager.releaseVideoPlayer(it.value.player)
		}
		bringExoPlayerManager.cachedPlayerStates = emptyMap()
		Timber.i("released all players playback for [current state ${bringExoPlayerManager.cachedPlayerStates}]")
	}

	/**
	 * Asks the presenter to look for changes against the last rendered state. The first resume
	 * before any render sends nothing.
	 */
	override fun onResume() {
		super.onResume()
		currentViewState?.let { onCheckForChanges.accept(it) }
	}

	override fun onStart() {
		super.onStart()

		this.lifecycle.addObserver(lifecycleObservable)

		// Clicks are moved to the main thread before opening the recipes URL, because opening it
		// needs the context.
		addDisposable(inspirationStreamAdapter.showMoreRecipesClicks.observeOn(AndroidSchedulers.mainThread()).subscribe {
			BringOpenUrlHelper.openUrl(requireContext(), "https://recipes.example/recipes")
		})

		// Errors in visibility tracking are reported to crash reporting and are not rethrown. The
		// empty onNext ignores the tracker's values.
		addDisposable(visibilityTracker.startTracking().subscribe({}, { crashReporting.logAndReport(it, "failure in visibility tracking") }))

		// Refreshes are dropped until a state has been rendered. The filter and the map run back
		// to back, so the non-null assertion holds for each refresh that passes.
		addDisposable(binding.swipeRefreshLayout.refreshes()
			.filter { currentViewState != null }
			.map { currentViewState!! }
			.subscribe(onRefresh))

		// For a user template, a confirmation dialog is shown whose texts depend on whether the
		// template is a recipe, and only the destructive button emits a removal. Any other
		// template is saved directly.
		addDisposable(inspirationStreamAdapter.likeTemplate
			.doOnNext { event ->
				if (event.template.isUserTemplate) {
					val dialogBuilder = BringDialog.DialogBuilder(requireContext())
					dialogBuilder.contentId = if (event.type == BringTemplateViewModelType.RECIPE) {
						R.string.TEMPLATE_STREAM_REMOVE_RECIPE_FROM_COLLECTION
					} else {
						R.string.TEMPLATE_STREAM_DELETE_TEMPLATE_CONFIRM
					}
					dialogBuilder.setDestructiveButton(if (event.type == BringTemplateViewModelType.RECIPE) {
						R.string.TEMPLATE_STREAM_REMOVE_RECIPE_FROM_COLLECTION_YES
					} else {
						R.string.TEMPLATE_STREAM_DELETE_TEMPLATE_YES
					}) {
						onRemoveTemplateClicked.accept(event)
					}
					dialogBuilder.setSecondaryButton(R.string.NO_CHANGED_MIND, null)
					dialogBuilder.show()
				} else {
					onSaveTemplateClicked.accept(event)
				}
			}
			.subscribe())

		// map is used only for its side effect of scrolling the stream back to the first item.
		addDisposable(inspirationStreamAdapter.navigateToTopEvent
			.subscribeOn(AndroidSchedulers.mainThread())
			.map { binding.rvInspirations.smoothScrollToPosition(0) }
			.subscribe())
	}

	/**
	 * Draws the filter strip and the stream, then records the state. The filter strip is hidden
	 * entirely when there are no filter cells.
	 */
	override fun render(viewState: BringInspirationStreamViewState) {
		val scrollPositionOfCurrentFilter = viewState.scrollPositionOfSelectedFilter
		val selectedFilterIndex = viewState.selectedFilterIndex

		binding.rvFilters.visibility = if (viewState.filterCells.isEmpty()) View.GONE else View.VISIBLE
		filterAdapter.render(viewState.filterCells) {
			// The adapter callback can run after the view is gone, so the scroll is skipped when
			// the view is null.
			if (view != null) {
				if (binding.rvFilters.shouldItScrollToPosition(scrollPositionOfCurrentFilter)) {
					binding.rvFilters.postDelayed({ binding.rvFilters.smoothScrollToPosition(scrollPositionOfCurrentFilter) }, 400)
				}
			}
		}
		// -1 means no filter should be brought into view. Otherwise the strip scrolls to that
		// index after 400 ms, and invalidateFilterSelection is emitted once for this state.
		if (selectedFilterIndex != -1) {
			binding.rvFilters.postDelayed({ binding.rvFilters.smoothScrollToPosition(selectedFilterIndex) }, 400)
			invalidateFilterSelection.accept(Unit)
		}

		val scrollPosition = viewState.scrollPositionStream

		// Once the stream cells are applied, the list may scroll after 400 ms with a scroller that
		// brings the target item to the top.
		inspirationStreamAdapter.render(viewState.streamCells) {
			if (binding.rvInspirations.shouldItScrollToPosition(scrollPosition)) {
				binding.rvInspirations.postDelayed({
					binding.rvInspirations.layoutManager?.apply {
						val smoothScroller: SnapToTopOfElementLinearSmoothScroller = SnapToTopOfElementLinearSmoothScroller(requireContext())
						smoothScroller.targetPosition = scrollPosition
						startSmoothScroll(smoothScroller)
					}
				}, 400)
			}
		}
		// currentViewState is assigned last, so it always holds the state whose cells were just
		// handed to the adapters.
		binding.swipeRefreshLayout.isRefreshing = viewState.refreshing
		dismissProgressDialog()
		currentViewState = viewState
	}

	// Only scrolls to a positive position while the list still shows its first item
	private fun RecyclerView.shouldItScrollToPosition(position: Int): Boolean {
		// Example: position 5 with the first fully visible item at 0 gives true, but the same
		// position with item 3 fully visible gives false. With no LinearLayoutManager, -1 is used
		// and any positive position gives true. Position 0 always gives false.
		return position > 0 && ((layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1) <= 0
	}

	/**
	 * The stream's presenter, interactor and navigator live as long as this fragment.
	 */
	@Module
	object BringInspirationStreamBindingsModule {

		/**
		 * Builds the navigator from the fragment's base activity, the fragment itself and the
		 * external trackers manager.
		 */
		@Provides
		@JvmStatic
		fun providesInspirationStreamNavigator(
			fragment: BringInspirationStreamFragment,
			externalTrackersManager: ExternalTrackersManager,
		): BringInspirationStreamNavigator =
			BringInspirationStreamNavigator(fragment.bringBaseActivity, fragment, externalTrackersManager)

		/**
		 * Passes all ten dependencies to the interactor constructor in the order they are
		 * declared.
		 */
		@Provides
		@JvmStatic
		fun providesBringInspirationStreamInteractor(
			navigator: BringInspirationStreamNavigator,
			inspirationStreamManager: BringInspirationStreamManager,
			inspirationStreamTracker: BringInspirationStreamTracker,
			localInspirationStore: BringLocalInspirationStore,
			localTemplateStore: BringLocalTemplateStore,
			shareTemplateHelper: BringShareTemplateHelper,
			sharePostHelper: BringSharePostHelper,
			userSettings: BringUserSettings,
			firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
			crashReporting: BringCrashReporting,
		): BringInspirationStreamInteractor = BringInspirationStreamInteractor(
			navigator, inspirationStreamManager, inspirationStreamTracker, localInspirationStore, localTemplateStore,
			shareTemplateHelper, sharePostHelper, userSettings, firebaseAnalyticsTracker, crashReporting,
		)

		/**
		 * The presenter also receives a Boolean connectivity stream and the same crash reporting
		 * instance used by the interactor.
		 */
		@Provides
		@JvmStatic
		fun providesBringInspirationStreamPresenter(
			interactor: BringInspirationStreamInteractor,
			inspirationStreamManager: BringInspirationStreamManager,
			connectivityChecker: Observable<Boolean>,
			crashReporting: BringCrashReporting,
		): BringInspirationStreamPresenter =
			BringInspirationStreamPresenter(interactor, inspirationStreamManager, connectivityChecker, crashReporting)
	}
}
