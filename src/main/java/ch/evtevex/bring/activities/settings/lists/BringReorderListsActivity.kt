/*
 * Lets the user drag their lists into a new order and save it as a user setting. onCreate creates
 * a single BringReorderAdapter, and onStart attaches it and fills it once from localListStore.
 * Save, the toolbar arrow and back all call hasNoChanges, which compares the stored order with the
 * adapter's reorderedItems. With no change the screen just finishes; otherwise it writes through
 * setListOrder or asks whether to save or discard.
 */
package ch.evtevex.bring.activities.settings.lists

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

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
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.lib.utils.rx.ApplySchedulers

import timber.log.Timber

import javax.inject.Inject

class BringReorderListsActivity : BringBaseActivity() {

    /**
     * Created once in onCreate and kept across stop and start, so onStart can use its itemCount to
     * see whether rows were already rendered.
     */
    private lateinit var adapter: BringReorderAdapter

    @Inject
    lateinit var localListStore: BringLocalListStore

    @Inject
    lateinit var localUserSettingsStore: BringLocalUserSettingsStore

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bring_save_button_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes through onBackPressed, so the toolbar arrow gets the same unsaved-changes
        // check as back; both handled items return true.
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.save -> saveAndClose()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun saveAndClose() {
        // No write when the order is untouched: stored A,B,C with adapter A,B,C finishes at once,
        // while adapter A,C,B sends A,C,B to setListOrder.
        if (hasNoChanges()) {
            finish()
        } else {
            addDisposable(localUserSettingsStore.setListOrder(adapter.reorderedItems)
                    .compose(ApplySchedulers.applySchedulersSingle2())
                    .compose(ProgressBarComposeable.progressBarAndErrorToastSingle2(this))
                    .subscribe({
                        // Reached only on success; on failure the error is logged here and the
                        // screen stays open with the edited order.
                        finish()
                        showSuccessToast(this, getText(ch.evtevex.bring.lib.R.string.OK_GREAT))
                    }) { e -> Timber.e(e, "failed to set list ordering on backend") })
        }
    }

    override fun onBackPressed() {
        if (hasNoChanges()) {
            finish()
        } else {
            // Unsaved order: Save runs the same saveAndClose path, and Discard finishes without
            // writing.
            BringDialog.DialogBuilder(this)
                    .setTitle(getString(R.string.DIALOG_UNSAVED_CHANGES_TITLE))
                    .setPrimaryButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_SAVE) { saveAndClose() }
                    .setAlertButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_DISCARD) { finish() }
                    .show()
        }
        // Runs in both branches, including when only the dialog is shown and the activity stays.
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
    }

    /**
     * Uses ==, so the result follows equals between the stored order and the adapter's current
     * order.
     */
    private fun hasNoChanges(): Boolean = localUserSettingsStore.listOrder == adapter.reorderedItems

    override val screenTrackingName = "/ReorderListsView"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bring_simple_recyclerview_with_title)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out)

        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.SETTINGS_LIST_ORDER_TEXT)

        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        // Not set on the RecyclerView here; onStart attaches it together with the touch helper.
        adapter = BringReorderAdapter()

    }

    /**
     * Runs on every start. The rows are built from localListStore only while the adapter is still
     * empty, so an unsaved order survives the screen coming back. The touch helper is attached
     * again as well.
     */
    override fun onStart() {
        super.onStart()

        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        adapter.touchHelper.attachToRecyclerView(findViewById(R.id.rvList))

        if (adapter.itemCount == 0) {
            // Each stored user list becomes one draggable cell carrying its listUuid and listName,
            // in the order getAllUserLists returns.
            adapter.render(localListStore.getAllUserLists().map {
                ReorderCell(DefaultReorderItem(it.listUuid, it.listName))
            })
        }
    }
}
