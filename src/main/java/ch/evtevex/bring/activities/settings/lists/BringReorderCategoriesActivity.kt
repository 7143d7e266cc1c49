/*
 * Shows the sections of one list in a drag-to-reorder view and saves the new order. onCreate reads
 * the list id from the intent, builds localized cells from the list's stored section order and
 * attaches the adapter's touch helper to the RecyclerView. The save item, the back button and the
 * reset dialog all act on that one adapter. Reset only re-renders the default order, while save
 * writes the adapter's order only when it differs from the stored one. A successful write also
 * reorders the model's sections when the list matches nordaDexListUUID, then closes the screen.
 */
package ch.evtevex.bring.activities.settings.lists

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.ProgressBarComposeable
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.reorder.BringReorderAdapter
import ch.evtevex.bring.base.reorder.ReorderCell
import ch.evtevex.bring.base.reorder.DefaultReorderItem
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.catalog.BringCatalogTranslationFileLoader
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.lib.helpers.BringCatalogProvider
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.lib.utils.rx.ApplySchedulers
import hu.akarnokd.rxjava3.bridge.RxJavaBridge

import io.reactivex.functions.Consumer

import timber.log.Timber

import javax.inject.Inject

class BringReorderCategoriesActivity : BringBaseActivity() {

    @Inject internal lateinit var bringCatalogProvider: BringCatalogProvider
    @Inject internal lateinit var bringLocalUserSettingsStore: BringLocalUserSettingsStore
    @Inject internal lateinit var bringUserSettings: BringUserSettings
    @Inject internal lateinit var bringModel: BringModel
    @Inject lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    private lateinit var adapter: BringReorderAdapter
    lateinit var bringLocalizationSystem: BringLocalizationSystem

    /**
     * Set once in onCreate from the "listUuid" extra. The later uses of !! depend on onCreate
     * finishing the activity before any setup when the extra is missing.
     */
    private var listUuid: String? = null

    override val screenTrackingName: String?
        get() = "/ReorderSectionsView"

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bring_reorder_list_options, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.save -> {
            saveAndClose()
            true
        }
        R.id.actionResetCategoryOrder -> {
            resetOrder()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * With no changes the screen closes at once. Otherwise a dialog offers to save, which can
     * still fail and keep the screen open, or to discard. The transition override runs in both
     * cases, even while the dialog is still showing.
     */
    override fun onBackPressed() {
        when {
            hasNoChanges() -> finish()
            else           -> BringDialog.DialogBuilder(this)
                    .setTitle(getString(R.string.SAVE_CHANGES))
                    .setPrimaryButton(R.string.DIALOG_BUTTON_SAVE, object : BringDialog.DialogBuilder.OnClickListener {
                        override fun onClick() = saveAndClose()
                    })
                    .setAlertButton(R.string.DIALOG_BUTTON_CANCEL, object : BringDialog.DialogBuilder.OnClickListener {
                        override fun onClick() = finish()
                    })
                    .show()
        }
        overridePendingTransition(R.anim.reorder_categories_view_slide_in, R.anim.reorder_categories_view_slide_out)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bring_reorder_list_view)

        listUuid = intent.getStringExtra("listUuid")
        // Without the extra there is no list to load, so the activity closes before the toolbar,
        // adapter or localization system are set up.
        if (listUuid == null) {
            finish()
            return
        }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out)

        val tvTitle: TextView = findViewById(R.id.tvTitle)
        tvTitle.text = getString(R.string.REORDER_SECTIONS)

        // The article language chosen for this list decides which translations the localization
        // system uses for the section labels below.
        val currentCatalogLanguage = bringLocalUserSettingsStore.getListArticleLanguage(listUuid!!)

        (findViewById<View>(R.id.rvList) as RecyclerView).setHasFixedSize(true)
        (findViewById<View>(R.id.rvList) as RecyclerView).layoutManager = LinearLayoutManager(this)
        bringLocalizationSystem = BringLocalizationSystem(BringCatalogTranslationFileLoader(this), currentCatalogLanguage)

        adapter = BringReorderAdapter()

        val sectionOrderForListUuid = bringCatalogProvider.getSectionOrderForListUuid(listUuid!!)
        // Each stored section key becomes a cell that pairs the key with its localized label, and
        // the stored order is kept as it is.
        val sectionOrder = sectionOrderForListUuid
                .map { section -> ReorderCell(DefaultReorderItem(section, bringLocalizationSystem.getLocalizedString(section))) }

        (findViewById<View>(R.id.rvList) as RecyclerView).adapter = adapter
        adapter.render(sectionOrder)
        // The touch helper supplies the drag gestures, so it is attached only after the adapter
        // has been set on the same RecyclerView.
        adapter.touchHelper.attachToRecyclerView(findViewById(R.id.rvList))
    }

    private fun resetOrder() {
        BringDialog.DialogBuilder(this)
                .setTitle(R.string.RESET_SECTION_ORDER)
                .setMessage(R.string.RESET_SECTION_ORDER_WARNING)
                .setPrimaryButton(R.string.yes_resetsection, object : BringDialog.DialogBuilder.OnClickListener {
                    override fun onClick() {
                        // The default order for the list's current language is rendered in place
                        // of the current one. Nothing is stored here, so the change only takes
                        // effect if the user saves afterwards.
                        val defaultSectionOrder =
                                bringCatalogProvider.getDefaultSectionOrder(bringLocalUserSettingsStore.getListArticleLanguage(listUuid!!))
                        adapter.render(defaultSectionOrder.map { section ->
                            ReorderCell(DefaultReorderItem(
                                    section,
                                    bringLocalizationSystem.getLocalizedString(section)
                            ))
                        })
                    }
                })
                .setSecondaryButton(R.string.DIALOG_BUTTON_CLOSE, object : BringDialog.DialogBuilder.OnClickListener {
                    override fun onClick() {
                        // no-op
                    }
                })
                .show()
    }

    private fun saveAndClose() {
        if (hasNoChanges()) {
            finish()
            return
        }

        // Read once so that storage and the in-memory model receive the same order.
        val reorderedSections = adapter.reorderedItems

        // The store returns an RxJava 3 Single, which is bridged to RxJava 2 so the existing
        // scheduler and progress composers can apply. The subscription is registered with
        // addDisposable.
        addDisposable(RxJavaBridge.toV2Single(bringLocalUserSettingsStore
                .setUserSectionOrderForList(listUuid!!, reorderedSections))
                .compose(ApplySchedulers.applySchedulersSingle2())
                .compose(ProgressBarComposeable.progressBarAndErrorToastSingle2(this))
                .subscribe(
                        Consumer<Boolean> {
                            // Only the list matching the nordaDexListUUID setting also gets its
                            // in-memory model sections reordered. Other lists are only written to
                            // the store.
                            if (bringUserSettings.nordaDexListUUID() == listUuid) {
                                bringModel.reorderSections(reorderedSections)
                            }
                            finish()
                            showSuccessToast(this@BringReorderCategoriesActivity, getText(ch.evtevex.bring.lib.R.string.OK_GREAT))
                        },
                        Consumer<Throwable> { error -> Timber.e(error, "failed to set list ordering on backend") }
                ))
    }

    /**
     * Compares the stored order with the adapter's current order by list equality, so the same
     * sections in the same sequence count as unchanged. A reset whose default matches the stored
     * order also counts as no change.
     */
    private fun hasNoChanges(): Boolean {
        val sectionOrderForListUuid = bringCatalogProvider.getSectionOrderForListUuid(listUuid!!)
        return sectionOrderForListUuid == adapter.reorderedItems
    }
}
