/*
 * Shows a template or recipe so the user can pick a list and add its ingredients. It turns UI
 * events into reactive intent streams for an MVI presenter and draws each state the presenter
 * renders. Adapter events become view intents, and most of them are mapped onto the last rendered
 * state. Activity results, menu taps and back presses feed the subjects declared below. The enter
 * transition is postponed in onCreate and started once the header image loads, fails, or turns out
 * to be absent.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.recyclerview.decorators.GridDividerDecoration
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.layoutmananger.BringItemGridLayoutManager
import ch.evtevex.bring.templates.databinding.ActivityBringTemplateApplyBinding
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.squareup.picasso.Picasso
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.ui.common.getTemplateEditResultData
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import dagger.Module
import dagger.Provides
import javax.inject.Inject

class BringTemplateApplyActivity : BringMviBaseActivity<BringTemplateApplyView, BringTemplateApplyPresenter>(), BringTemplateApplyView {
    /**
     * Set only by render and null until the first render, so back, menu actions and passViewState
     * do nothing before then.
     */
    private var currentViewState: BringTemplateApplyViewState? = null

    override val screenTrackingName: String
        get() = "/TemplateApply"
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringTemplateApplyBinding.bind(layoutInflater.inflate(R.layout.activity_bring_template_apply, null, false)) }

    /**
     * Read from the launching intent in onCreate and emitted again on templateLoadIntent to reload
     * the screen after request 2 returns.
     */
    private var templateIntentData: BringTemplateIntentData? = null
    override val templateLoadIntent = PublishSubject.create<BringTemplateIntentData>()
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a list chosen before the
     * presenter subscribes still reaches it.
     */
    override val listChosenIntent = BehaviorSubject.create<String>()
    override val onSaveIntent = PublishSubject.create<BringTemplateApplyViewState>()
    override val onDeleteIntent = PublishSubject.create<BringTemplateApplyViewState>()
    override val editIntent = PublishSubject.create<BringTemplateApplyViewState>()
    override val cancelIntent = PublishSubject.create<BringTemplateApplyViewState>()

    override val itemClickedIntent: Observable<TemplateApplyIngredientEvent> get() = adapter.itemClicked
    override val itemLongClickedIntent: Observable<TemplateApplyIngredientEvent> get() = adapter.itemLongClicked
    override val servingsQuantityChangeIntent: Observable<TemplateApplyQuantityChangeEvent> get() = adapter.quantityChangeIntent
    override val chooseListIntent: Observable<Unit> get() = adapter.chooseList
    /**
     * If the share button is tapped before the first render, passViewState drops the event rather
     * than passing null.
     */
    override val shareIntent: Observable<BringTemplateApplyViewState> get() = adapter.shareIntent.compose(passViewState())
    override val openLinkoutIntent: Observable<BringTemplateApplyViewState> get() = adapter.openLinkoutIntent.compose(passViewState())
    override val itemShownIntent: Observable<TemplateApplyImpressionEvent>
        get() = adapter.itemShown.map { itemId -> TemplateApplyImpressionEvent(itemId, currentViewState?.campaign) }
    override val applyTemplateToListIntent: Observable<BringTemplateApplyViewState>
        get() = adapter.addIngredients.compose(passViewState()).doOnNext { setResultForTemplate() }

    /**
     * Built on first access, which needs the injected fields to be set already; the intent getters
     * above also trigger it.
     */
    private val adapter by lazy { BringTemplateApplyAdapter(this, bringIconLoader, userSettings) }

    @Inject
    lateinit var bringIconLoader: BringIconLoader
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var userSettings: BringUserSettings

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result, for either request code, is tracked as a list chooser cancel and
        // otherwise ignored.
        if (resultCode != Activity.RESULT_OK) {
            presenter.interactor.bringFirebaseAnalyticsTracker.trackGAEvent("TemplateApply", "ListChooser_Cancel", null)
            return
        }
        requireLifecycleAtLeastStarted {
            when (requestCode) {
                // Request 1 returns the chosen list; a missing selectedListUuid extra emits
                // nothing.
                1 -> {
                    val listUuid: String? = data?.getStringExtra("selectedListUuid")
                    listUuid?.let { listChosenIntent.onNext(it) }
                }
                // Request 2 reloads the template from the intent data and forwards the OK result
                // and its data to this activity's own caller.
                2 -> {
                    templateIntentData?.let { templateLoadIntent.onNext(it) }
                    setResult(resultCode, data)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Emitted after super, and only if a state was rendered.
        currentViewState?.let { cancelIntent.onNext(it) }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with startPostponedEnterTransition in render or in RecipeImageLoadCallback.
        postponeEnterTransition()

        // Android requires requestFeature to be called before content is set, so this must stay
        // ahead of setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setContentView(viewBinding)
        // Dismissed by the first render.
        showProgressDialog()

        templateIntentData = intent.getParcelableExtra("template_intent_data")

        val toolbar = viewBinding.toolbar
        setToolbarForUpNavigation(toolbar, "", R.drawable.bring_ic_close_body)

        viewBinding.rvIngredients.adapter = adapter

        // Only the two tile types are passed in the layout manager's set; list, title, header and
        // other cells are left out of it.
        val layoutManager = BringItemGridLayoutManager(this, adapter, presenter.interactor.columnCount, setOf(
                TemplateApplyViewType.MAYBE_ON_STOCK_INGREDIENT_TILE,
                TemplateApplyViewType.MANDATORY_INGREDIENT_TILE
        ))
        // Draws 2dp dividers only around TemplateApplyItemViewHolder cells and uses the same
        // column count as the layout manager.
        viewBinding.rvIngredients.addItemDecoration(
                GridDividerDecoration(
                        2f.dip2px(),
                        presenter.interactor.columnCount,
                        setOf(TemplateApplyItemViewHolder::class.java)))
        viewBinding.rvIngredients.layoutManager = layoutManager

        requireLifecycleAtLeastStarted {
            // Emitted on every onCreate, including recreation, so the presenter reloads from the
            // intent data.
            templateIntentData?.let { templateLoadIntent.onNext(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bring_template_apply_menu, menu)

        val deleteMenuItem = menu.findItem(R.id.menuDeleteTemplateList)
        // Delete is offered only when the intent's type is TEMPLATE.
        deleteMenuItem.isVisible = templateIntentData?.type == BringTemplateViewModelType.TEMPLATE

        // prefer the loaded state's template, fall back to the one passed in the intent
        val template = if (currentViewState != null) currentViewState?.template else templateIntentData?.template
        // Edit is offered only for user templates; render invalidates the menu when that flag
        // changes, so this runs again.
        menu.findItem(R.id.menuEditTemplateList)?.isVisible = template?.isUserTemplate == true

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            currentViewState?.let { cancelIntent.onNext(it) }
            true
        }
        R.id.menuDeleteTemplateList -> {
            // Deletion happens only through the dialog's destructive button.
            currentViewState?.let { showDeleteDialog(it) }
            true
        }
        R.id.menuEditTemplateList -> {
            currentViewState?.let { editIntent.onNext(it) }
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        viewBinding.toolbar.postDelayed(ToolbarPostDelayedAction(this), 100)
        // Subscribed again on each onStart and added to the activity's disposables. A like on a
        // user template asks to delete it; any other template sets the result first and is then
        // saved.
        this.addDisposable(adapter.likeIntent
                .compose(passViewState())
                .doOnNext {
                    if (it.template.isUserTemplate) {
                        showDeleteDialog(it)
                    } else {
                        setResultForTemplate()
                        onSaveIntent.onNext(it)
                    }
                }
                .subscribe())
    }

    override fun render(viewState: BringTemplateApplyViewState) {
        val state = viewState
        // This is computed before currentViewState is replaced. On the first render it compares a
        // Boolean with null, which is always true, so the menu is rebuilt once the first state
        // arrives.
        val invalidateOptionsMenu = state.template.isUserTemplate != currentViewState?.template?.isUserTemplate
        currentViewState = state
        dismissProgressDialog()

        adapter.render(state.cells)

        // With an image URL, the transition waits for the Picasso callback; without one, the image
        // is cleared and the transition starts at once.
        if (state.templateContent?.imageUrl.isNotNullOrBlank()) {
            viewBinding.ivRecipeImage.post { // delay execution after layout is complete !
                picasso.load(state.templateContent.imageUrl).fit().centerCrop().into(viewBinding.ivRecipeImage, RecipeImageLoadCallback(this))
            }
        } else {
            viewBinding.ivRecipeImage.setImageDrawable(null)
            startPostponedEnterTransition()
        }

        // The branding view is only ever made visible here; a later state without branding does
        // not hide it.
        if (state.recipeBrandingConfig != null) {
            viewBinding.ivRecipePartnerBranding.setImageResource(state.recipeBrandingConfig.brandingImage)
            viewBinding.ivRecipePartnerBranding.visibility = View.VISIBLE
        }

        if (invalidateOptionsMenu) {
            invalidateOptionsMenu()
        }
    }

    /**
     * Hands the apply screen's current state to an action that carries no data; before the first
     * render nothing passes.
     */
    private fun passViewState(): ObservableTransformer<Unit, BringTemplateApplyViewState> =
        ObservableTransformer { upstream ->
            upstream.filter { currentViewState != null }.map { currentViewState!! }
        }

    /**
     * Tells the caller (the inspiration stream) that the template changed.
     */
    fun setResultForTemplate() {
        // Prefers the rendered template's uuid and falls back to the intent's; if neither exists,
        // null is passed.
        setResult(Activity.RESULT_OK, getTemplateEditResultData(currentViewState?.template?.uuid ?: templateIntentData?.template?.uuid))
    }

    fun showDeleteDialog(templateApplyViewState: BringTemplateApplyViewState) {
        BringDialog.DialogBuilder(this).run {
            val message:Int
            val yes:Int
            // The RECIPE type gets remove-from-collection wording; every other type gets
            // delete-template wording.
            if (templateApplyViewState.type == BringTemplateViewModelType.RECIPE) {
                message= R.string.TEMPLATE_STREAM_REMOVE_RECIPE_FROM_COLLECTION
                yes= R.string.TEMPLATE_STREAM_REMOVE_RECIPE_FROM_COLLECTION_YES
            }else{
                message= R.string.TEMPLATE_STREAM_DELETE_TEMPLATE_CONFIRM
                yes= R.string.TEMPLATE_STREAM_DELETE_TEMPLATE_YES
            }
            setMessage(message)
            // The state captured when the dialog opened is the one sent to onDeleteIntent on
            // confirmation.
            setDestructiveButton(yes) { onDeleteIntent.onNext(templateApplyViewState) }
            setSecondaryButton(R.string.NO_CHANGED_MIND, null)
            show()
        }
    }

    /**
     * Where the screen was opened from: inside the app (it closes after applying, handing the
     * result back) or from outside (a link or a push; it then opens the list).
     */
    enum class LaunchOrigin {
        FROM_APP,
        FROM_OUSIDE_APP
    }

    /**
     * How the screen offers to close; the toolbar shows a cross.
     */
    enum class CloseMode {
        CROSS
    }

    /**
     * Screen-scoped bindings of the activity's injector: the navigator works on this activity.
     */
    @Module
    object TemplateApplyBindingModule {
        @JvmStatic
        @Provides
        fun providesNavigator(activity: BringTemplateApplyActivity): BringTemplateApplyNavigator = BringTemplateApplyNavigator(activity)
    }
}
