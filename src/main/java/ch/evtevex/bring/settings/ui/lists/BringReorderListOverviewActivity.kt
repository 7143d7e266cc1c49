/*
 * Shows the user's lists in a RecyclerView whose rows can be dragged into a new order, and saves
 * that order as the "listOrder" setting. onCreate builds the view and the adapter. onStart
 * attaches the adapter and fills it once from the list store. Back, home and save all go through
 * hasChanges, which compares the stored LIST_ORDER preference with the adapter's current order.
 * saveAndClose sends the order as JSON, handles the result on the main thread and closes the
 * screen only when the save succeeds.
 */
package ch.evtevex.bring.settings.ui.lists

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.reorder.BringReorderAdapter
import ch.evtevex.bring.base.reorder.DefaultReorderCell
import ch.evtevex.bring.base.reorder.DefaultReorderItem
import ch.evtevex.bring.base.views.BringDialog.DialogBuilder
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.settings.databinding.ActivityBringSimpleRecyclerviewWithTitleBinding
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class BringReorderListOverviewActivity : BringBaseActivity() {

    private val viewBinding: ActivityBringSimpleRecyclerviewWithTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringSimpleRecyclerviewWithTitleBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var localUserSettingsStore: BringLocalUserSettingsStore

    @Inject
    lateinit var listManager: BringListsManager

    /**
     * Created in onCreate, so onStart, hasChanges and saveAndClose depend on onCreate having run.
     * The same instance lives across stop and start cycles, so a dragged order survives them.
     */
    lateinit var adapter: BringReorderAdapter

    override val screenTrackingName = "/ReorderListsView"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding)
        setDefaultToolbar()
        // Entry uses the forward animation pair; every exit path below uses the matching _back
        // pair.
        overridePendingTransition(R.anim.anim_in,R.anim.anim_out)
        viewBinding.tvTitle.text = getString(R.string.SETTINGS_LIST_ORDER_TEXT)
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        adapter = BringReorderAdapter()
        viewBinding.appbar.toolbar.applySystemInset(this)
        // Only the bottom system inset becomes padding on the list, while the toolbar gets its own
        // inset handling above.
        viewBinding.rvList.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bring_save_button_menu, menu)
        // Returning true makes the inflated save item visible.
        return true
    }

    /**
     * Compares element by element and in order, e.g. stored [a, b] against adapter [b, a] gives
     * true, and [a, b] against [a, b] gives false.
     */
    fun hasChanges(): Boolean {
        val currentOrder = localUserSettingsStore.bringUserSettings.preferences.readStringListPreference(
            BringPreferenceKey.LIST_ORDER
        )
        // Without a stored order, only a user move counts as a change.
        return when {
            currentOrder.isEmpty() && !adapter.changed -> false
            else -> currentOrder != adapter.reorderedItems
        }
    }

    override fun onBackPressed() {
        // With changes, the dialog decides: save goes through saveAndClose, which stays open if
        // saving fails, and discard closes without writing anything.
        if (hasChanges()) {
            DialogBuilder(this).apply {
                titleText = getString(R.string.DIALOG_UNSAVED_CHANGES_TITLE)
                setPrimaryButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_SAVE) {
                    saveAndClose()
                }
                setDestructiveButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_DISCARD) {
                    finish()
                    overridePendingTransition(R.anim.anim_in_back,R.anim.anim_out_back)
                }
            }.show()
        } else {
            finish()
            overridePendingTransition(R.anim.anim_in_back,R.anim.anim_out_back)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation is routed through the back handler, so both share the
                // unsaved-changes dialog.
                onBackPressed()
                return true
            }
            R.id.save -> {
                saveAndClose()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The adapter and touch helper are attached again on every start, while the cells are
        // kept.
        viewBinding.rvList.adapter = adapter
        adapter.touchHelper.attachToRecyclerView(viewBinding.rvList)

        // The cells keep the order of allUserLists. Each cell holds the list's uuid and name. They
        // are built only while the adapter is empty, so an unsaved order survives a later start.
        if (adapter.itemCount == 0) {
            val lists = listManager.localListStore.allUserLists
            val cells = lists.map { DefaultReorderCell(DefaultReorderItem(it.listUuid, it.listName)) }
            adapter.render(cells)
        }
    }

    fun saveAndClose() {
        // hasChanges is checked again, so saving with nothing changed just closes and makes no
        // backend call.
        if (!hasChanges()) {
            finish()
            overridePendingTransition(R.anim.anim_in_back,R.anim.anim_out_back)
        } else {
            showProgressDialog()
            val orderedIds = adapter.reorderedItems
            // The reordered ids are serialized with the store's own Gson instance as a JSON array.
            val json = localUserSettingsStore.gson.toJson(orderedIds)
            // Results are moved to the main thread because both callbacks dismiss dialogs, show
            // toasts and may finish the activity.
            val disposable = localUserSettingsStore.saveSettingOnBackendAndProcessLocally(
                "listOrder", json
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { saved ->
                        dismissProgressDialog()
                        // A false result shows an error and keeps the screen open with the unsaved
                        // order, so the user can retry.
                        if (!saved) {
                            showToastDialog(ToastDialogType.GENERIC_ERROR)
                        } else {
                            showToastDialog(ToastDialogType.GENERIC_SUCCESS)
                            finish()
                            overridePendingTransition(R.anim.anim_in_back,R.anim.anim_out_back)
                        }
                    },
                    { throwable ->
                        dismissProgressDialog()
                        // IOException is reported as offline and any other error as a generic
                        // error; in both cases the screen stays open.
                        showToastDialog(if (throwable is IOException) ToastDialogType.GENERIC_OFFLINE else ToastDialogType.GENERIC_ERROR)
                        Timber.e(throwable, "failed to set list ordering on backend")
                    }
                )
            // The subscription is handed to the base activity's disposable handling.
            addDisposable(disposable)
        }
    }

}
