/*
 * Shows a recipe template's image, author and title above a list that maps its ingredients to
 * partner products, plus a mini basket, and feeds user actions to an MVI presenter. Setup runs
 * from the layout callback, which either redirects to region selection or wires up the toolbar,
 * list and collapsing header. onStart checks the content URL argument and the feature toggle, then
 * pushes the URL into a relay that the presenter reads as its load intent. Each rendered state is
 * stored in currentViewState, which the link-out click stream and the collapsing-toolbar listener
 * read later.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppabletemplate

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.ui.AddRemoveProductEventWithMode
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.OpenProductEvent
import ch.evtevex.bring.connect.ui.setToolbarWithNavController
import ch.evtevex.bring.connect.ui.uiConfigurationForConnectProductExperiment
import ch.evtevex.bring.connect.ui.common.renderMiniBasket
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingAdapter
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingCommonInteractor
import ch.evtevex.bring.connect.ui.mapping.ConnectMappingNotMappableViewHolder
import ch.evtevex.bring.connect.ui.mapping.ConnectProductsRowViewHolder
import ch.evtevex.bring.connect.ui.mapping.ConnectProductsRowWithMappingViewHolder
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.BringTemplateTracker
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.common.rest.service.BringTemplateService
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.ui.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.ui.widgets.BringTextView500
import ch.evtevex.bring.utils.extractBringCampaignFromFragment
import ch.evtevex.bring.utils.scale
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.Observable

import javax.inject.Inject

import kotlin.math.abs

import com.google.android.material.appbar.CollapsingToolbarLayout

import timber.log.Timber

class BringConnectShoppableTemplateMappingFragment :
  BringMviBaseFragment<BringConnectShoppableTemplateMappingView, BringConnectShoppableTemplateMappingPresenter>(),
  BringConnectShoppableTemplateMappingView {
  /**
   * The lambda passed with the layout either leaves for region selection or builds the screen. The
   * toolbar title "Rezept" set here replaces the empty title from onViewCreated only if this
   * callback runs after it.
   */
  override val managedViewParams = BringBaseFragment.ManagedViewParams(
    R.layout.fragment_bring_connect_shoppable_template_mapping
  ) {
    // Region selection is entered only when the manager asks for it and the nav graph starts at
    // the mapping fragment. When it is entered, recycler and toolbar setup are skipped for this
    // view.
    if (connectManager.needsToShowRegionSelection() && hasRegionSelectionScreen()) {
      findNavController().navigate(R.id.action_To_RegionSelectionFragment)
    } else {
      setToolbarWithNavController(requireView().findViewById<Toolbar>(R.id.toolbar), "Rezept")
      setupRecyclerView()
      setupCollapsingToolbar()
    }
  }

  @Inject
  lateinit var presenter: BringConnectShoppableTemplateMappingPresenter
  /**
   * Resolved once on first read, and null when the fragment has no arguments bundle.
   */
  private val contentSrcUrl: String? by lazy {
    arguments?.let { args ->
      BringConnectShoppableTemplateMappingFragmentArgs.fromBundle(args).contentSrcUrl
    }
  }

  @Inject
  lateinit var toggleShoppableRecipe: FeatureToggle

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setToolbarWithNavController(view.findViewById<Toolbar>(R.id.toolbar), "")
  }

  /**
   * Compares the graph's start destination with the mapping fragment id, so this is false whenever
   * the graph starts anywhere else.
   */
  private fun hasRegionSelectionScreen(): Boolean {
    // Only true when the nav graph starts at the mapping fragment
    val navController = findNavController()
    val navGraphStartDestId = navController.graph.startDestinationId
    return navGraphStartDestId == R.id.bringConnectMappingFragment
  }

  @Inject
  lateinit var navigator: BringConnectNavigator

  /**
   * Hands back the injected instance, so injection must be finished before the MVI base asks for
   * the presenter.
   */
  override fun createPresenter(): BringConnectShoppableTemplateMappingPresenter {
    return presenter
  }

  @Inject
  lateinit var connectManager: BringConnectManager

  @Inject
  lateinit var connectTracking: BringConnectTracking

  override fun onStart() {
    super.onStart()

    // A null or blank URL, or a disabled toggle, leaves the screen before any click subscription
    // or load request is made, so nothing is fetched.
    val template = contentSrcUrl
    if (template.isNullOrBlank()) {
      findNavController().navigateUp()
      return
    }
    if (toggleShoppableRecipe.isDisabled) {
      findNavController().navigateUp()
      return
    }

    // Subscribes again on every start. Each mini-basket tap navigates to checkout, and errors are
    // only logged.
    addDisposable(requireView().findViewById<View>(R.id.minibasket)
      .clicks()
      .doOnNext {
        navigator.gotoCheckoutFromShoppableTemplateMapping()
      }
      .subscribe({}, { Timber.e(it, "failed to open minibasket") }))

    // A PublishRelay drops values emitted while nobody is subscribed, so the presenter must
    // already be bound to loadMappingForTemplateIntent when this runs.
    loadMappingForTemplateContent.accept(template)
  }

  private val loadMappingForTemplateContent = PublishRelay.create<String>()

  override fun loadMappingForTemplateIntent(): Observable<String> {
    // share() lets several subscribers observe the same relay through one upstream subscription.
    return loadMappingForTemplateContent.share()
  }

  override fun render(viewState: BringConnectShoppableTemplateMappingViewState) {
    // Loading shows the spinner and hides the link-out button. Every other state does the reverse.
    // isInvisible keeps the hidden view's space in the layout.
    when (viewState) {
      is BringConnectShoppableTemplateMappingViewState.Loading -> {
        requireView().findViewById<ProgressBar>(R.id.progressLoadingImage).isVisible = true
        requireView().findViewById<BringTextView500>(R.id.btnOpenTemplateUrl).isInvisible = true
      }
      else -> {
        requireView().findViewById<ProgressBar>(R.id.progressLoadingImage).isInvisible = true
        requireView().findViewById<BringTextView500>(R.id.btnOpenTemplateUrl).isVisible = true
      }
    }

    val templateContent = viewState.templateContent
    // A state without template content leaves the previously shown image, author and title in
    // place.
    if (templateContent != null) {
      picasso.load(templateContent.imageUrl)
        .into(requireView().findViewById<ImageView>(R.id.ivRecipeImage))
      requireView().findViewById<TextView>(R.id.tvAuthor).text = templateContent.attribution
      requireView().findViewById<AppCompatTextView>(R.id.tvRecipeName).text = templateContent.title
    }

    adapter.render(viewState.cells)

    requireView().findViewById<View>(R.id.minibasket)
      .renderMiniBasket(connectManager.partnerConfig, viewState.mappingSummary)
    // Saved after drawing, so the link-out stream and the toolbar listener always see the most
    // recently rendered state.
    currentViewState = viewState
  }

  private var currentViewState: BringConnectShoppableTemplateMappingViewState? = null

  @Inject
  lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

  @Inject
  lateinit var userSettings: BringUserSettings

  /**
   * Builds the presenter and navigator from injected dependencies and from this fragment.
   */
  abstract class BringConnectShoppableTemplateMappingBindingsModule {
    companion object {

      @JvmStatic
      fun providesPresenter(
        connectManager: BringConnectManager, templateService: BringTemplateService,
        connectTracking: BringConnectTracking, templateTracker: BringTemplateTracker,
        userSettings: BringUserSettings, connectNavigator: BringConnectNavigator,
        crashReporting: BringCrashReporting, itemsStringifier: BringConnectItemsStringifier,
        appsFlyerTracker: BringAppsFlyerTracker,
        fragment: BringConnectShoppableTemplateMappingFragment
      ): BringConnectShoppableTemplateMappingPresenter {

        // Reads the campaign from the deep-link intent stored under the navigation library's key.
        // A blank result becomes null.
        val campaignId = extractBringCampaignFromFragment(fragment, "android-support-nav:controller:deepLinkIntent")
          .orDefaultIfBlank(null)
        // The presenter combines a template-specific interactor, which carries the campaign id,
        // with the interactor shared by the mapping screens.
        return BringConnectShoppableTemplateMappingPresenter(
          BringConnectShoppableTemplateMappingInteractor(
            connectManager,
            templateService,
            connectTracking,
            templateTracker,
            connectNavigator,
            userSettings,
            itemsStringifier,
            appsFlyerTracker,
            campaignId
          ),
          BringConnectMappingCommonInteractor(
            connectManager, connectTracking, connectNavigator
          ),
          crashReporting
        )
      }

      @JvmStatic
      fun providesNavigator(
        fragment: BringConnectShoppableTemplateMappingFragment, connectPartner: BringConnectPartner
      ): BringConnectNavigator {
        return BringConnectNavigator(fragment, connectPartner)
      }
    }
  }

  /**
   * Both intents delegate to relays owned by the adapter. Reading either one creates the adapter
   * if it does not exist yet.
   */
  override val addRemoveConnectProductIntent: PublishRelay<AddRemoveProductEventWithMode>
    by lazy { adapter.addRemoveProduct }
  override val openMappingProductDetailIntent: PublishRelay<OpenProductEvent>
    by lazy { adapter.openMappingProductDetail }

  @Inject
  lateinit var picasso: Picasso

  /**
   * Created lazily because it needs the injected Picasso instance, which does not exist when the
   * field initializers run.
   */
  private val adapter: BringConnectMappingAdapter by lazy {
    BringConnectMappingAdapter(this, uiConfigurationForConnectProductExperiment, picasso)
  }

  override val screenTrackingName: String by lazy {
    connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.SHOPPABLE_LIST_MAPPING)
  }

  /**
   * Clicks made while no template content has been rendered are dropped. The map step then reads
   * the same currentViewState that the filter just checked.
   */
  override fun openTemplateLinkout(): Observable<BringTemplateContent> = requireView().findViewById<BringTextView500>(R.id.btnOpenTemplateUrl).clicks()
    .filter { currentViewState?.templateContent != null }
    .map { currentViewState!!.templateContent!! }

  @Inject
  lateinit var firebaseTracker: BringFirebaseAnalyticsTracker

  private fun setupRecyclerView() {
    // Fires the experiment event each time the list is set up, which includes every view
    // recreation that does not redirect.
    firebaseTracker.trackExperimentEvent("connect_event_enter_mapping")
    requireView().findViewById<RecyclerView>(R.id.rvConnectShoppableListMapping).adapter = adapter
    requireView().findViewById<RecyclerView>(R.id.rvConnectShoppableListMapping).layoutManager =
      LinearLayoutManager(activity)
    (requireView().findViewById<RecyclerView>(R.id.rvConnectShoppableListMapping).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
      false

    // Applies 12dp of spacing through a decoration that is given the three mapping-row view holder
    // classes.
    val marginTopBottom = 12.dip2px()
    requireView().findViewById<RecyclerView>(R.id.rvConnectShoppableListMapping).addItemDecoration(
      VerticalSpaceItemDecoration(
        0,
        marginTopBottom,
        marginTopBottom,
        marginTopBottom,
        setOf(
          ConnectMappingNotMappableViewHolder::class.java,
          ConnectProductsRowWithMappingViewHolder::class.java,
          ConnectProductsRowViewHolder::class.java
        )
      )
    )
  }

  /**
   * Each "more products" emission from the adapter becomes a navigation action to the add-product
   * screen in MORE mode, carrying the emitted value.
   */
  override fun openMoreResultsIntent(): Observable<NavDirections> {
    return adapter.addMoreProductsForMapping().map {
      BringConnectShoppableTemplateMappingFragmentDirections.actionBringConnectShoppableTemplateMappingFragmentToBringConnectAddProductFragment(
        AddRemoveProductMode.MORE, it
      )
    }
  }

  private fun setupCollapsingToolbar() {
    with(requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)) {
      // The scrim fades in and out over 250 ms while the header collapses.
      scrimAnimationDuration = 250L
    }
    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
      // scrollRange holds -1 until the first callback, which caches the total scroll range. isShow
      // records whether the collapsed title is currently set.
      var scrollRange = -1
      var isShow = false
      override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (scrollRange == -1) {
          scrollRange = appBarLayout.totalScrollRange
        }
        // The offset is the collapsed fraction. For example, a range of 400 and a verticalOffset
        // of -300 give 0.75, the threshold. Values from there up to 1.0 are passed to scale with
        // the bounds 0..255 to produce the title alpha.
        val offset: Double = (abs(verticalOffset).toFloat() / scrollRange).toDouble()
        val scaledOffset = scale(offset, 0.75, 1.0, 0.0, 255.0)
        // Below 0.75, for example at 0.5, both title colors are fully transparent, so no text
        // shows over the expanded image.
        if (offset >= 0.75) {
          requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setCollapsedTitleTextColor(Color.argb(scaledOffset.toInt(),255,255,255))
          requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setExpandedTitleColor(Color.argb(scaledOffset.toInt(),255,255,255))
        } else {
          requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setExpandedTitleColor(Color.TRANSPARENT)
          requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setCollapsedTitleTextColor(Color.TRANSPARENT)
        }
        // isShow makes the title change only when the 0.75 threshold is crossed, not on every
        // scroll callback. With no template rendered yet, no title is set, but the state is still
        // marked as shown.
        if (offset >= 0.75 && !isShow) {
          currentViewState?.templateContent?.let {
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = it.title
          }
          isShow = true
        } else if (offset < 0.75 && isShow) {
          // Clears the title when the header is expanded back below the threshold, so it shows
          // again on the next collapse.
          requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).title = ""
          isShow = false
        }
      }
    })
  }
}
