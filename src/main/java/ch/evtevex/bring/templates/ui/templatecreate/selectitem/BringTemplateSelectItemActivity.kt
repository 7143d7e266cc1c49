/*
 * Shows a searchable grid of items for picking a template's ingredients, either the main or the
 * stock group, and returns the picked list to the caller. The starting list comes from saved state
 * or the launching intent, and is handed to the presenter once through initWithIngredientMode in
 * onStart. The presenter answers through render, which replaces the local list with the view
 * state's selected items. Long-pressing an item opens a detail screen, whose edited item flows
 * back through itemDetailsUpdated. Saving or pressing back writes the current list into the result
 * intent and closes.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.extensions.disableAnimations
import ch.evtevex.bring.base.recyclerview.decorators.GridDividerDecoration
import ch.evtevex.bring.base.views.RoundedBackgroundSpan
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.layoutmananger.BringItemGridLayoutManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.databinding.ActivityBringTemplateSelectItemBinding
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.templatecreate.TemplateSelectItemViewHolder
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.BringTemplateItemDetailActivity
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

class BringTemplateSelectItemActivity :
        BringMviBaseActivity<BringTemplateSelectItemView, BringTemplateSelectItemPresenter>(),
        BringTemplateSelectItemView {

    @Inject
    internal lateinit var bringIconLoader: BringIconLoader

    @Inject
    lateinit var userSettings: BringUserSettings

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the binding must first be touched on
     * the main thread, which setContentView in onCreate does.
     */
    private val viewBinding: ActivityBringTemplateSelectItemBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringTemplateSelectItemBinding.inflate(layoutInflater)
    }

    /**
     * Holds the selection as last rendered. It is what onSaveInstanceState and
     * saveSelectedItemsAndFinish write out, so it must be kept up to date by render.
     */
    private var ingredients: List<TemplateItemViewModel> = emptyList()

    /**
     * True only while render runs. The search intents drop events emitted in that window, so text
     * that render itself sets, such as the cleared search field, is not fed back to the presenter
     * as user input.
     */
    var rendering: Boolean = false

    /**
     * This is lazy because bringIconLoader and userSettings are injected, which has not happened when
     * the field is initialised.
     */
    private val bringSelectItemAdapter: BringSelectItemAdapter by lazy {
        BringSelectItemAdapter(
                bringIconLoader = bringIconLoader,
                userSettings = userSettings
        )
    }

    /**
     * Read from the launching intent and false when the extra is absent, which picks the stock
     * title and is echoed back in the result.
     */
    private val forMainIngredient: Boolean by lazy { intent.getBooleanExtra("forMainIngredient", false) }

    override fun itemSelectedIntent() = bringSelectItemAdapter.bringItemClicked

    /**
     * Registered while fields are initialised, because the activity result API requires
     * registration before the activity is created.
     */
    private val onActivityResultCallback: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data != null) {
                // The typed getParcelableExtra overload exists only from API 33. Older versions
                // use the untyped call, and the safe cast turns any other type into null.
                val templateItemViewModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("CHANGED_ITEM_DETAILS", TemplateItemViewModel::class.java)
                } else {
                    data.getParcelableExtra<Parcelable>("CHANGED_ITEM_DETAILS") as? TemplateItemViewModel
                }
                if (templateItemViewModel != null) {
                    // Goes through requireLifecycleAtLeastStarted before the edited item is pushed
                    // to the presenter through itemDetailsUpdated.
                    requireLifecycleAtLeastStarted { itemDetailsUpdated.onNext(templateItemViewModel) }
                }
            }
        }
    }

    /**
     * Back saves the selection, unlike the toolbar home button, which returns RESULT_CANCELED.
     */
    override fun onBackPressed() = saveSelectedItemsAndFinish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)

        // Restored so that a recreated activity does not send the ingredients to the presenter a
        // second time in onStart.
        consumedIntent = savedInstanceState?.getBoolean("consumedIntent") ?: false

        // Saved state is preferred over the intent extras, because it holds the selection as last
        // rendered rather than the original input.
        val bundle = savedInstanceState ?: intent.extras
        var restoredIngredients: List<TemplateItemViewModel> = emptyList()
        if (bundle != null && bundle.containsKey(EXTRA_INGREDIENTS)) {
            // Unreadable ingredients fall back to an empty list
            try {
                val parcelableArrayList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelableArrayList(EXTRA_INGREDIENTS, TemplateItemViewModel::class.java)
                } else {
                    bundle.getParcelableArrayList<TemplateItemViewModel>(EXTRA_INGREDIENTS)
                }
                if (parcelableArrayList != null) {
                    restoredIngredients = parcelableArrayList.toList()
                }
            } catch (e: Throwable) {
            }
        }
        // With no ingredients entry, a null list, or a read that throws, this stays the empty
        // list.
        ingredients = restoredIngredients

        setToolbar(
                if (forMainIngredient) R.string.TEMPLATE_CREATE_SELECT_ITEM_MANDATORY_TITLE else R.string.TEMPLATE_CREATE_SELECT_ITEM_STOCK_TITLE,
                R.drawable.ic_close
        )

        val columnCount = resources.getInteger(R.integer.bring_column_count)
        viewBinding.selectItemRecyclerView.adapter = bringSelectItemAdapter
        // The divider is 1.5 dp converted to pixels and uses the same column count as the grid.
        viewBinding.selectItemRecyclerView.addItemDecoration(GridDividerDecoration(1.5f.dip2px(), columnCount, setOf(TemplateSelectItemViewHolder::class.java)))
        viewBinding.selectItemRecyclerView.addItemDecoration(BringSelectItemDecoration(this))
        viewBinding.selectItemRecyclerView.disableAnimations()
        // The layout manager is given the adapter and the BRING_ITEM view type.
        viewBinding.selectItemRecyclerView.layoutManager = BringItemGridLayoutManager(this, bringSelectItemAdapter, setOf(BringSelectItemViewType.BRING_ITEM))
        viewBinding.selectItemRecyclerView.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
        viewBinding.toolbar.applySystemInset(this)

        requireLifecycleAtLeastStarted {
            viewBinding.selectItemSearch.requestFocus()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bring_template_select_item_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId

        // The home id belongs to the close icon set in setToolbar, so this path discards any
        // changes.
        if (itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }

        if (itemId == R.id.menuSaveSelectedItems) {
            saveSelectedItemsAndFinish()
            // The keyboard is hidden after finish has been requested, so it does not linger while
            // the screen closes.
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(viewBinding.selectItemSearch.windowToken, 0)
            return true
        }
        return false
    }

    private fun saveSelectedItemsAndFinish() {
        val returnIntent = Intent()
        // Copied into an ArrayList because the parcelable list extra API takes that concrete type.
        returnIntent.putParcelableArrayListExtra(EXTRA_INGREDIENTS, ArrayList(ingredients))
        // Tells the caller which ingredient group the returned list replaces.
        returnIntent.putExtra("isMandatoryIngredientsChangeIntent", forMainIngredient)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("consumedIntent", consumedIntent)
        outState.putParcelableArrayList(EXTRA_INGREDIENTS, ArrayList(ingredients))
    }

    override val itemDetailsUpdated: PublishSubject<TemplateItemViewModel> = PublishSubject.create()

    override fun onStart() {
        super.onStart()

        // Subscribed in onStart and registered through addDisposable, so the subscription is tied
        // to that base-class bookkeeping.
        val longPressDisposable = bringSelectItemAdapter.bringItemLongPressed
                .subscribe({

                    val editPropertiesIntent =
                            Intent(this@BringTemplateSelectItemActivity, BringTemplateItemDetailActivity::class.java).apply {
                                putExtra("templateItemDetailMode", 1)
                                putExtra("bringListUuid", userSettings.bringListUuid)
                                putExtra("templateItemViewModel", it)
                            }
                    // The detail screen's result arrives in onActivityResultCallback above.
                    onActivityResultCallback.launch(editPropertiesIntent)

                })
        addDisposable(longPressDisposable)

        val renderingDoneDisposable = bringSelectItemAdapter.renderingDone
                .subscribe {
                    // Decorations depend on the rendered items, so they are recomputed once the
                    // adapter reports it has finished.
                    viewBinding.selectItemRecyclerView.invalidateItemDecorations()
                }
        addDisposable(renderingDoneDisposable)

        // The presenter is attached by super.onStart(), so it receives the ingredients passed in;
        // they are handed over once, a restarted screen keeps the presenter's state.
        if (!consumedIntent) {
            consumedIntent = true
            // Example: on first start with three ingredients passed in, the presenter receives
            // those three and the flag becomes true. A later onStart sends nothing.
            initWithIngredientMode.onNext(TemplateIngredientsIntentData(ingredients, forMainIngredient))
        }
    }

    override val initWithIngredientMode: PublishSubject<TemplateIngredientsIntentData> = PublishSubject.create()

    override val screenTrackingName: String = "/TemplateSelectItem"

    override fun render(viewState: SelectItemViewState) {
        Timber.d("renderIngredientsSection() called with: selectItemViewState =[iewState]")

        rendering = true

        // The adapter is rendered before the decorations are invalidated, so the decorations see
        // the new items.
        bringSelectItemAdapter.render(viewState)
        viewBinding.selectItemRecyclerView.invalidateItemDecorations()
        // Invalidated a second time 50 ms later, so decorations are redrawn again once the new
        // items have been laid out.
        viewBinding.selectItemRecyclerView.postDelayed(
                { viewBinding.selectItemRecyclerView.invalidateItemDecorations() },
                50)
        // Outside search mode the field is cleared. Because rendering is true at this point, the
        // resulting text change is filtered out of searchItemIntent.
        if (!viewState.isSearching) {
            viewBinding.selectItemSearch.setText("")
        }

        val quantitySpecification = viewState.specificationExtractorResult.quantitySpecification

        // Marks the leading quantity text in the search field as a rounded chip. Earlier chips in
        // that range are removed first, so repeated renders do not stack spans. For example, a
        // quantity specification of length 4 gets one span over characters 0 to 4.
        if (quantitySpecification.isNotEmpty()) {
            val quantitySpecificationSpans = viewBinding.selectItemSearch
                    .text
                    ?.getSpans(0, quantitySpecification.length, RoundedBackgroundSpan::class.java)

            quantitySpecificationSpans?.forEach { span ->
                viewBinding.selectItemSearch.text?.removeSpan(span)
            }
            viewBinding.selectItemSearch
                    .text
                    ?.setSpan(
                            RoundedBackgroundSpan(this@BringTemplateSelectItemActivity, 0),
                            0,
                            quantitySpecification.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
        }

        // Only the map's values are kept, so the list order follows the map's iteration order.
        ingredients = viewState
                .selectedBringItems
                .values
                .toList()

        rendering = false
    }

    /**
     * Read in onCreate and onStart and written to saved state. It starts false for a fresh launch.
     */
    private var consumedIntent = false

    // Events caused by render() itself are ignored
    override fun searchItemEnterIntent(): Observable<Int> = viewBinding.selectItemSearch
            .editorActions()
            .filter { !rendering }
            .share()

    override fun searchItemIntent(): Observable<String> = viewBinding.selectItemSearch
            .textChanges()
            .filter { !rendering }
            .map { it.toString() }
            .share()

    /**
     * Shared so that several subscribers reuse one stream from the adapter.
     */
    override fun sectionOpenCloseIntent() = bringSelectItemAdapter.sectionOpenCloseIntent.share()

    companion object {
        // One key is used for the incoming extra, the saved state and the result intent, so the
        // caller reads the result under the same name it sent.
        val EXTRA_INGREDIENTS = "ingredients"
    }

}
