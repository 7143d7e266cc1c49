/*
 * Lets the user reorder and hide the sections of one list, named by the "listUuid" intent extra.
 * onCreate loads the list's saved section order and hidden sections as a baseline, then renders
 * them as drag-enabled cells through the adapter. The adapter then owns the edited order and
 * hidden set. Back, up and save compare that edited state with the baseline, and saveAndClose
 * writes only the parts that differ through the local settings store before closing. Reset only
 * re-renders the default order with nothing hidden; nothing is stored until save.
 */
package ch.evtevex.bring.settings.ui.lists

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.ProgressBarComposable
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.catalog.BringCatalogTranslationFileLoader
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.catalog.BringCatalogManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.store.reducer.ReorderSectionsReducer
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.settings.databinding.ActivitySectionOrderBinding
import ch.evtevex.bring.settings.ui.personalisation.BringListAppearanceActivity
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.rx.ApplySchedulers
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import io.reactivex.rxjava3.core.Flowable
import timber.log.Timber
import javax.inject.Inject

class BringSectionOrderActivity : BringBaseActivity() {

    /**
     * Not injected: built in onCreate from the list's article language, and getCells reads it, so
     * it must be set before the first render.
     */
    lateinit var bringLocalizationSystem: BringLocalizationSystem

    @Inject
    lateinit var userBehaviourTracker: BringUserBehaviourTracking

    @Inject
    lateinit var bringLocalUserSettingsStore: BringLocalUserSettingsStore

    @Inject
    lateinit var bringUserSettings: BringUserSettings

    @Inject
    lateinit var catalogManager: BringCatalogManager

    @Inject
    lateinit var listContentManager: BringListContentManager

    /**
     * Inflated on first access without synchronization, which is sound only because the activity
     * touches it from the main thread.
     */
    private val viewBinding  by lazy(LazyThreadSafetyMode.NONE) { ActivitySectionOrderBinding.inflate(layoutInflater) }

    private val adapter = BringSectionOrderAdapter()

    override val screenTrackingName = "/ReorderSectionsView"

    /**
     * These four fields are filled in onCreate and keep the state as loaded. hasNoChanges and
     * saveAndClose use them as the baseline that the adapter's edits are compared against.
     */
    private lateinit var listUuid: String
    private lateinit var currentSectionOrder: List<String>
    private lateinit var currentHiddenSections: List<String>
    private lateinit var currentListLanguage: String

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the list id nothing can be loaded, so the activity closes before inflating its
        // layout.
        if (!intent.hasExtra("listUuid")) {
            finish()
            return
        }

        setContentView(viewBinding)

        listUuid = intent.getStringExtra("listUuid")!!
        setDefaultToolbar()

        this.overridePendingTransition(
            R.anim.anim_in,
            R.anim.anim_out
        )

        // This per-list language drives both the localized section labels and the default order
        // used by reset.
        currentListLanguage = bringLocalUserSettingsStore.bringUserSettings
            .getListArticleLanguageOrDefault(listUuid)

        bringLocalizationSystem = BringLocalizationSystem(
            BringCatalogTranslationFileLoader(this),
            currentListLanguage
        )

        currentSectionOrder = catalogManager.getSectionOrderForListUuid(listUuid)
        currentHiddenSections = bringUserSettings.getUserHiddenSectionsForList(listUuid)

        viewBinding.rvList.setHasFixedSize(true)
        viewBinding.rvList.adapter = adapter

        // The touch helper must be attached so that drags move cells; render then supplies the
        // first set of cells.
        adapter.touchHelper.attachToRecyclerView(viewBinding.rvList)
        adapter.render(getCells(currentSectionOrder, currentHiddenSections))

        viewBinding.appbar.toolbar.applySystemInset(this@BringSectionOrderActivity)
        viewBinding.rvList.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    /**
     * Builds the adapter's rows: a title, the list-appearance entry, then one row per section in
     * the given order. For order [A, B] with hidden [B], it yields title, appearance, A shown, B
     * hidden, so four cells. Duplicate ids in the order give duplicate rows.
     */
    private fun getCells(sectionOrder: List<String>, hiddenSections: List<String>): List<BringRecyclerViewCell> {
        val sectionCells = sectionOrder.map { section ->
            val isHidden: Boolean =
                hiddenSections.contains(section)
            BringSectionOrderAdapter.SectionCell(
                BringSectionOrderAdapter.SectionItem(
                    section,
                    bringLocalizationSystem.getLocalizedString(
                        section,
                        bringLocalizationSystem.currentLanguageCode
                    ),
                    isHidden
                )
            )
        }

        return listOf<BringRecyclerViewCell>(TextResourceCell(BringSectionOrderAdapter.ViewType.TITLE, R.string.ORDER_TEXT)) +
                BringStaticCell(BringSectionOrderAdapter.ViewType.LIST_APPEARANCE) +
                sectionCells
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bring_change_category_order_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.save -> {
                saveAndClose()
                true
            }

            // After the user confirms, this shows the default order with no hidden sections. The
            // baseline fields stay untouched, so the reset counts as a change and is stored only
            // on save.
            R.id.actionResetCategoryOrder -> {
                BringDialog.DialogBuilder(this)
                    .setTitle(R.string.RESET)
                    .setMessage(R.string.RESET_ORDER_TEXT)
                    .setPrimaryButton(R.string.YES) {
                        val defaultCategoryOrder = catalogManager.getDefaultSectionOrder(currentListLanguage)
                        adapter.render(getCells(defaultCategoryOrder, emptyList()))
                    }
                    .setSecondaryButton(R.string.NO, null)
                    .show()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Section order is compared position by position, so [A, B] against [B, A] is a change. Hidden
     * sections are compared by membership plus size, so their order does not matter.
     */
    private fun hasNoChanges(): Boolean =
        currentSectionOrder == adapter.reorderedItems && adapter.hiddenSections.containsAll(currentHiddenSections) && adapter.hiddenSections.size == currentHiddenSections.size

    /**
     * When there are edits, the dialog lets the user save (which closes only on success) or
     * discard. Both exits play the backward transition.
     */
    override fun onBackPressed() {
        if (!hasNoChanges()) {
            BringDialog.DialogBuilder(this)
                .setTitle(R.string.DIALOG_UNSAVED_CHANGES_TITLE)
                .setPrimaryButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_SAVE) { saveAndClose() }
                .setDestructiveButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_DISCARD) {
                    finish()
                    this@BringSectionOrderActivity.overridePendingTransition(
                        R.anim.anim_in_back,
                        R.anim.anim_out_back
                    )
                }
                .show()
        } else {
            finish()
            this@BringSectionOrderActivity.overridePendingTransition(
                R.anim.anim_in_back,
                R.anim.anim_out_back
            )
        }
    }

    /**
     * Each item from the adapter's navigation stream is tracked, then opens the list appearance
     * screen. The subscription is registered through addDisposable.
     */
    override fun onStart() {
        super.onStart()
        addDisposable(adapter.navigateToListAppearanceIntent.subscribe {
            userBehaviourTracker.trackSettingsListSortingViewOpenListAppearance()
            startActivity(Intent(this, BringListAppearanceActivity::class.java))
        })
    }

    /**
     * Closes at once when nothing changed. Otherwise it builds up to two store writes, runs them,
     * and closes only after they succeed.
     */
    private fun saveAndClose() {
        if (hasNoChanges()) {
            finish()
            this@BringSectionOrderActivity.overridePendingTransition(
                R.anim.anim_in_back,
                R.anim.anim_out_back
            )
            return
        }

        val reorderedItems = adapter.reorderedItems

        // Null entries are dropped before the hidden set is compared and stored.
        val hiddenSections = adapter.hiddenSections.filterNotNull()
        userBehaviourTracker.trackSettingsListSortingViewOrderChanged()
        // The order is written only when it differs from the baseline. distinct keeps the first
        // occurrence of each id, so [A, B, A] is stored as [A, B].
        val setOrderSingle = if (reorderedItems != currentSectionOrder) {
            val onlyUniqueItems = reorderedItems.distinct()
            bringLocalUserSettingsStore.setUserSectionOrderForList(listUuid, onlyUniqueItems)
        } else {
            null
        }

        // Unlike hasNoChanges, this check uses plain list equality, so a different order of hidden
        // ids alone also triggers a write.
        val setHiddenSectionsSingle =
            if (hiddenSections != currentHiddenSections) bringLocalUserSettingsStore.setUserHiddenSectionsForList(
                listUuid,
                ArrayList(hiddenSections)
            ) else null

        // concatMapSingleDelayError runs the writes one after another and holds back an error
        // until both have run, so a failed order write does not skip the hidden-section write.
        // toList turns the writes into a single result, so the success branch runs once, even when
        // the list of writes is empty. On error, a toast is shown, the failure is logged, and the
        // screen stays open. The progress dialog is dismissed either way.
        showProgressDialog()
        addDisposable(
            Flowable.fromIterable(
                listOfNotNull(
                    setOrderSingle,
                    setHiddenSectionsSingle
                )
            )
                .concatMapSingleDelayError { it }
                .subscribeOn(ApplySchedulers.ioScheduler2)
                .observeOn(ApplySchedulers.uiScheduler2)
                .doFinally { dismissProgressDialog() }
                .doOnError { showToastDialog(ToastDialogType.GENERIC_ERROR) }
                .toList()
                .subscribe({

                    // Only for the list whose id matches nordaDexListUuid is the new order pushed
                    // into the in-memory list content store. It passes the adapter's order as is,
                    // without the deduplication applied to the stored copy.
                    if (bringUserSettings.nordaDexListUuid() == listUuid) {
                        listContentManager.listContentStore.listContentReducerObserver.onNext(
                            ReorderSectionsReducer(reorderedItems)
                        )
                    }

                    showToastDialog(ToastDialogType.RADISH_SUCCESS)
                    finish()
                    this@BringSectionOrderActivity.overridePendingTransition(
                        R.anim.anim_in_back,
                        R.anim.anim_out_back
                    )
                }, { error: Throwable -> Timber.e(error, "failed to set list ordering on backend") })
        )
    }

    /**
     * Builds a plain intent and a deeplink task stack for this screen. Neither adds any extras.
     */
    object DeeplinkIntents {

        @InternalDeeplink
        @JvmStatic
        fun intentForInternalBringSectionOrderActivity(context: Context): Intent =
            Intent(context, BringSectionOrderActivity::class.java)

        @Deeplink
        @JvmStatic
        fun taskStackForBringSectionOrderActivity(context: Context): TaskStackBuilder =
            buildTaskStackForDeeplink(context, BringSectionOrderActivity::class.java)
    }
}
