/*
 * Lets the user name a list and pick one theme from a recycler of theme cells, either creating a
 * list or, when the intent carries a non-blank list uuid, updating one. onCreate reads the intent
 * extras, builds the first BringCreateListViewState and passes it to render through the presenter.
 * Each later change also goes through render, which stores the state in currentViewState for the
 * click handlers to read. The create button calls presenter.saveCurrentList, and the presenter
 * answers through finishWithResult, showShareList or the toast methods. The
 * NavigationBackwardPresentationOption decides the close icon, whether back is allowed, and the
 * enter and exit transitions.
 */
package ch.evtevex.bring.activities.lists

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.inputmethod.InputMethodManager
import androidx.core.app.TaskStackBuilder
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.base.model.overrideEnterPendingTransition
import ch.evtevex.bring.base.model.overrideExitPendingTransition
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.databinding.ActivityBringCreateListBinding
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jakewharton.rxbinding4.view.clicks
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements BringCreateListView so the MVP base can route presenter calls here; the injected
 * presenter is what createPresenter returns.
 */
class BringCreateListActivity : BringMvpBaseActivity<BringCreateListView, BringCreateListPresenter>(), BringCreateListView {
    /**
     * Stays CROSS unless onCreate finds an option of this type under the navigation key in the
     * intent.
     */
    var navigationBackwardPresentationOption: NavigationBackwardPresentationOption =
        NavigationBackwardPresentationOption.CROSS

    /**
     * Unsynchronized lazy: it is inflated on first access, which setContentView in onCreate
     * triggers, and is only used from the main thread.
     */
    val viewBinding: ActivityBringCreateListBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringCreateListBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var presenter: BringCreateListPresenter

    @Inject
    lateinit var sponsoredListsManager: BringSponsoredListsTrackingManager

    /**
     * Created in onCreate; onStart subscribes to its listSelectedIntent, so onCreate must have run
     * first.
     */
    lateinit var adapter: BringCreateListAdapter
    /**
     * Null until the first render, which is how render knows to request focus only once; the
     * theme-selection handler dereferences it with !! and so relies on render having run.
     */
    var currentViewState: BringCreateListViewState? = null

    override val screenTrackingName = "/CreateListView"

    override fun createPresenter() = presenter

    override fun render(viewState: BringCreateListViewState) {
        adapter.render(viewState.cells)
        // When overrideListName is true, the field's text is replaced by the theme's placeholder;
        // a theme without a placeholder leaves the text as it is.
        if (viewState.overrideListName) {
            viewState.selectedTheme?.placeholderName?.let { viewBinding.etListName.setText(it) }
        }
        // Clearing the image first keeps a hidden button from holding a previous icon when the
        // option has no drawable.
        viewBinding.btnClose.setImageDrawable(null)
        viewBinding.btnClose.isVisible = navigationBackwardPresentationOption.drawable != null
        navigationBackwardPresentationOption.drawable?.let { viewBinding.btnClose.setImageResource(it) }
        viewBinding.tvToolbarTitle.setText(viewState.toolbarTitle)
        viewBinding.btnCreateList.setText(viewState.buttonTitle)
        if (currentViewState == null) {
            // only give focus for first state set
            viewBinding.etListName.requestFocus()
        }
        currentViewState = viewState
    }

    override fun onStart() {
        super.onStart()
        // A click with no selected theme shows an error toast and is then dropped by the filter,
        // so the !! calls below only run once a theme is set.
        viewBinding.btnCreateList.clicks()
            .doOnNext {
                if (currentViewState?.selectedTheme == null) {
                    showRadishErrorToast()
                }
            }
            .filter {
                currentViewState?.selectedTheme != null
            }
            .flatMapSingle {
                // Read at click time and passed on as is, so it may be null or blank.
                val currentListName = viewBinding.etListName.text?.toString()
                presenter.saveCurrentList(
                    currentListName,
                    currentViewState!!.selectedTheme!!,
                    currentViewState!!.listUuid,
                    currentViewState!!.origin
                )
            }
            .subscribe({ Timber.d("Updated/created list successfully") }, { throwable -> Timber.e(throwable, "Could not update/create list") })
            .also { addDisposable(it) }

        adapter
            .listSelectedIntent
            .subscribe(
                { selectedTheme: BringListTheme ->
                    val oldName = viewBinding.etListName.text?.toString()
                    // For example, if the old theme's placeholder is "Home" and the field still
                    // reads "Home", this is true and the new theme's placeholder replaces it; if
                    // the user typed "Groceries", it is false and the typed name stays.
                    val overrideListName = currentViewState!!.selectedTheme?.placeholderName == oldName.nullIfBlank()

                    val selectedState = currentViewState!!
                    // Copies the current state and marks only the cells whose theme key matches
                    // the picked theme as selected; the padding cell and any other non-theme cells
                    // pass through unchanged.
                    val createListState = BringCreateListViewState(
                        toolbarTitle = selectedState.toolbarTitle,
                        buttonTitle = selectedState.buttonTitle,
                        cells = selectedState.cells.map { cell ->
                            if (cell is BringCreateListCell) cell.copy(selected = cell.theme.key == selectedTheme.key) else cell
                        },
                        listUuid = selectedState.listUuid,
                        overrideListName = overrideListName,
                        selectedTheme = selectedTheme,
                        origin = selectedState.origin,
                    )

                    // Renders only while a view is attached to the presenter.
                    presenter.ifViewAttached { it.render(createListState) }
                }
            ) { throwable -> Timber.e(throwable, "Could not select theme") }
            .also { addDisposable(it) }

        viewBinding.btnClose.clicks()
            .subscribe {
                setResult(RESULT_CANCELED)
                finishWithBackwardAnimation()
            }
            .also { addDisposable(it) }
    }

    override fun showProgress() = showProgressDialog()

    override fun dismissProgress() = dismissProgressDialog()

    override fun showErrorToast() {
        showToastDialog(ToastDialogType.RADISH_ERROR, getString(R.string.LIST_NAME_MISSING))
    }

    /**
     * The OK result carrying the uuid is set before the invite screen opens and this activity
     * finishes, so the caller still gets it.
     */
    override fun showShareList(listUuid: String) {
        val resultIntent = Intent().apply {
            putExtra("listUuid", listUuid)
        }
        setResult(RESULT_OK, resultIntent)

        val originSource = BringInvitationSource.CREATE_LIST
        val inviteIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("bring://deeplink.nordadex.com/internal/view/list/invite")
        ).apply {
            putExtra("listUuid", listUuid)
            // The cast picks the Parcelable overload of putExtra.
            putExtra("INVITATION_SOURCE", originSource as Parcelable)
            putExtra("NAVIGATION_BACKWARD_PRESENTATION_OPTION", NavigationBackwardPresentationOption.SKIP)
        }
        startActivity(inviteIntent)
        finish()
    }

    override fun showRadishErrorToast() = showToastDialog(ToastDialogType.RADISH_ERROR)

    /**
     * Returns the theme and name to the caller; the exit transition is applied after finish so it
     * follows the chosen option.
     */
    override fun finishWithResult(selectedTheme: BringListTheme, listName: String) {
        showToastDialog(ToastDialogType.RADISH_SUCCESS)

        val resultIntent = Intent().apply {
            putExtra("listTheme", selectedTheme)
            putExtra("listName", listName)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
        overrideExitPendingTransition(navigationBackwardPresentationOption)
    }

    fun finishWithBackwardAnimation() {
        val etListName = viewBinding.etListName
        // Hides the keyboard first, since the name field got focus on the first render.
        etListName.context.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(etListName.windowToken, 0)
        finish()
        overrideExitPendingTransition(navigationBackwardPresentationOption)
    }

    override fun onBackPressed() {
        // With NONE, back is refused and a toast explains why; any other option closes the screen
        // with the exit animation.
        if (navigationBackwardPresentationOption != NavigationBackwardPresentationOption.NONE) {
            finishWithBackwardAnimation()
        } else {
            showToastDialog(ToastDialogType.RADISH_ERROR, getString(R.string.NO_BACK_POSSIBLE))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)

        adapter = BringCreateListAdapter(sponsoredListsManager)
        viewBinding.rvListThemeSelector.adapter = adapter

        // A name from the intent prefills the field, and because showListName is then false,
        // render does not overwrite it with a placeholder.
        val name = intent.getStringExtra("name")
        viewBinding.etListName.setText(name)

        // API 33 and up use the typed overload; older versions use the untyped lookup with a safe
        // cast, so an extra of the wrong type gives null and the default option stays.
        val navigationOption = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "NAVIGATION_BACKWARD_PRESENTATION_OPTION",
                NavigationBackwardPresentationOption::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>("NAVIGATION_BACKWARD_PRESENTATION_OPTION") as? NavigationBackwardPresentationOption
        }
        navigationBackwardPresentationOption = navigationOption ?: navigationBackwardPresentationOption

        overrideEnterPendingTransition(navigationBackwardPresentationOption)

        // A failure while reading the themes gives an empty list, which then falls back to the
        // presenter's prioritized themes.
        val themes: List<BringListTheme> = if (intent.hasExtra("themes")) {
            runCatching {
                val themeList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra("themes", BringListTheme::class.java)
                } else {
                    intent.getParcelableArrayListExtra<BringListTheme>("themes")
                }
                themeList?.toList()
            }.getOrNull().orEmpty()
        } else {
            listOf()
        }
        val initialThemeKey = intent.getStringExtra("theme")
        val listUuid = intent.getStringExtra("listUuid")
        val origin = intent.getStringExtra("origin")
        val showListName = name.isNullOrBlank()
        val hasPremium = presenter.premiumManager.hasPremium()

        // An empty intent list means all available themes are shown; premium users lose themes
        // whose activator is an ad, and for duplicate keys the first theme is kept.
        val distinctThemes = themes
            .ifEmpty {
                presenter.listsManager.getAllAvailableThemesPrioritized()
            }
            .filterNot { hasPremium && it.themeActivator.isAd }
            .distinctBy { it.key }

        // The key is looked up through the theme manager rather than in distinctThemes, so the
        // selected theme may have no cell. A missing key or failed lookup falls back to the first
        // theme, and an empty list leaves it null, which makes the create button show an error.
        val selectedTheme = initialThemeKey?.let {
            presenter.themeManager.getThemeByKey(it)
        } ?: distinctThemes.firstOrNull()

        // One padding cell is always added after the theme cells.
        val cells: List<BringRecyclerViewCell> = distinctThemes.map {
            BringCreateListCell(
                theme = it,
                selected = selectedTheme?.key == it.key
            )
        } + BringStaticCell(BringCreateListViewType.PADDING)

        // A non-blank uuid means editing, which gives the update title and SAVE; otherwise the
        // screen shows the create title and NEXT.
        val titleRes = if (listUuid.isNotNullOrBlank()) R.string.LIST_UPDATE_TITLE else R.string.LIST_CHOOSER_CREATE_LIST
        val buttonRes = if (listUuid.isNotNullOrBlank()) R.string.SAVE else R.string.NEXT
        val bringCreateListViewState = BringCreateListViewState(titleRes, buttonRes, cells, listUuid, showListName, selectedTheme, origin)

        presenter.ifViewAttached { it.render(bringCreateListViewState) }

        // Only the bottom inset becomes padding on the root, and the insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.rootView) { view, insets ->
            // status, navigation and caption bars, system overlays, IME and display cutout
            val bottomInsets = insets.getInsets(655)
            view.setPadding(0, 0, 0, bottomInsets.bottom)
            insets
        }

        val toolbarTextView: CollapsingToolbarLayout = viewBinding.ctCreateList
        // The top inset is applied as padding on the collapsing toolbar.
        toolbarTextView.applySystemInsetsAsPadding(InsetApplyMode.TOP)
    }

    /**
     * The internal entry point returns a plain intent for this activity, while the public deeplink
     * builds a TaskStackBuilder through buildTaskStackForDeeplink.
     */
    object DeeplinkIntents {
        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent = Intent(context, BringCreateListActivity::class.java)

        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder = buildTaskStackForDeeplink(context, BringCreateListActivity::class.java)
    }
}
