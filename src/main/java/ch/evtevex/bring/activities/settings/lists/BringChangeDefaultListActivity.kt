/*
 * Lists the user's lists in a recycler view, marks the one whose UUID matches the stored default,
 * and lets the user pick a new default. onCreate builds the toolbar and the adapter. onStart
 * renders the current state and subscribes to the adapter's click relay. Each click shows a
 * progress dialog, asks the local settings store to make that list the default, then returns to
 * the main thread, re-renders, and either closes or shows an error toast.
 */
package ch.evtevex.bring.activities.settings.lists

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.settings.lists.ChangeDefaultListViewState.ChangeingDefaultList
import ch.evtevex.bring.activities.settings.lists.ChangeDefaultListViewState.Loaded
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class BringChangeDefaultListActivity : BringBaseActivity() {

	@Inject lateinit var localListStore: BringLocalListStore
	@Inject lateinit var localUserSettingsStore: BringLocalUserSettingsStore
	@Inject lateinit var userSettings: BringUserSettings

	private lateinit var bringChangeDefaultListAdapter: BringChangeDefaultListAdapter

	override val screenTrackingName: String?
        get() = "/ChangeDefaultListView"

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_bring_simple_recyclerview_with_title)

		val toolbar = findViewById<Toolbar>(R.id.vToolbar)
		setSupportActionBar(toolbar)
		supportActionBar!!.setDisplayHomeAsUpEnabled(true)
		supportActionBar!!.setDisplayShowHomeEnabled(true)

		(findViewById<TextView>(ch.evtevex.bring.wallet.R.id.tvTitle)).setText(R.string.DEFAULT_LIST_DESCRIPTION)

		// The adapter must exist before onStart, which renders into it and subscribes to its
		// relay.
		bringChangeDefaultListAdapter = BringChangeDefaultListAdapter()
		findViewById<RecyclerView>(R.id.rvList).setAdapter(bringChangeDefaultListAdapter)
		findViewById<RecyclerView>(R.id.rvList).setLayoutManager(LinearLayoutManager(this))
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item?.itemId == android.R.id.home) {
			close()
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Used both for the toolbar up button and after a successful change, so both leave with the
	 * same back animation.
	 */
	private fun close() {
		finish()
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
	}

	override fun onStart() {
		super.onStart()
		// Renders once before subscribing, so the current default is marked even if no click ever
		// arrives.
		render(loadDefaultList())

		// The store call's result is used as a Boolean, true meaning the change succeeded; the
		// subscription is handed to addDisposable.
		addDisposable(bringChangeDefaultListAdapter.listClicked
				.doOnNext { render(ChangeingDefaultList()) }
				.flatMapSingle { localUserSettingsStore.setListAsDefaultList(it.listUuid) }
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext {
					// Re-renders from userSettings whether or not the change succeeded, so the
					// marks always reflect the stored default. Because render dismisses the
					// progress dialog first, this also ends the loading state.
					render(loadDefaultList())

					if (!it) {
						showGenericErrorToast()
					} else {
						close()
					}
				}
				.subscribe())
	}

	private fun render(viewState: ChangeDefaultListViewState) {
		// Dismissing first means every render clears a dialog left by an earlier
		// ChangeingDefaultList state; only that state shows it again.
		dismissProgressDialog()
		if (viewState is Loaded) {
			bringChangeDefaultListAdapter.render(viewState.cells)

		} else if (viewState is ChangeingDefaultList) {
			showProgressDialog()
		}
	}

	private fun loadDefaultList(): ChangeDefaultListViewState {
		val defaultListUUID = userSettings.defaultListUUID
		// With lists A, B and C and default B, the cells are (A, false), (B, true), (C, false). If
		// no UUID matches, every cell is unmarked.
		val defaultListCells = localListStore.getAllUserLists().map {
			DefaultListCell(it, it.listUuid == defaultListUUID)
		}
		return Loaded(defaultListCells)
	}
}
