/*
 * Screen that lets the user pick an icon for the item named by the ITEM_KEY extra, then returns
 * the chosen icon key as the activity result. It follows the MVI base: user actions go out through
 * relays and adapter observables (initial load, search text, item and section taps, reset), and
 * new states come back through render. render stores the latest state in currentViewState. Item
 * taps, the reset action and the returned result all read that state, so none of them do anything
 * before the first render.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.base.model.overrideEnterPendingTransition
import ch.evtevex.bring.base.model.overrideExitPendingTransition
import ch.evtevex.bring.base.recyclerview.decorators.GridDividerDecoration
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.homeview.common.layoutmananger.BringItemGridLayoutManager
import ch.evtevex.bring.itemdetails.databinding.ActivityBringAssignIconBinding
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import ch.evtevex.common.presentation.InsetApplyMode
import com.jakewharton.rxbinding4.widget.textChanges
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringAssignIconActivity : BringMviBaseActivity<BringAssignIconView, BringAssignIconPresenter>(), BringAssignIconView {

    override val screenTrackingName = "/AssignIconView"

    override val resetIconIntent: PublishRelay<BringAssignIconViewState> = PublishRelay.create()
    override val initialLoad: PublishRelay<AssignIconIntentParams> = PublishRelay.create()
    override val searchIntent: PublishRelay<String> = PublishRelay.create()

    /**
     * Taps are dropped until a state has been rendered. Each later tap is paired with the state
     * current at that moment, so the filter is what guards the `!!`.
     */
    override val selectItemIntent: Observable<Pair<BringAssignIconViewState, BringItem>>
        get() = bringAssignItemAdapter.onItemClicked.filter { currentViewState != null }.map { Pair(currentViewState!!, it.item) }

    override val selectSectionIntent
        get() = bringAssignItemAdapter.onSectionClicked

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var iconLoader: BringIconLoader

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringAssignIconBinding.inflate(layoutInflater) }

    private lateinit var bringAssignItemAdapter: BringAssignItemAdapter
    private var navigationBackwardPresentationOption: NavigationBackwardPresentationOption = NavigationBackwardPresentationOption.BACK
    /**
     * Null until the first render. While it is null, back and up finish without setting a result,
     * and reset is ignored.
     */
    private var currentViewState: BringAssignIconViewState? = null
    /**
     * Read once from resources. The same count feeds the divider decoration, the grid layout
     * manager and the initial load parameters, so all three agree on the grid width.
     */
    private var columnCount: Int = 0

    /**
     * Back goes through the same path as the toolbar up button, so both return the current
     * selection.
     */
    override fun onBackPressed() {
        setResultAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Main screen setup
        setContentView(viewBinding)

        // Toolbar setup
        navigationBackwardPresentationOption = NavigationBackwardPresentationOption.getExtraFrom(intent, navigationBackwardPresentationOption)
        overrideEnterPendingTransition(navigationBackwardPresentationOption)
        setToolbar(R.string.ASSIGN_ICON, navigationBackwardPresentationOption.drawable)

        // A missing or blank key ends the screen before the adapter is built. No state exists yet,
        // so no result is set.
        val itemKey = intent.getStringExtra("ITEM_KEY")
        if (itemKey.isNullOrBlank()) {
            setResultAndFinish()
            return
        }

        // setup the adapter containing the icons
        bringAssignItemAdapter = BringAssignItemAdapter(iconLoader)

        // init recycler view
        columnCount = resources.getInteger(R.integer.bring_column_count)
        viewBinding.selectItemRecyclerView.run {
            adapter = bringAssignItemAdapter

            addItemDecoration(AssignItemSectionDecorator(this@BringAssignIconActivity))
            addItemDecoration(
                GridDividerDecoration(
                    dip2px(1.5f),
                    columnCount,
                    setOf(BringAssignItemAdapter.AssignBringItemViewHolder::class.java)
                )
            )
            disableAnimations()
            setHasFixedSize(true)
            layoutManager = BringItemGridLayoutManager(this@BringAssignIconActivity, bringAssignItemAdapter, columnCount, setOf(BringAssignViewType.ITEM))
        }

        // The keyboard's action key only hides the soft keyboard and consumes the event. Searching
        // is driven by text changes subscribed in onStart, not by this key.
        viewBinding.selectItemSearch.setOnEditorActionListener { view, _, _ ->
            val inputManager = view.context?.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
            return@setOnEditorActionListener true
        }

        //Initial load the view with it's params
        requireLifecycleAtLeastStarted {
            // selectOnly defaults to false. When the intent has no listUuid extra, the list UUID
            // falls back to the one stored in the user settings.
            val selectOnly = intent.getBooleanExtra("selectOnly", false)
            val listUuid: String? = intent.getStringExtra("listUuid") ?: userSettings.nordaDexListUuid()
            initialLoad.accept(
                AssignIconIntentParams(
                    columnCount = columnCount,
                    itemKey = itemKey,
                    listUuid = listUuid,
                    selectOnly = selectOnly
                )
            )
        }

        viewBinding.toolbar.applySystemInset(this)
        viewBinding.selectItemRecyclerView.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bring_assign_icon_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResultAndFinish()
                return true
            }
            R.id.menuResetIcon -> {
                currentViewState?.let { resetIconIntent.accept(it) }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // skipInitialValue stops the current field text from being sent as a search each time the
        // subscription starts in onStart. Every later edit is forwarded as a plain string.
        addDisposable(
            viewBinding.selectItemSearch.textChanges()
                .skipInitialValue()
                .subscribe { searchIntent.accept(it.toString()) }
        )
    }

    override fun render(viewState: BringAssignIconViewState) {
        bringAssignItemAdapter.render(viewState.cells, viewState.skipDiffing)

        // When the state says no search is active but the field still holds text, the field is
        // cleared and the keyboard hidden. Clearing the text fires a text change while the onStart
        // subscription is live, so an empty string goes out on searchIntent.
        if (!viewState.searching && !viewBinding.selectItemSearch.text.isNullOrBlank()) {
            viewBinding.selectItemSearch.setText("")
            val inputManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.hideSoftInputFromWindow(viewBinding.selectItemRecyclerView.windowToken, 0)
        }

        iconLoader.loadIconIgnoreItemDetailsInto(viewState.selectedIconKey, viewBinding.ivBringItemIcon)
        viewBinding.tvBringItemName.text = viewState.selectedName

        // Saved last, after the view is updated, for use by item taps, reset and
        // setResultAndFinish.
        currentViewState = viewState
    }

    private fun setResultAndFinish() {
        currentViewState?.let { viewState ->
            val selectedIconKey = viewState.selectedIconKey
            val returnIntent = Intent()

            // The comparison ignores case. For example, a default key "Milk" with a selected key
            // "milk" returns an empty ICON_KEY instead of the key itself.
            if (selectedIconKey.equals(viewState.defaultIconKey, true)) {
                returnIntent.putExtra("ICON_KEY", "")
            } else {
                returnIntent.putExtra("ICON_KEY", selectedIconKey)
            }
            setResult(RESULT_OK, returnIntent)
        }

        // The exit transition is applied after finish, using the same presentation option that
        // chose the enter transition and toolbar icon in onCreate.
        finish()
        overrideExitPendingTransition(navigationBackwardPresentationOption)
    }

    object DeeplinkIntents {

        /**
         * External deep link entry. It builds a task stack for this activity instead of a single
         * intent.
         */
        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringAssignIconActivity::class.java)
        }

        /**
         * Internal entry that returns a bare intent with no extras. The caller must add ITEM_KEY,
         * or onCreate finishes at once.
         */
        @InternalDeeplink
        @JvmStatic
        fun intentForInternalDeepLinkMethod(context: Context): Intent {
            return Intent(context, BringAssignIconActivity::class.java)
        }
    }
}
