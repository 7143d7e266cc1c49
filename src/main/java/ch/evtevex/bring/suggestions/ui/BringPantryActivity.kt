/*
 * Shows pantry predictions in a grid and exposes each user action as an observable intent, with
 * the injected presenter returned through createPresenter and each state drawn by render. onCreate
 * builds the adapter, grid layout and dividers, and it must run before render, onStart or the
 * intent methods because they all read pantryAdapter or look up views. Tapping an item's actions
 * opens a chain of up to three dialogs (action list, good/bad feedback, bad-feedback reasons), and
 * each final choice is pushed into a PublishSubject that the matching intent method returns. The
 * dialog field holds whichever dialog was shown last, so onPause can dismiss it.
 */
package ch.evtevex.bring.suggestions.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import ch.evtevex.bring.base.activities.base.BringMviBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.dialog.BringMaterialSimpleListAdapter
import ch.evtevex.bring.base.views.dialog.BringMaterialSimpleListItem
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.intro.activities.BringIntroActivity
import ch.evtevex.bring.R
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.base.recyclerview.decorators.GridDividerDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class BringPantryActivity : BringMviBaseActivity<BringPantryView, BringPantryPresenter>(), BringPantryView {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pantryAdapter: BringPantryAdapter

    @Inject
    lateinit var bringIconLoader: BringIconLoader

    @Inject
    lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    @Inject
    lateinit var localizationSystem: BringLocalizationSystem

    /**
     * Handed back unchanged by createPresenter, so the base activity works with this injected
     * instance instead of creating its own.
     */
    @Inject
    lateinit var presenter: BringPantryPresenter

    @Inject
    internal lateinit var userBehaviourTracker: BringUserBehaviourTracker

    @Inject
    lateinit var userSettings: BringUserSettings

    override val screenTrackingName = "/PantryView"

    /**
     * Dialog callbacks feed these subjects; a PublishSubject only delivers to observers subscribed
     * at that moment, so a choice made while nothing is subscribed is dropped.
     */
    private val hideIntent = PublishSubject.create<BringPantryItemViewModel>()
    private val dontShowAgainIntent = PublishSubject.create<BringPantryItemViewModel>()
    private val thumbsUpIntent = PublishSubject.create<BringPantryItemViewModel>()
    private val thumbsDownIntent = PublishSubject.create<BadFeedbackEvent>()

    private val okShownIntent = PublishSubject.create<Boolean>()

    /**
     * Runs for every state, including Error, so the refresh spinner and list visibility are reset
     * whatever the outcome.
     */
    override fun render(viewState: BringPantryViewState) {
        Timber.i("rendering %s", viewState)

        // A pull-to-refresh starts the spinner, and nothing else here stops it, so any rendered
        // state ends it.
        findViewById<SwipeRefreshLayout>(R.id.pantrySwipeRefreshLayout)!!.isRefreshing = false
        findViewById<RecyclerView>(R.id.rvPantryView).visibility = View.VISIBLE

        pantryAdapter.render(viewState)

        if (viewState is Error) {
            showGenericErrorToast(this)
        }

        // Item offsets are recomputed now and again 50 ms later on the view's message queue, after
        // the layout that follows the adapter update.
        findViewById<RecyclerView>(R.id.rvPantryView).invalidateItemDecorations()
        findViewById<RecyclerView>(R.id.rvPantryView).postDelayed({ findViewById<RecyclerView>(R.id.rvPantryView).invalidateItemDecorations() }, 50)
    }

    /**
     * When shouldShowIntro returns false the intro activity opens and is marked as shown. Only the
     * other branch subscribes to item-action taps, so after a start that launches the intro, taps
     * open no dialog until a later onStart.
     */
    override fun onStart() {
        super.onStart()

        if (!presenter.shouldShowIntro()) {
            showPantryIntro()
            userSettings.markPantryViewIntroAsShown()
        } else {
            addDisposable(pantryAdapter.itemActionsClicked
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { pantryItem -> showPredictionDialog(pantryItem) })
        }
    }

    /**
     * Indices in the callback follow the order of the add calls below: 0 hide, 1 feedback, 2
     * unsubscribe. Reordering the items means updating the when branches too.
     */
    private fun showPredictionDialog(itemModel: BringPantryItemViewModel) {

        val callback = object : BringMaterialSimpleListAdapter.Callback {
            override fun onMaterialListItemSelected(index: Int, item: BringMaterialSimpleListItem) {
                // Dismissing first lets a follow-up dialog take over the dialog field without
                // leaving this one on screen.
                dialog?.dismiss()
                when (index) {
                    0 -> hideIntent.onNext(itemModel)
                    1 -> showGoodBadDialog(itemModel)
                    2 -> dontShowAgainIntent.onNext(itemModel)
                }
            }
        }

        val actionsListAdapter = BringMaterialSimpleListAdapter(callback)
        actionsListAdapter.add(listItem(R.string.PANTRY_VIEW_ITEM_ACTION_HIDE, R.drawable.ic_bring_pantry_hide_white))
        actionsListAdapter.add(listItem(R.string.PANTRY_VIEW_ITEM_ACTION_FEEDBACK, R.drawable.ic_bring_pantry_feedback_white))
        actionsListAdapter.add(listItem(R.string.PANTRY_VIEW_ITEM_ACTION_UNSUBSCRIBE, R.drawable.ic_bring_pantry_unsubscribe_white, R.color.bring_red))

        // Stored so onPause can dismiss it.
        dialog = MaterialDialog(this)
                .negativeButton(R.string.CANCEL)
                .customListAdapter(actionsListAdapter, null)
                .apply { show() }
    }

    /**
     * Holds only the most recently shown dialog, because every show method overwrites it.
     */
    private var dialog: MaterialDialog? = null

    /**
     * contentColor defaults to the primary text colour; the unsubscribe entry passes red instead.
     * The !! throws if the icon resource cannot be created as a vector drawable.
     */
    private fun listItem(content: Int, icon: Int, contentColor: Int = R.color.textcolor_primary) = BringMaterialSimpleListItem(
            icon = VectorDrawableCompat.create(resources, icon, null)!!,
            content = getString(content),
            contentColor = ContextCompat.getColor(this, contentColor),
            backgroundColor = ContextCompat.getColor(this, R.color.popup_background))

    override fun thumbsUpIntent(): Observable<BringPantryItemViewModel> {
        return thumbsUpIntent
    }

    override fun thumbsDownIntent(): Observable<BadFeedbackEvent> {
        return thumbsDownIntent
    }

    /**
     * Index 0 emits a thumbs-up for the item; index 1 opens the reason list.
     */
    private fun showGoodBadDialog(itemModel: BringPantryItemViewModel) {
        val callback = object : BringMaterialSimpleListAdapter.Callback {
            override fun onMaterialListItemSelected(index: Int, item: BringMaterialSimpleListItem) {
                dialog?.dismiss()
                when (index) {
                    0 -> thumbsUpIntent.onNext(itemModel)
                    1 -> showThumbsDownDialog(itemModel)
                }
            }
        }

        val feedbackListAdapter = BringMaterialSimpleListAdapter(callback)
        feedbackListAdapter.add(listItem(R.string.PANTRY_VIEW_ITEM_ACTION_GIVE_FEEDBACK_GOOD, R.drawable.ic_bring_prediction_thumb_up))
        feedbackListAdapter.add(listItem(R.string.PANTRY_VIEW_ITEM_ACTION_GIVE_FEEDBACK_BAD, R.drawable.ic_bring_prediction_thumb_down))

        dialog = MaterialDialog(this)
                .title(R.string.PANTRY_VIEW_ITEM_ACTION_GIVE_FEEDBACK_TITLE)
                .negativeButton(R.string.CANCEL)
                .customListAdapter(feedbackListAdapter, null)
                .apply { show() }
    }

    /**
     * The reasons come from a string array resource, and the chosen position is wrapped with the
     * item; picking the third entry emits BadFeedbackEvent(2, itemModel).
     */
    private fun showThumbsDownDialog(itemModel: BringPantryItemViewModel) {
        dialog = MaterialDialog(this)
                .title(R.string.PANTRY_VIEW_ITEM_ACTION_GIVE_FEEDBACK_BAD_TITLE)
                .negativeButton(R.string.CANCEL)
                .listItems(res = R.array.PANTRY_VIEW_DIALOG_LEVEL_THREE) { _, index, _ ->
                    thumbsDownIntent.onNext(BadFeedbackEvent(index, itemModel))
                }
                .apply { show() }
    }

    private fun showPantryIntro() {
        startActivity(BringIntroActivity.getIntroIntent(this, BringIntroActivity.IntroMode.INTRO_PANTRY))
    }

    /**
     * Emits true once immediately to trigger the first load, then true for each pull-to-refresh
     * and each adapter reload request. The inner merge is typed Any so streams of different
     * element types can be combined before being mapped to true. Because of share(), subscribers
     * use one upstream subscription, and the initial true goes out as soon as the first subscriber
     * connects, so a second concurrent subscriber misses it.
     */
    override fun loadPantryIntent(): Observable<Boolean> {
        return Observable.merge<Boolean>(
                Observable.just(true).doOnComplete { Timber.d("loading pantry completed") },
                Observable.merge<Any>(
                        findViewById<SwipeRefreshLayout>(R.id.pantrySwipeRefreshLayout)!!.refreshes().doOnNext { Timber.d("refreshing pantry view") },
                        pantryAdapter.reloadPantryIntent).map { true }).share()
    }

    /**
     * doOnNext sits after share(), so the tracking call and the snackbar run once for each
     * subscriber of the returned stream.
     */
    override fun selectPantryItemIntent(): Observable<BringPantryItemViewModel> {
        return pantryAdapter
                .itemClicked
                .share()
                .doOnNext {
                    userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.PredictionsEvent.AddedItemPrediction)

                    // Anchored on the coordinator layout with a dark background, naming the item
                    // that was added.
                    Snackbar.make(findViewById<CoordinatorLayout>(R.id.clPantryView)!!, getString(R.string.PANTRY_VIEW_ADDED_TO_LIST, it.itemName), Snackbar.LENGTH_SHORT).apply {
                        view.setBackgroundColor(ContextCompat.getColor(this@BringPantryActivity, R.color.bring_black_dark_dark))
                        show()
                    }
                }
    }

    override fun okShownIntent(): Observable<Boolean> {
        return okShownIntent
    }

    override fun hideIntent(): Observable<BringPantryItemViewModel> {
        return hideIntent
                .doOnNext { Timber.d("activity hideIntent") }
                .share()
    }

    override fun unsubscribeIntent(): Observable<BringPantryItemViewModel> {
        // Fed by the third entry of the action dialog.
        return dontShowAgainIntent.share()
    }

    override fun createPresenter(): BringPantryPresenter {
        return presenter
    }

    /** Standard activity lifecycle.  */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The toolbar uses a close icon as its up indicator.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bring_pantry)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getText(R.string.PANTRY_VIEW_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.bring_ic_close_white)

        // Read from resources so the column count can differ between configurations; the adapter,
        // divider and layout manager all receive the same value.
        val columnCount = this.resources.getInteger(R.integer.bring_column_count)

        pantryAdapter = BringPantryAdapter(this, columnCount, bringIconLoader, localizationSystem)
        findViewById<RecyclerView>(R.id.rvPantryView).adapter = pantryAdapter

        // Dividers of 1.5 dp, converted to pixels, are applied only to BringPantryItemViewHolder
        // rows, so other row types get none.
        findViewById<RecyclerView>(R.id.rvPantryView).addItemDecoration(
                GridDividerDecoration(
                        insets = 1.5f.dip2px(),
                        columnCount = columnCount,
                        includedViewHolders = setOf(BringPantryItemViewHolder::class.java)
                )
        )

        val layoutManager = GridLayoutManager(this, columnCount)
        // With columnCount 3, type-2 items sit three to a row, while any other item takes all 3
        // spans on its own row. The constant 2 must match the view type that the adapter uses for
        // single cells.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 2 takes a single cell, every other type spans the full row
                return if (pantryAdapter.getItemViewType(position) == 2) 1 else columnCount
            }
        }
        findViewById<RecyclerView>(R.id.rvPantryView).layoutManager = layoutManager
    }

    /** Inflates the pantry view menu.  */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.bring_pantry_view_menu, menu)
        return true
    }

    /**
     * Only the intro entry is handled; every other id, including home/up, returns false and is
     * left unconsumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.showPantryIntro -> {
                showPantryIntro()
                googleAnalyticsTracker.trackInsightsEvent("PantryView", BringGoogleAnalyticsTracker.PANTRY_VIEW.START_INTRO)
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes any open action or feedback dialog, so a selection that was not finished before
        // pausing is discarded.
        dialog?.dismiss()
    }

    /**
     * intentForDeepLinkMethod builds a TaskStackBuilder through buildTaskStackForDeeplink for
     * deep-link launches, while intentForDeepLinkMethodInternal returns a bare explicit intent and
     * adds no back stack.
     */
    object DeeplinkIntents {

        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringPantryActivity::class.java)
        }

        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            return Intent(context, BringPantryActivity::class.java)
        }
    }
}
