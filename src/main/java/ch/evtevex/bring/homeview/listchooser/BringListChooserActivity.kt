/*
 * Activity that shows a list chooser in a swipe-refreshable RecyclerView using the MVI base
 * activity. User actions are emitted as values on four PublishRelays. State comes back through
 * render as a BringListChooserViewState. render rebuilds the adapter cells only when the state
 * sets renderChange, updates the edit menu title and the refresh spinner every time, and then
 * stores the state. Back presses and toolbar clicks read that stored state. The nested
 * DeeplinkIntents object builds a plain intent and a deeplink task stack for this screen.
 */
package ch.evtevex.bring.homeview.listchooser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.common.buildTaskStackForDeeplink
import ch.evtevex.bring.base.common.dip2px
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.homeview.databinding.ActivityListChooserBinding
import ch.evtevex.bring.listthemes.BringSponsoredListsManager
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import javax.inject.Inject

class BringListChooserActivity : BringMviBaseActivity<BringListChooserView, BringListChooserPresenter>(), BringListChooserView, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var sponsoredListsManager: BringSponsoredListsManager

    /**
     * Last state passed to render, null until the first render; back handling and toolbar clicks
     * read it.
     */
    private var currentViewState: BringListChooserViewState? = null

    /**
     * Emits on every resume, so the screen asks for fresh data each time it returns to the
     * foreground.
     */
    private val needsGenericRefreshing = PublishRelay.create<Boolean>()
    /**
     * Emits only from pull-to-refresh through onRefresh.
     */
    private val reloadListContent = PublishRelay.create<Boolean>()
    /**
     * Carries the whole current state when the action item is tapped outside default mode.
     */
    private val saveListOrder = PublishRelay.create<BringListChooserViewState>()
    /**
     * Carries the requested edit mode: the inverse of the current mode from the edit item, or
     * DEFAULT from a back press while editing.
     */
    private val toggleSettingsOverlay = PublishRelay.create<EditMode>()

    /**
     * Stays true until the first scroll to the initial position, then is cleared so later renders
     * keep the user's scroll position.
     */
    private var initialScrollDone = true

    lateinit var adapter: BringListChooserAdapter

    // view binding

    private val viewBinding: ActivityListChooserBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityListChooserBinding.inflate(layoutInflater) }

    // lifecycle

    override fun onBackPressed() {
        // While editing, back only asks to leave edit mode; in any other case, including a null
        // state, the screen closes with the chooser's animations.
        when (currentViewState?.editMode) {
            EditMode.EDITING -> toggleSettingsOverlay.accept(EditMode.DEFAULT)
            else             -> {
                finish()
                overridePendingTransition(R.anim.anim_home_list_chooser_enter, R.anim.anim_home_list_chooser_exit)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        viewBinding.bringSwipeRefreshLayout.setOnRefreshListener(this)
        viewBinding.bringSwipeRefreshLayout.setColorSchemeResources(R.color.bringProgressbar)
        viewBinding.rvListChooser.layoutManager = LinearLayoutManager(this)

        this.adapter = BringListChooserAdapter(this, sponsoredListsManager, picasso)
        viewBinding.rvListChooser.adapter = adapter
        viewBinding.rvListChooser.setHasFixedSize(true)
        viewBinding.rvListChooser.addItemDecoration(
                VerticalSpaceItemDecoration(bottom = 16.dip2px(), top = 24.dip2px())
        )
        // Attaches the adapter's touch helper so its gestures act on this RecyclerView.
        adapter.touchHelper.attachToRecyclerView(viewBinding.rvListChooser)

        viewBinding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menuEdit -> toggleSettingsOverlay.accept(currentViewState!!.editMode.invert())
                R.id.menuAction -> {
                    // In default mode the tap does nothing; the listener still returns true below,
                    // so the click counts as handled either way.
                    if (currentViewState!!.isDefaultMode) {
                        false
                    }
                    else {
                        saveListOrder.accept(currentViewState!!)
                    }
                }
            }
            true
        }
    }

    override fun onRefresh() {
        reloadListContent.accept(true)
    }

    override fun onResume() {
        super.onResume()
        needsGenericRefreshing.accept(true)
    }

    override fun getScreenTrackingName(): String? {
        return null
    }

    // render

    override fun render(viewState: BringListChooserViewState) {
        if (viewState.renderChange) {
            // Drag handling is enabled only when an earlier state exists and its renderChange
            // differs. Because this branch needs renderChange true, that means the previous state
            // had it false.
            val enableDragListener = currentViewState != null && currentViewState!!.renderChange != viewState.renderChange

            val cells = with(viewState) {
                // Cell order is the list cells, then a static cell, then the activator cell; null
                // entries are dropped before rendering.
                listCells + BringStaticCell(2) + listActivatorCell
            }

            adapter.render(cells.filterNotNull(), enableDragListener) {
                // Scrolls at most once, and only if the initial position is past index 2. For
                // example, 5 scrolls once, while 2 never scrolls.
                if (this.initialScrollDone && viewState.initialPosition > 2) {
                    this.initialScrollDone = false
                    this.viewBinding.rvListChooser.scrollToPosition(viewState.initialPosition)
                }
            }
        }

        viewBinding.toolbar.menu.findItem(R.id.menuEdit)?.setTitle(when (viewState.editMode) {
                                                                       EditMode.DEFAULT -> R.string.TEMPLATE_STREAM_ACTIONS_EDIT
                                                                       EditMode.EDITING -> R.string.ACTION_DONE
                                                                   })

        // The spinner follows the state, so a pull-to-refresh stops spinning only when a later
        // state has isLoading false.
        viewBinding.bringSwipeRefreshLayout.isRefreshing = viewState.isLoading
        // Stored last, so the checks above still compare against the previous state.
        this.currentViewState = viewState
    }

    object DeeplinkIntents {

        @JvmStatic
        @BringInternalDeeplink
        fun intentForInternalBringListChooserActivity(context: Context): Intent {
            return Intent(context, BringListChooserActivity::class.java)
        }

        @JvmStatic
        @BringDeeplink
        fun taskStackForBringListChooserActivity(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringListChooserActivity::class.java)
        }
    }
}
