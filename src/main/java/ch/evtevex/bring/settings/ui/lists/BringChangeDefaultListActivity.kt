/*
 * Shows the user's lists with the current default list marked, and saves a newly tapped list as
 * the default. On each start, the screen renders a Loaded state built from locally stored lists
 * and user settings. It then subscribes to the adapter's click relay. Each click shows a progress
 * dialog, saves the list's UUID through the settings store, and reloads the list on the main
 * thread. After a successful save the screen shows a success toast and closes; after a failed save
 * it shows an error toast and stays open.
 */
package ch.evtevex.bring.settings.ui.lists

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.settings.databinding.ActivityBringSimpleRecyclerviewWithTitleBinding
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class BringChangeDefaultListActivity : BringBaseActivity() {

	@Inject lateinit var userSettings: BringUserSettings
	@Inject lateinit var localUserSettingsStore: BringLocalUserSettingsStore
	@Inject lateinit var listsManager: BringListsManager

	val viewBinding: ActivityBringSimpleRecyclerviewWithTitleBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityBringSimpleRecyclerviewWithTitleBinding.inflate(layoutInflater)
	}

	lateinit var bringChangeDefaultListAdapter: BringChangeDefaultListAdapter

	override val screenTrackingName: String = "/ChangeDefaultListView"

	/**
	 * Each locally stored list becomes a cell, flagged when its listUuid equals the default UUID
	 * from user settings; for example, lists A and B with default B give (A, false) and (B, true).
	 * If nothing matches, no cell is flagged.
	 */
	fun loadDefaultList(): ChangeDefaultListViewState.Loaded {
		val defaultListUuid = userSettings.getDefaultListUuid()
		val list = listsManager.localListStore.allUserLists.map {
			DefaultListCell(it, it.listUuid == defaultListUuid)
		}
		return ChangeDefaultListViewState.Loaded(list)
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(viewBinding)
		setDefaultToolbar()

		viewBinding.tvTitle.setText(R.string.SETTINGS_DEFAULT_LIST_DESCRIPTION_ANDROID)

		// This lateinit field is read in onStart, so it has to be assigned here before onStart
		// runs.
		bringChangeDefaultListAdapter = BringChangeDefaultListAdapter()

		viewBinding.rvList.adapter = bringChangeDefaultListAdapter
		viewBinding.rvList.layoutManager = LinearLayoutManager(this)

		viewBinding.appbar.toolbar.applySystemInset(this)
		viewBinding.rvList.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			finish()
			overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onStart() {
		super.onStart()

		// Rendering on every start refreshes the marks with any default that changed while the
		// screen was stopped.
		render(loadDefaultList())

		bringChangeDefaultListAdapter.listClicked
			.doOnNext {
				render(ChangeDefaultListViewState.ChangeingDefaultList)
			}
			.flatMapSingle {
				// The clicked list's UUID is stored under the key "defaultListUUID", and the
				// Boolean emitted by the Single decides which branch runs below.
				localUserSettingsStore.saveSettingOnBackendAndProcessLocally(
					"defaultListUUID", it.listUuid)
			}
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { success ->
				render(loadDefaultList())
				// The list has already been reloaded by this point, whatever the save returned, so
				// the marks follow the stored default rather than the tapped row.
				if (!success) {
					showToastDialog(ToastDialogType.GENERIC_ERROR)
				} else {
					showToastDialog(ToastDialogType.GENERIC_SUCCESS)
					// Closing only after a successful save keeps the user on the screen to retry
					// when saving fails.
					finish()
					overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
				}
			}.subscribe()
			.also { addDisposable(it) }
	}

	/**
	 * Dismissing first means a Loaded state always hides the spinner shown by the
	 * ChangeingDefaultList state, so the two states replace each other.
	 */
	fun render(state: ChangeDefaultListViewState) {
		dismissProgressDialog()
		when (state) {
			is ChangeDefaultListViewState.ChangeingDefaultList -> showProgressDialog()
			is ChangeDefaultListViewState.Loaded               -> bringChangeDefaultListAdapter.render(state.cells)
		}
	}
}
