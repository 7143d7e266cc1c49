/*
 * Screen that lists the brochures for a data path taken from its navigation arguments, built on
 * the MVI base fragment and a presenter. In onStart it reads the arguments, sets up the toolbar,
 * emits the path on brochuresForPathIntent and starts view-visibility tracking. From then on,
 * render hands each new state's cells to the adapter. The adapter is created in the managed-view
 * setup callback and forwards brochure taps and favourite toggles into the relays this view
 * exposes. It reports impressions through a tracker built on the visibility tracker. That setup
 * must run before the first render, because render reads the lateinit adapter.
 */
package ch.evtevex.bring.bringoffers.ui.browse

import androidx.navigation.fragment.findNavController

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.ui.common.BringBrochureAdapter
import ch.evtevex.bring.bringoffers.ui.tracking.BringOffersImpressionTracker
import ch.evtevex.bring.feat.offersfront.presentation.databinding.FragmentOffersBrowseViewBinding
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import javax.inject.Inject
import javax.inject.Named

class BringOffersBrowseFragment :
    BringMviBaseFragment<BringOffersBrowseView, BringOffersBrowsePresenter>(),
    BringOffersBrowseView {

    @Inject lateinit var offersTracking: BringOffersTrackingManager
    @Inject lateinit var picasso: Picasso
    @Inject @Named("developmentMode") lateinit var presentationModeToggle: BinaryFeatureToggle

    private lateinit var adapter: BringBrochureAdapter
    /**
     * Lazy because the activity window is only reachable once the fragment is attached. The same
     * tracker instance serves both startTracking and the impression tracker.
     */
    private val visibilityTracker by lazy { RecyclerViewViewVisibilityTracker(requireActivity().window.decorView) }

    /**
     * Publish relays deliver only to current subscribers, so events sent before anything
     * subscribes are not replayed.
     */
    override val openBrochureIntent: PublishRelay<OffersEvent.OpenBrochure> = PublishRelay.create()
    override val favouriteCompanyClicked: PublishRelay<OffersEvent.BrochureFavourite> = PublishRelay.create()
    override val brochuresForPathIntent: PublishRelay<String> = PublishRelay.create()

    /**
     * Lazy, like the visibility tracker it uses, which needs the activity's window.
     */
    private val brochureImpressionTracker by lazy {
        BringOffersImpressionTracker(offersTracking, visibilityTracker)
    }

    private val binding: FragmentOffersBrowseViewBinding by viewBinding(FragmentOffersBrowseViewBinding::bind)

    override fun onStart() {
        super.onStart()
        // fromBundle throws if either argument key is absent, so the screen must be opened with
        // both keys set.
        val args = BringOffersBrowseFragmentArgs.fromBundle(requireArguments())
        val data = args.dataPath
        val title = args.title

        with(binding.appBarLayout.toolbar) {
            this.title = title
            setNavigationIcon(R.drawable.ic_chevron_back)
            setNavigationOnClickListener { findNavController().popBackStack() }
        }
        // A null path leaves nothing to load, so an error toast is shown and no request is
        // emitted.
        if (data != null) {
            brochuresForPathIntent.accept(data)
        } else {
            showToastDialog(ToastDialogType.GENERIC_ERROR)
        }
        // visibility results and errors are ignored
        addDisposable(
            visibilityTracker.startTracking()
                .subscribe(
                    {},
                    {}
                )
        )
    }

    override fun render(viewState: BringOffersBrowseViewState) {
        adapter.render(viewState.cells)
    }

    override val screenTrackingName: String? = null

    override val managedViewParams =
        BringBaseFragment.ManagedViewParams(R.layout.fragment_offers_browse_view) {
            // The browse list shows no "more" cell, so its relay has no listener.
            adapter = BringBrochureAdapter(
                requireContext(),
                brochureImpressionTracker,
                picasso,
                presentationModeToggle,
                openBrochureIntent,
                favouriteCompanyClicked,
                PublishRelay.create(),
            )
            binding.rvOffersBrowseView.adapter = adapter
        }
}
