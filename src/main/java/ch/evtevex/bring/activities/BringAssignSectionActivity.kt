/*
 * Lets the user pick a section for one list item, and either saves that choice through the list
 * content manager or, in select-only mode, returns the chosen section id to the caller. onCreate
 * reads the item key from the intent extras, looks the item up in a blocking snapshot of the list
 * content, and fills a list view with the names of the default-catalog sections, checking the one
 * named in the intent. A tap goes to onItemSelected and the toolbar delete option goes to
 * resetSection. Each of these either sets a result with the extra "ASSIGNED_SECTION" and finishes,
 * or starts an Rx call whose subscription is handed to addDisposable.
 */
package ch.evtevex.bring.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.ProgressBarComposeable
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.utils.rx.ApplySchedulers
import timber.log.Timber
import javax.inject.Inject

class BringAssignSectionActivity : BringBaseActivity() {

    override val screenTrackingName = "/AssignSectionView"

    /**
     * The extras are read lazily, on first access. Only bringItemKey is checked; the others may be
     * null.
     */
    private val bringItemKey by lazy { intent.getStringExtra("bringItemKey") }
    private val bringItemName by lazy { intent.getStringExtra("bringItemName") }
    private val currentSectionName by lazy { intent.getStringExtra("currentSectionName") }
    private val bringListUuid by lazy { intent.getStringExtra("bringListUuid") }
    private val onlySelectSection by lazy { intent.getBooleanExtra("selectOnly", false) }

    /**
     * Null when the snapshot has no item with bringItemKey. In that case, taps outside select-only
     * mode just close the screen.
     */
    private var assignableBringItem: BringItem? = null
    /**
     * Kept in the same order as the adapter's names, so a clicked position indexes both. It is set
     * in onCreate before any click can arrive.
     */
    private lateinit var sections: List<BringSection>

    @Inject
    internal lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    @Inject
    lateinit var listContentManager: BringListContentManager

    @Inject
    lateinit var userSettings: BringUserSettings

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.bring_assign_section_menu, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            // Clears the item's section instead of choosing one.
            R.id.delete_option -> {
                resetSection()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an item key there is nothing to look up, so the screen closes before any layout
        // is set.
        if (bringItemKey.isNullOrBlank()) {
            finish()
            return
        }

        setContentView(R.layout.activity_bring_simple_listview_with_title)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        val titleView = findViewById<TextView>(R.id.listTitle)
        titleView.setText(R.string.ASSIGN_SECTION_TEXT)

        val listContentSnapshotBlocking = listContentManager.listContentSnapshotBlocking

        // The !! cannot fail here, because the blank check above already returned for null.
        assignableBringItem = listContentSnapshotBlocking.getItemByItemId(bringItemKey!!)

        // only sections of the default catalog can be assigned
        sections = listContentSnapshotBlocking.sections.filter(BringSection::isDefaultCatalogSection)

        val sectionNames = sections.map(BringSection::getName)
        val adapter = ArrayAdapter(this, R.layout.view_bring_simple_list_item, sectionNames)

        val sectionList: ListView = findViewById(R.id.listView)
        sectionList.adapter = adapter
        sectionList.setOnItemClickListener { _: AdapterView<*>, view: View, position: Int, _: Long ->
            view.isSelected = true
            onItemSelected(position)
        }


        // Example: with names [A, B, C] and currentSectionName "B", position 1 is checked and
        // scrolled to. A null or unknown name gives -1, which is passed on as it is.
        val position = sectionNames.indexOf(currentSectionName)
        sectionList.setItemChecked(position, true)
        sectionList.smoothScrollToPosition(position)

        // Shows the item's name passed in the intent, not the section title set above.
        title = bringItemName
    }

    private fun onItemSelected(position: Int) {
        // In select-only mode nothing is saved; the caller gets the sectionId at the clicked
        // position.
        if (onlySelectSection) {
            val i = Intent()
            i.putExtra("ASSIGNED_SECTION", sections[position].sectionId)
            setResult(Activity.RESULT_OK, i)
            finish()
            overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
        } else {
            // With no matching item there is nothing to update, so the tap only closes the screen.
            if (assignableBringItem == null) {
                finish()
            } else {
                assignSection(position)
            }
        }
    }

    /**
     * Schedulers are applied first, then the progress-bar-and-error-toast wrapper. On success it
     * logs, tracks "ChangeSection" and closes. On error it only logs, so the screen stays open.
     */
    private fun assignSection(position: Int) {
        val assignSection =
            listContentManager.assignSection(bringListUuid!!, assignableBringItem!!, sections[position])
                .compose(ApplySchedulers.applySchedulersSingle2())
                .compose(ProgressBarComposeable.progressBarAndErrorToastSingle2(this))
                .subscribe({ detail ->
                    Timber.i("assigned bring item %s to section %s", detail.itemId, detail.userSectionId)
                    googleAnalyticsTracker.trackEvent("ItemDetails", "ChangeSection")
                    finish()
                    overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
                }) { throwable -> Timber.e(throwable, "Failed to assign new section") }
        addDisposable(assignSection)
    }

    private fun resetSection() {
        if (onlySelectSection) {
            val resultIntent = Intent()
            // In select-only mode, a reset returns RESULT_OK with an empty string as
            // ASSIGNED_SECTION instead of a section id.
            resultIntent.putExtra("ASSIGNED_SECTION", "")
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
        } else {
            if (assignableBringItem == null) {
                finish()
            } else {
                resetSectionForItem(bringListUuid!!, assignableBringItem!!)
            }
        }
    }

    /**
     * Unlike assignSection, this closes the screen on failure too, after logging, and it sets no
     * custom transition.
     */
    private fun resetSectionForItem(listUUID: String, bringItem: BringItem) {
        val resetSection = listContentManager.resetUserSectionId(listUUID, bringItem)
            .compose(ApplySchedulers.applySchedulersSingle2())
            .compose(ProgressBarComposeable.progressBarAndErrorToastSingle2(this))
            .subscribe({
                Timber.i("reset bring item %s", bringItem.itemId)
                googleAnalyticsTracker.trackEvent("ItemDetails", "ResetSection")
                finish()
            }) { throwable ->
                Timber.e(throwable, "Failed to reset section")
                finish()
            }
        addDisposable(resetSection)
    }

    /**
     * Deep-link entry points. One builds a task stack through buildTaskStackForDeeplink. The other
     * returns a bare Intent without extras, so onCreate finishes at once unless bringItemKey is
     * added to it.
     */
    object DeeplinkIntents {

        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return context.buildTaskStackForDeeplink(BringAssignSectionActivity::class.java)
        }

        @JvmStatic
        fun intentInternalForDeepLinkMethod(
            context: Context
        ): Intent =
            Intent(context, BringAssignSectionActivity::class.java)
    }

    companion object
}
