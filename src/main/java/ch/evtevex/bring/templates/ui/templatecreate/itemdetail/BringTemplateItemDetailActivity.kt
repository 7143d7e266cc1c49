/*
 * Shows one template item's details in one of two modes chosen by an intent extra: an apply mode
 * with a read-only specification and the item's last list history, or an editing mode with icon
 * and section settings. User actions leave as Rx streams (subjects, relays and click observables)
 * that the presenter consumes through the MVI base class, and the presenter's states come back
 * through render. render stores each shown state in previousViewState, which the click handlers,
 * the collapsing title and the result intent all read, so these do nothing or return no data
 * before a state with item details has been rendered. Icon and section pickers are started for a
 * result, and their answers are pushed back into changeIconKey and changeSectionKey. Back and home
 * both finish with RESULT_OK, carrying the item's current fields when a state exists.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.BringDeeplinkIntents
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.templates.databinding.ActivityBringTemplateItemDetailBinding
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.normalize
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.bring.utils.extensions.watchEditTextTextChanges
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

class BringTemplateItemDetailActivity : BringMviBaseActivity<BringTemplateItemDetailView, BringTemplateItemDetailPresenter>(), BringTemplateItemDetailView {

    /**
     * A PublishSubject keeps no value, so an emission made before the presenter subscribes is
     * lost.
     */
    override val initialLoadIntent: PublishSubject<TemplateItemDetail> = PublishSubject.create<TemplateItemDetail>()
    /**
     * Emitted only in apply mode, where the general history panel is shown.
     */
    override val loadGeneraInformation: PublishSubject<TemplateItemDetail> = PublishSubject.create<TemplateItemDetail>()

    /**
     * Carries the key returned by the icon picker, or an empty Optional when the result has no
     * such extra.
     */
    override val changeIconKey: PublishRelay<Optional<String>> = PublishRelay.create()
    override val changeSectionKey: PublishRelay<Optional<String>> = PublishRelay.create()

    /**
     * Each click becomes true; share lets several subscribers use one click listener.
     */
    override fun clearSpecificationIntent(): Observable<Boolean> {
        return viewBinding.btnClearSpecification.clicks()
                .map { true }
                .share()
    }

    /**
     * Shared so every subscriber reads the same stream of text changes.
     */
    override fun specificationIntent(): Observable<String> {
        return viewBinding.etSpecificationText.watchEditTextTextChanges()
                .share()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored, so no key is emitted for them.
        if (resultCode != RESULT_OK) return
        requireLifecycleAtLeastStarted {
            when (requestCode) {
                // A null data intent or a missing extra both become Optional.empty().
                ASSIGN_ICON_REQUEST_CODE -> changeIconKey.accept(Optional.ofNullable(data?.getStringExtra("ICON_KEY")))
                ASSIGN_SECTION_REQUEST_CODE -> changeSectionKey.accept(Optional.ofNullable(data?.getStringExtra("SECTION_ID")))
            }
        }
    }

    /**
     * Back behaves like the toolbar home button, so leaving always delivers a result.
     */
    override fun onBackPressed() {
        setResultAndFinish()
    }

    /**
     * Last state that render finished drawing; null until the first non-loading state arrives.
     */
    var previousViewState: TemplateItemDetailViewState? = null

    /**
     * Overwritten in onCreate from the intent before any view setup reads it.
     */
    private var isInTemplateApplyMode = true
    override val screenTrackingName = "/TemplateItemDetails"

    @Inject
    lateinit var iconLoader: BringIconLoader

    @Inject
    lateinit var picasso: Picasso
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringTemplateItemDetailBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding)

        setDefaultToolbar()

        // Without either extra there is nothing to build the item from, so the screen closes at
        // once.
        if (!intent.hasExtra("itemId") && !intent.hasExtra("templateItemViewModel")) {
            finish()
            return
        }

        val templateItemDetail = TemplateItemDetail.fromIntent(intent)

        // A missing extra or 0 selects apply mode; any other value selects editing mode.
        isInTemplateApplyMode = intent.getIntExtra("templateItemDetailMode", 0) == 0
        viewBinding.general.root.isVisible = isInTemplateApplyMode
        viewBinding.settings.root.isVisible = !isInTemplateApplyMode

        if (isInTemplateApplyMode) {
            viewBinding.etSpecificationText.clearFocus()
            // The keyboard is hidden in a task posted 100 ms later instead of immediately.
            viewBinding.etSpecificationText.postDelayed({
                val inputMethodManager = viewBinding.etSpecificationText.context.getSystemService(InputMethodManager::class.java)
                inputMethodManager?.hideSoftInputFromWindow(viewBinding.etSpecificationText.windowToken, 0)
            }, 100)
        }

        // Apply mode makes the specification, both icons and the clear button inert; editing mode
        // enables them all.
        viewBinding.etSpecificationText.isFocusable = !isInTemplateApplyMode
        viewBinding.etSpecificationText.isFocusableInTouchMode = !isInTemplateApplyMode
        viewBinding.etSpecificationText.isEnabled = !isInTemplateApplyMode
        viewBinding.ivIcon.isEnabled = !isInTemplateApplyMode
        viewBinding.ivIconSmaller.isEnabled = !isInTemplateApplyMode
        viewBinding.btnClearSpecification.visibility = if (isInTemplateApplyMode) View.GONE else View.VISIBLE

        viewBinding.collapsingToolbar.expandedTitleMarginStart = dip2px(72)
        // The expanded title is transparent, so the title only becomes visible through the offset
        // listener below.
        viewBinding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        viewBinding.collapsingToolbar.scrimAnimationDuration = 250
        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar)
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // -1 marks that the total scroll range has not been read yet; it is read once on the
            // first callback.
            private var scrollRange = -1
            private var shows = false
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }

                // Example: a range of 300 and an offset of -250 give 0.833; alpha is then (0.833 -
                // 0.66) × 255 / 0.34 ≈ 130, rising from 0 at 0.66 to 255 when fully collapsed.
                val scrollPosition = abs(verticalOffset).toFloat() / scrollRange
                val alpha = 0 + ((scrollPosition - 0.66) * (255 - 0) / (1 - 0.66))

                // Below 0.66 the formula would give a negative alpha, so the colour is only set
                // from there up.
                if (scrollPosition >= 0.66) {
                    viewBinding.collapsingToolbar.setCollapsedTitleTextColor(Color.argb(alpha.toInt(), 255, 255, 255))
                }


                // Scrolling more than a tenth of the range hides any open keyboard.
                if (scrollPosition > 0.1) {
                    val inputMethodManager = viewBinding.etSpecificationText.context.getSystemService(InputMethodManager::class.java)
                    inputMethodManager?.hideSoftInputFromWindow(viewBinding.etSpecificationText.windowToken, 0)
                }

                // The title is set at 0.66 or more but cleared only below 0.50, so between the two
                // thresholds it keeps its current state and does not toggle.
                if (scrollPosition >= 0.66 && !shows) {
                    // If no state has been rendered yet, shows is still set to true, so the title
                    // stays empty until the bar drops below 0.50 and collapses again.
                    if (previousViewState != null) {
                        viewBinding.collapsingToolbar.title = previousViewState?.localizedName
                    }
                    shows = true
                } else if (scrollPosition < 0.50 && shows) {
                    viewBinding.collapsingToolbar.title = ""
                    shows = false
                }
            }
        })

        // Starts the item load and, in apply mode only, the history load.
        requireLifecycleAtLeastStarted {
            initialLoadIntent.onNext(templateItemDetail)
            if (isInTemplateApplyMode) {
                loadGeneraInformation.onNext(templateItemDetail)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes with a result; any other menu item is left unhandled by returning false.
        if (item.itemId == android.R.id.home) {
            setResultAndFinish()
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()

        // The large icon and the settings button both open the icon picker, clearing the
        // specification focus first.
        val changeIconIntent = viewBinding.ivIcon.clicks()
                .mergeWith(viewBinding.settings.btnChangeIconTitle.clicks())
                .doOnNext { viewBinding.etSpecificationText.clearFocus() }
        addDisposable(changeIconIntent.subscribe {
            // No picker opens until a rendered state holds item details.
            previousViewState?.itemDetail?.let {
                startActivityForResult(
                        BringDeeplinkIntents.createAssignIconIntent(it.itemId, navigationBackwardPresentationOption = NavigationBackwardPresentationOption.BACK),
                        ASSIGN_ICON_REQUEST_CODE)
            }
        })

        val changeSectionIntent = viewBinding.settings.btnChangeSection.clicks()
                .doOnNext { viewBinding.etSpecificationText.clearFocus() }
                .subscribe {
                    val itemDetail = previousViewState?.itemDetail ?: return@subscribe
                    // altSection goes through orDefaultIfBlank with sectionId as the fallback, or
                    // an empty string when sectionId is null.
                    val section = itemDetail.altSection.orDefaultIfBlank(itemDetail.sectionId ?: "")
                    startActivityForResult(
                            BringDeeplinkIntents.createAssignSectionIntent(
                                    itemDetail.itemId, navigationBackwardPresentationOption = NavigationBackwardPresentationOption.BACK, itemName = previousViewState?.localizedName ?: "", sectionName = section),
                            ASSIGN_SECTION_REQUEST_CODE)
                    // Overrides the transition of the section picker that was just started.
                    overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
                }
        addDisposable(changeSectionIntent)
    }

    override fun render(viewState: TemplateItemDetailViewState) {

        val localizedName = viewState.localizedName
        // Returning here also skips storing the state, so a loading state never replaces
        // previousViewState.
        if (viewState.loading) return

        viewState.itemDetail?.run {
            val itemId = this.itemId
            val spec = this.spec ?: ""
            val altIcon = this.altIcon
            viewBinding.tvItemName.text = localizedName

            if (isInTemplateApplyMode) viewBinding.etSpecificationText.hint = ""
            // The text is only replaced while the field is unfocused, so a state arriving during
            // typing does not overwrite the user's input; the cursor is then placed at the end.
            if (!viewBinding.etSpecificationText.hasFocus()) {
                viewBinding.etSpecificationText.setText(spec)
                viewBinding.etSpecificationText.setSelection(spec.length)
            }

            iconLoader.loadIconWithAlternativeOrUserIconInto(itemId, altIcon, viewBinding.ivIcon)
            iconLoader.loadIconWithAlternativeOrUserIconInto(itemId, altIcon, viewBinding.ivIconSmaller)

            // A user item without an alternative icon shows layoutIconWithSelect in place of
            // ivIcon.
            val isMyItem = isUserItem && (altIcon == null || altIcon.isBlank())
            viewBinding.layoutIconWithSelect.isVisible = isMyItem
            viewBinding.ivIcon.isVisible = !isMyItem
        }

        if (isInTemplateApplyMode) {
            val itemDetailGeneralViewModel = viewState.itemDetailGeneralViewModel
            // All three panels are hidden first so exactly one is shown; loading takes precedence
            // over error.
            viewBinding.general.generalInformationLoading.visibility = View.GONE
            viewBinding.general.generalInformationError.visibility = View.GONE
            viewBinding.general.generalInformationContent.visibility = View.GONE
            val isLoading = itemDetailGeneralViewModel.loading
            val modifyingUserName = itemDetailGeneralViewModel.modifyingUserName

            when {
                isLoading -> viewBinding.general.generalInformationLoading.visibility = View.VISIBLE
                itemDetailGeneralViewModel.error -> viewBinding.general.generalInformationError.visibility = View.VISIBLE
                else -> {
                    viewBinding.general.generalInformationContent.visibility = View.VISIBLE
                    viewBinding.general.tvLastModifyingUserName.text = modifyingUserName
                    viewBinding.general.tvLastModificationDate.text = itemDetailGeneralViewModel.lastModificationHumanReadable

                    if (itemDetailGeneralViewModel.putOnList) {
                        viewBinding.general.tvLastAction.text = getText(R.string.ITEM_DETAIL_PUT_ON_LIST_BY)
                    } else {
                        viewBinding.general.tvLastAction.text = getText(R.string.ITEM_DETAIL_REMOVED_FROM_LIST_BY)
                    }

                    picasso.load(itemDetailGeneralViewModel.modifyingUser)
                            .into(viewBinding.general.ivLastModifyingUserProfilePicture)

                    // Anonymous entries show a localized label instead of the user name.
                    if (itemDetailGeneralViewModel.isAnonymous) {
                        viewBinding.general.tvLastModifyingUserName.text = getText(R.string.ITEM_DETAIL_HISTORY_ANONYMOUS)
                    } else {
                        viewBinding.general.tvLastModifyingUserName.text = modifyingUserName
                    }
                }
            }
        } else {
            // Editing mode shows the item name and the localized section as setting summaries.
            viewBinding.settings.tvChangeIconSummary.text = localizedName
            viewBinding.settings.tvChangeSectionSummary.text = viewState.localizedSection
        }

        // Stored last, so the listeners and handlers read a state whose views are already drawn.
        previousViewState = viewState
    }

    private fun setResultAndFinish() {
        viewBinding.etSpecificationText.clearFocus()
        val inputMethodManager = viewBinding.etSpecificationText.context.getSystemService(InputMethodManager::class.java)
        inputMethodManager?.hideSoftInputFromWindow(viewBinding.etSpecificationText.windowToken, 0)
        // Stays null when no item details were rendered, so the result is RESULT_OK with no data.
        var intent: Intent? = null
        val itemDetail = previousViewState?.itemDetail
        itemDetail?.run {
            val itemId = this.itemId
            val resultIntent = Intent()
            resultIntent.putExtra("itemId", itemId)
            resultIntent.putExtra("spec", spec)
            resultIntent.putExtra("altSection", altSection)
            resultIntent.putExtra("altIcon", altIcon)
            resultIntent.putExtra("sectionId", sectionId)
            resultIntent.putExtra("isUserItem", isUserItem)
            resultIntent.putExtra("bringListUuid", listUuid)
            // The bundled view model uses itemId as its name, is unselected and has
            // calculatedIndex 0.
            resultIntent.putExtra("CHANGED_ITEM_DETAILS", TemplateItemViewModel(itemId = itemId, name = itemId, isSelected = false, nameNormalized = itemId.normalize(), spec = spec, altSection = altSection, altIcon = altIcon, isUserItem = isUserItem, sectionKey = sectionId, calculatedIndex = 0))
            intent = resultIntent
        }

        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * Matched against requestCode in onActivityResult to tell icon results from section
         * results.
         */
        const val ASSIGN_ICON_REQUEST_CODE = 1
        const val ASSIGN_SECTION_REQUEST_CODE = 2
    }
}
