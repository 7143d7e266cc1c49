/*
 * Shows the discounts of one provider in a grid and turns user input into relay events. onCreate
 * builds the adapter and hands it the same relays this view exposes, so taps in list cells flow
 * out as assign, info and reload events. onStart sends the initial load and merges adapter reload
 * requests with swipe-to-refresh gestures into reloadDiscounts. Info events open a details dialog.
 * render stops the refresh spinner and passes the new cells to the adapter.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.discounts.ui.providerlanding.SelectedDiscountType
import android.os.Bundle
import android.view.View

import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.base.views.dialog.BringDialogWithoutButtons
import ch.evtevex.bring.base.views.dialog.BringProgressDialogBuilder
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ActivityDiscountDetailViewBinding
import ch.evtevex.bring.discounts.ui.BringDiscountDetailsDialog
import ch.evtevex.bring.discounts.ui.common.BringDiscountsViewDecorator
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import ch.evtevex.common.presentation.InsetApplyMode

import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class BringDiscountDetailedViewActivity : BringMviBaseActivity<BringDiscountDetailedView, BringDiscountDetailedViewPresenter>(), BringDiscountDetailedView {

  override val screenTrackingName: String = "BringDiscountDetailedView"

  @Inject
  lateinit var discountsTrackingManger: BringDiscountsTrackingManager
  
  @Inject
  lateinit var picasso: Picasso
  
  /**
   * Provider and discount type passed by the provider landing page. This is null when the intent
   * has no provider id; in that case nothing loads and refresh is never wired.
   */
  private val dataFromProviderLanding: BringDiscountDetailedViewParameter? by lazy {
    // A missing type extra falls back to the ordinal of CURRENT_DISCOUNTS. An ordinal outside the
    // entries range throws when indexing.
    intent.getStringExtra("SelectedProviderId")?.let { providerId ->
      BringDiscountDetailedViewParameter(
        providerId,
        SelectedDiscountType.entries[intent.getIntExtra("SelectedDiscountType", SelectedDiscountType.CURRENT_DISCOUNTS.ordinal)]
      )
    }
  }

  private lateinit var adapter: BringDiscountDetailedViewAdapter
  private lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

  /**
   * Skips synchronization. The binding is first touched by setContentView in onCreate.
   */
  private val viewBinding: ActivityDiscountDetailViewBinding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityDiscountDetailViewBinding.inflate(layoutInflater)
  }

  /**
   * Only the emission matters, not its Boolean value. The adapter pushes into it, and onStart
   * merges it with swipe gestures to trigger a reload.
   */
  private val reloadListContent: PublishRelay<Boolean> = PublishRelay.create()
  
  override val assignDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent> = PublishRelay.create()
  /**
   * Kept private because this activity consumes it itself to open the details dialog, rather than
   * passing it on through the view interface.
   */
  private val viewDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent> = PublishRelay.create()
  
  override val loadDiscounts: PublishRelay<BringDiscountDetailedViewParameter> = PublishRelay.create()
  override val reloadDiscounts: PublishRelay<BringDiscountDetailedViewParameter> = PublishRelay.create()
  

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(viewBinding.rootView)
    setToolbar(R.string.DISCOUNT_SECTION_MATCHING_OFFERS_TITLE)
    // The same column count feeds both the decorator and the GridLayoutManager, so the spacing
    // math matches the real number of columns.
    val gridLyfeSpanCount = resources.getInteger(R.integer.bring_discount_column_count)

    @Suppress("ForbiddenMethodCall")
    visibilityTracker = RecyclerViewViewVisibilityTracker(window.decorView)
    adapter = BringDiscountDetailedViewAdapter(this, picasso, assignDiscountEvent, viewDiscountInfoEvent, reloadListContent, discountsTrackingManger, visibilityTracker)
    viewBinding.rvDiscount.adapter = adapter
    // Adds 4dp spacing for grid items of the pantry view holder type, while state cells are laid
    // out at full width.
    viewBinding.rvDiscount.addItemDecoration(BringDiscountsViewDecorator(gridLyfeSpanCount, dip2px(4f),
      itemViewHolders = setOf(BringDiscountsDetailedViewPantryViewHolder::class.java),
      fullWidthViewHolder = setOf(BringSimpleStateViewHolder::class.java)
    ))
    // Scroll events update the tracker, whose tracking stream is started in onStart.
    viewBinding.rvDiscount.addOnScrollListener(visibilityTracker)
    viewBinding.rvDiscount.layoutManager = GridLayoutManager(this, gridLyfeSpanCount)


    //window insets
    viewBinding.appbar.toolbar.applySystemInset(this)
    // Bottom inset padding lets the last grid row scroll clear of the navigation bar.
    viewBinding.rvDiscount.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
    //window insets end
  }

  override fun onStart() {
    super.onStart()

    // Both handlers are empty, so emissions and errors from tracking are ignored. The disposable
    // is kept with the activity's others.
    addDisposable(visibilityTracker.startTracking().subscribe({}, {}))

    // Runs on every onStart, so returning to the screen loads the discounts again.
    dataFromProviderLanding?.let { loadDiscounts.accept(it) }
    dataFromProviderLanding?.let {
      addDisposable(
        Observable.merge(reloadListContent, viewBinding.discountSwipeRefreshLayout.refreshes().map { true })
          .debounce(200L, TimeUnit.MILLISECONDS)
          .map { dataFromProviderLanding!! }
          .subscribe(reloadDiscounts)
      )
    }

    // view detailed discount info
    addDisposable(
      viewDiscountInfoEvent.debounce(200L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { event ->
          BringDiscountDetailsDialog.newInstance(event.discount, event.bringItem, event.currentStatus, event.providerLogoUrl,
            event.showCurrencySymbol, event.currency, event.launchedFromCellType
          ).show(supportFragmentManager)
        }
        .subscribe()
    )
  }

  override fun render(viewState: BringDiscountDetailedViewViewState) {
    Timber.i("rendering $viewState")
    // Cleared on every render, whatever state arrives, so the spinner stops once any result is
    // shown.
    viewBinding.discountSwipeRefreshLayout.isRefreshing = false
    viewBinding.rvDiscount.visibility = View.VISIBLE
    // The callback posts the invalidation to the RecyclerView's queue, so spacing is recomputed
    // after the adapter has applied the new cells.
    adapter.render(viewState.cells) { viewBinding.rvDiscount.post { viewBinding.rvDiscount.invalidateItemDecorations() } }
  }
}
