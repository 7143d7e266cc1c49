/*
 * Shows one list item's details in a bottom sheet and passes user actions to a presenter through
 * relays, in the MVI pattern. The adapter's event streams serve as view intents and are also
 * subscribed here in onStart, where they drive tracking, dialogs, navigation and closing the
 * sheet. render pushes each new state's cells into the adapter and keeps that state for later
 * handlers. A bottom sheet callback sends a full load on the first expand, forwards every state
 * change to the presenter and announces open and close on the shared home view coordinator stream.
 * onViewCreated must run before onStart, because it creates the behaviour, tracker and adapter
 * that onStart and the getters read.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.behaviors.BringBottomSheetCallback
import ch.evtevex.bring.base.behaviors.dismiss
import ch.evtevex.bring.base.behaviors.expand
import ch.evtevex.bring.base.behaviors.hide
import ch.evtevex.bring.base.behaviors.isExpanded
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.base.helpers.BringCameraGalleryManager
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.BringDiscountDetailsDialog
import ch.evtevex.bring.discounts.ui.providerlanding.MoveItemEvent
import ch.evtevex.bring.homeview.common.bottomsheet.BringBottomSheetEvent
import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator
import ch.evtevex.bring.itemdetails.databinding.FragmentItemDetailsBottomSheetBinding
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.BringItemDetailsEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsContentMode
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDeleteUserEvent
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsInitialParameters
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.utils.extensions.calcAvailableScreenHeightWithoutBottomInsets
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Also receives scroll callbacks from the visibility tracker through onScrolled and
 * onScrollStateChanged.
 */
class BringItemDetailsBottomFragment : BringMviBaseFragment<BringItemDetailsView, BringItemDetailsPresenter>(), BringItemDetailsView, RecyclerViewViewVisibilityTracker.RecyclerViewScrolledCallback {

    @Inject
    lateinit var cameraGalleryManager: BringCameraGalleryManager

    @Inject
    lateinit var listsManager: BringListsManager

    @Inject
    lateinit var listItemDetailManager: BringListItemDetailManager

    @Inject
    lateinit var discountsTrackingManager: BringDiscountsTrackingManager


    @Inject
    lateinit var sponsoredProductTrackingManager: BringSponsoredProductTrackingManager

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var userBehaviourTracker: BringUserBehaviourTracking

    @Inject
    lateinit var userSettings : BringUserSettings

    lateinit var navigator: BringItemDetailsNavigator
    /**
     * Last state passed to render, and null until the first render. The list chooser result,
     * moveItem's image lookup and the expand callback use it only when it is set.
     */
    var currentViewState : BringItemDetailsViewState? = null

    /**
     * Emitted by the sheet callback on the first expand after each hide, with ITEM_DETAILS mode.
     */
    override val initialItemDetailsLoad: PublishRelay<ItemDetailsInitialParameters> = PublishRelay.create()
    /**
     * Emitted by showItemDetails just before the sheet is expanded.
     */
    override val initialOnlySpecifications: PublishRelay<ItemDetailsInitialParameters> = PublishRelay.create()
    /**
     * Receives every BottomSheetBehavior state after the callback has done its own handling.
     */
    override val bottomSheetStateChanges: PublishRelay<Int> = PublishRelay.create()
    override val updateImageEvent: PublishRelay<Pair<BringItemDetailsViewState, Bitmap>> = PublishRelay.create()
    private lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker
    /**
     * Set by a SpecificationManualEdit event and cleared when the sheet is closed. This way the
     * manual specification is tracked at most once per close.
     */
    private var specificationOfItemChangedManually = false

    override val deleteUserItemEvent: PublishRelay<ItemDetailsDeleteUserEvent> = PublishRelay.create()
    /**
     * This getter and the other adapter-backed getters read the lateinit itemDetailsAdapter, so
     * reading them before onViewCreated throws.
     */
    override val assignDiscountEvent
        get() = itemDetailsAdapter.addDiscountEvent

    lateinit var itemDetailsAdapter: BringItemDetailsAdapter

    /**
     * The lazy block reads the injected cameraGalleryManager only on first access.
     */
    val cameraPermissionRequest by lazy { cameraGalleryManager.getCameraPermissionRequest(this, cameraGalleryForActivityResult) }

    val binding by viewBinding(FragmentItemDetailsBottomSheetBinding::bind)

    /**
     * Set in onCreate. It selects the peek height formula and decides whether the root view gets
     * bottom inset padding.
     */
    var hasNavBar = false;
    lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>
    /**
     * Starts at 110dp in pixels. The behaviour's peek height is set from this value in
     * onViewCreated and again for ONLY_SPECIFICATIONS mode.
     */
    var bottomSheetPeekHeight = 110.dip2px()

    override val itemDetailEvents
        get() = itemDetailsAdapter.itemDetailsIntent

    override val screenTrackingName: String?
        get() = null

    override val navigationEvents
        get() = itemDetailsAdapter.navigationEvents

    /**
     * The launchers are field initializers because registerForActivityResult must be called before
     * the fragment is created. The empty callbacks here ignore the results.
     */
    val assignIconForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    val assignSectionForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * The chosen and cropped photo is loaded and paired with the state shown when it arrives
     * (CropImageResultCallback); it is dropped if nothing has been rendered yet.
     */
    val cameraGalleryForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropImageResultCallback(this))

    val listChooserForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val viewState = currentViewState
            // The chosen list's uuid comes back in the "listUuid" extra. A cancel, a missing extra
            // or no rendered state leaves the item where it is.
            val targetListUuid = result.data?.getStringExtra("listUuid")
            if (result.resultCode == Activity.RESULT_OK && viewState != null && targetListUuid != null) {
                moveItem(viewState.item, targetListUuid)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true when the activity is not a BringArgumentProvider, returns no arguments
        // or lacks the key.
        hasNavBar = (activity as? BringArgumentProvider)?.provideArguments()
            ?.takeIf { it.containsKey("MAIN_NAVIGATION_BAR_VISIBLE") }
            ?.getBoolean("MAIN_NAVIGATION_BAR_VISIBLE") ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view returned by super is ignored. The layout is inflated without attaching to the
        // container, because the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_item_details_bottom_sheet, container, false)
    }

    public override fun onStart() {
        super.onStart()
        // Errors from the visibility tracker are logged and do not end the fragment.
        addDisposable(visibilityTracker.startTracking().subscribe({ }, { Timber.e(it) }))
        addDisposable(itemDetailsAdapter.navigationEvents
            .doOnNext(BringItemDetailsNavigationConsumer(this))
            .subscribe({ }, { Timber.e(it) }))
        addDisposable(
            itemDetailsAdapter.itemDetailsIntent
                .doOnNext {
                    // Only marks the edit here. The tracking call happens when the sheet is
                    // closed.
                    if (it is BringItemDetailsEvent.SpecificationManualEdit) {
                        specificationOfItemChangedManually = true
                    }
                }
                .subscribe()
        )


        addDisposable(
            Observable.merge(itemDetailsAdapter.closeDetails, binding.btnDone.clicks())
                .doOnNext {
                    // Both closeDetails and the Done button track a pending manual edit, reset the
                    // flag and then hide the sheet.
                    if (specificationOfItemChangedManually) {
                        userBehaviourTracker.trackItemDetailsAddedSpecificationManual()
                        specificationOfItemChangedManually = false
                    }
                }
                .subscribe {
                    bottomSheetBehaviour.hide()
                }
        )

        addDisposable(
            itemDetailsAdapter.showDiscountInfoEvent
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val discountDetailsDialog = BringDiscountDetailsDialog.newInstance(
                        it.discount,
                        it.bringItem,
                        it.currentStatus,
                        it.providerLogoUrl,
                        it.showCurrencySymbol,
                        it.currency,
                        it.launchedFromCellType,
                    )

                    discountDetailsDialog.show(requireActivity().supportFragmentManager)
                }
                .subscribe()
        )

        addDisposable(itemDetailsAdapter.itemDetailsConfirmationIntent
            .doOnNext(BringItemDetailsConfirmationConsumer(this))
            .subscribe())

        // The Opened and Closed events that the sheet callback sends on this same stream also
        // arrive here.
        addDisposable(BringHomeViewBottomSheetCoordinator.STREAM
            .share()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BringItemDetailsBottomSheetEventConsumer(this))
        )

        addDisposable(
            binding.ivItemDetailsMore.clicks().doOnNext {
                // Tapping the more button closes any open keyboard first.
                hideKeyboard()
            }.subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The behaviour belongs to the parent view that holds the sheet. If the parent is not a
        // View, bottomSheetBehaviour stays uninitialized and later uses throw.
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.let { parent ->
            bottomSheetBehaviour = BottomSheetBehavior.from(parent).apply {
                addBottomSheetCallback(itemDetailsBottomSheetCallback)
                dismiss()
            }
            view.calcAvailableScreenHeightWithoutBottomInsets { availableHeight ->
                val isHalfAvailableHeight = bottomSheetPeekHeight >= availableHeight * 2.toDouble() / 3
                if (hasNavBar) {
                    if (bottomSheetPeekHeight != resources.getDimension(R.dimen.BottomNavigationView_Height)
                            .toInt()
                        && (bottomSheetPeekHeight.toDouble() != availableHeight * 0.1
                                || bottomSheetPeekHeight.toDouble() != availableHeight * 0.2) && isHalfAvailableHeight
                    ) {
                        // With a navigation bar, a peek that is too tall becomes half the
                        // available height plus the bar height. For example, 1200 px available and
                        // a 56 px bar give 656.
                        bottomSheetPeekHeight =
                            (resources.getDimension(R.dimen.BottomNavigationView_Height) + availableHeight / 2f).toInt()
                    }
                } else {
                    // Without a navigation bar, a peek that is too tall becomes half the available
                    // height, such as 600 of 1200. A peek of exactly 20% becomes 10%, so 200 of
                    // 1000 becomes 100. Any other peek is kept.
                    bottomSheetPeekHeight =
                        if (bottomSheetPeekHeight != resources.getDimension(R.dimen.BottomNavigationView_Height)
                                .toInt() && (bottomSheetPeekHeight.toDouble() != availableHeight * 0.1
                                    || bottomSheetPeekHeight.toDouble() != availableHeight * 0.2) && isHalfAvailableHeight
                        ) {
                            (availableHeight / 2f).toInt()
                        } else if (bottomSheetPeekHeight.toDouble() == availableHeight * 0.2) {
                            (availableHeight * 0.1).toInt()
                        }
                        else bottomSheetPeekHeight
                }
                // Runs inside the height callback, so the new peek reaches the behaviour only once
                // the available height is known.
                bottomSheetBehaviour.peekHeight = bottomSheetPeekHeight
            }
        }

        // The navigator gets the launchers registered above and uses them for icons, sections and
        // the list chooser.
        navigator = BringItemDetailsNavigator(this, assignIconForActivityResult, assignSectionForActivityResult, listChooserForActivityResult)

        // Empty listener keeps clicks on the sheet from reaching the views behind it
        binding.clItemDetails.setOnClickListener { }

        // The tracker watches the window's decor view and reports scrolling back through
        // onScrolled.
        visibilityTracker = RecyclerViewViewVisibilityTracker(requireActivity().window.decorView, this)
        // The adapter must exist before onStart, which subscribes to its streams.
        itemDetailsAdapter = BringItemDetailsAdapter(requireContext(), visibilityTracker, sponsoredProductTrackingManager, discountsTrackingManager, picasso)


        binding.rvItemDetails.run {
            adapter = itemDetailsAdapter
            // Cells are swapped without item animations. The tracker is added as a scroll
            // listener, which lets visibility tracking follow scrolling.
            disableAnimations()
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            addOnScrollListener(visibilityTracker)
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { rootView, insets ->
            if (!hasNavBar) {
                // Only a sheet without a navigation bar pads its bottom by the system navigation
                // bar inset.
                rootView.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun render(viewState: BringItemDetailsViewState) {
        // The cells count as new when the content mode changes, or when the previous state had no
        // cells and this one has some. The first render with cells always counts as new because
        // currentViewState is null.
        val isNewCells = (viewState.contentMode != currentViewState?.contentMode
                || (currentViewState?.cells.isNullOrEmpty() && viewState.cells.isNotEmpty()))
        itemDetailsAdapter.render(viewState.cells, isNewCells)
        binding.tvItemName.text = viewState.item.name
        currentViewState = viewState
    }

    fun showItemDetails(item: BringItem) {
        // Without a current list uuid, the sheet is not opened and nothing is emitted.
        val bringListUuid = userSettings.bringListUuid ?: return
        val contentMode = ItemDetailsContentMode.ITEM_DETAILS
        // Mode is applied before emitting and expanding, so the sheet opens with ITEM_DETAILS
        // settings: two name lines, hideable and skipping collapse.
        updateBottomSheetMode(contentMode)
        initialOnlySpecifications.accept(ItemDetailsInitialParameters(
            listUuid = bringListUuid,
            item = item,
            contentMode = contentMode
        ))
        bottomSheetBehaviour.expand()
    }

    /**
     * Sends a MoveItemEvent carrying the item's image as PNG bytes when an image URL is set, or
     * null bytes otherwise. A null uuid becomes an empty string. Each path ends by dismissing the
     * progress dialog through requireLifecycleAtLeastStarted.
     */
    fun moveItem(bringItem : BringItem, sourceListUuid : String?) {
        showProgressDialog()
        val itemDetail = currentViewState?.itemDetail
        if (itemDetail?.imageUrl.isNotNullOrBlank()) {
            picasso.load(itemDetail?.imageUrl).into(object: Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    val imageBytes = bitmap?.let {
                        val stream = ByteArrayOutputStream()
                        // Quality 100 is passed, though the PNG format does not use it because it
                        // is lossless.
                        it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        stream.toByteArray()
                    }
                    moveItemEvent.accept(MoveItemEvent(bringItem, imageBytes, sourceListUuid ?: ""))
                    requireLifecycleAtLeastStarted {
                        dismissProgressDialog()
                    }
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    Timber.e(e)
                    // A failed image load still moves the item, just without image bytes.
                    moveItemEvent.accept(MoveItemEvent(bringItem, null, sourceListUuid ?: ""))
                    requireLifecycleAtLeastStarted {
                        dismissProgressDialog()
                    }
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            })
        } else {
            moveItemEvent.accept(MoveItemEvent(bringItem, null, sourceListUuid ?: ""))
            requireLifecycleAtLeastStarted {
                dismissProgressDialog()
            }
        }
    }
    override val moveItemEvent: PublishRelay<MoveItemEvent> = PublishRelay.create()

    fun hideKeyboard() {
        if (view != null) {
            // Only direct children of the RecyclerView are searched, and the first EditText's
            // window token is used to close the keyboard.
            binding.rvItemDetails.children.filterIsInstance<EditText>().firstOrNull()?.also { activeView ->
                Timber.d("hiding keyboard")
                activeView.context.getSystemService(InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(activeView.windowToken, 0)

            }
        }
    }

    private val itemDetailsBottomSheetCallback = object : BringBottomSheetCallback() {

        // Makes sure the full details load is sent once per opening. It is reset when the sheet is
        // hidden.
        private var hasExpanded = false
        // Armed on expand so that sliding the sheet down closes the keyboard only once.
        private var hideKeyboard = false

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Below 0.6 the sheet is less than about 60% open on its way down. The keyboard is
            // hidden there, and then the flag is disarmed.
            if (slideOffset < 0.6 && hideKeyboard) {
                Timber.d("Hide the keyboard $slideOffset")
                this@BringItemDetailsBottomFragment.hideKeyboard()
                hideKeyboard = false
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                        hideKeyboard = true
                        // Once expanded, dragging down skips the collapsed state.
                        bottomSheetBehaviour.skipCollapsed = true
                        if (! hasExpanded) {
                            currentViewState?.run {
                                initialItemDetailsLoad.accept(ItemDetailsInitialParameters(
                                    listUuid = listUuid,
                                    item = item,
                                    contentMode = ItemDetailsContentMode.ITEM_DETAILS
                                ))
                            }
                            hasExpanded = true
                        }
                    // Opened is sent on every expand, even when the load is skipped.
                    BringHomeViewBottomSheetCoordinator.STREAM.onNext(BringBottomSheetEvent.ItemDetail.Opened)
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    hasExpanded = false
                    BringHomeViewBottomSheetCoordinator.STREAM.onNext(BringBottomSheetEvent.ItemDetail.Closed)
                }
                else -> { }
            }
            // The presenter receives every state, including states with no case above.
            bottomSheetStateChanges.accept(newState)
        }
    }

    fun updateBottomSheetMode(contentMode: ItemDetailsContentMode) {
        // Each mode change starts the list at its top.
        binding.rvItemDetails.scrollToPosition(0)
        // ONLY_SPECIFICATIONS shows a one-line name, applies the computed peek and allows the
        // collapsed state. The other modes use two lines, stay hideable and skip collapse.
        if (contentMode == ItemDetailsContentMode.ONLY_SPECIFICATIONS) {
            binding.tvItemName.maxLines = 1
            bottomSheetBehaviour.peekHeight = bottomSheetPeekHeight
            bottomSheetBehaviour.skipCollapsed = false
            return
        }
        binding.tvItemName.maxLines = 2
        bottomSheetBehaviour.isHideable = true
        bottomSheetBehaviour.skipCollapsed = true
    }

    override fun onScrolled(dx: Int) {
        // Scroll values over 20 close the keyboard, but only while the sheet is fully expanded.
        if (dx > 20 && bottomSheetBehaviour.isExpanded()) {
            hideKeyboard()
        }
    }

    override fun onScrollStateChanged(stateChanged: Int) {
        //No operation
    }
}
