/*
 * Shows the user's lists for choosing, pull-to-refresh, and an edit mode for reordering, as the
 * view side of an MVI presenter. User actions reach the presenter as intents: the relays declared
 * here for refresh, reload, saving the order and edit-mode toggling, plus the click and reorder
 * streams read from the adapter. The presenter answers through render, which updates the adapter
 * cells, the edit menu title and the loading spinner. Render then stores the state in
 * currentViewState, which the menu and back press read to decide how to switch edit mode.
 */
package ch.evtevex.bring.homeview.listchooser

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.homeview.databinding.ActivityListChooserBinding
import ch.evtevex.bring.homeview.listchooser.EditMode.DEFAULT
import ch.evtevex.bring.homeview.listchooser.EditMode.EDITING
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import ch.evtevex.common.presentation.InsetApplyMode

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import javax.inject.Inject

class BringHomeListChooserActivity
	: BringMviBaseActivity<BringHomeListChooserView, BringHomeListChooserPresenter>(), BringHomeListChooserView, SwipeRefreshLayout.OnRefreshListener {

	@Inject
	lateinit var picasso: Picasso

	@Inject
	lateinit var sponsoredListsManager: BringSponsoredListsTrackingManager

	// Emits true on every resume so the presenter can refresh.
	override val needsGenericRefreshing = PublishRelay.create<Boolean>()
	// Fed by onRefresh when the user pulls to refresh.
	override val reloadListContent = PublishRelay.create<Boolean>()
	// Receives the last rendered state whenever edit mode ends, from either the menu or back
	// press.
	override val saveListOrder = PublishRelay.create<BringListChooserViewState>()
	override val toggleSettingsOverlay = PublishRelay.create<EditMode>()
	override val screenTrackingName: String? = null

	// Cleared after the first scroll to the state's initial position, so that jump happens at most
	// once per activity instance.
	var initialScrollDone = true

	val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityListChooserBinding.inflate(layoutInflater) }

	// Assigned in onCreate; the intent getters below read from it, so touching them earlier throws
	// as with any unset lateinit.
	lateinit var adapter: BringHomeListChooserAdapter

	override val activatorClicked
		get() = adapter.activatorClickedIntent

	override val createNewList
		get() = adapter.createListIntent

	override val inviteMembersIntent
		get() = adapter.onClickedAddFriendsIntent

	override val listSelectedIntent
		get() = adapter.onClickedBringUserListIntent

	override val listSettingsIntent
		get() = adapter.onClickedListSettingsIntent

	override val reorderList: PublishRelay<Pair<Int, Int>>
		get() = adapter.reorderList

	// Null until the first render; afterwards it holds the previous state that render compares
	// against.
	var currentViewState: BringListChooserViewState? = null

	@SuppressLint("MissingSuperCall")
	override fun onBackPressed() {
		// Back first leaves edit mode, saving the order, and closes the screen only when not
		// editing.
		if (currentViewState?.editMode === EDITING) {
			currentViewState?.let { saveListOrder.accept(it) }
			viewBinding.bringSwipeRefreshLayout.setEnabled(true)
			toggleSettingsOverlay.accept(DEFAULT)
		} else {
			finish()
			overridePendingTransition(R.anim.anim_home_list_chooser_enter, R.anim.anim_home_list_chooser_exit)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding)
		viewBinding.toolbar.applySystemInset(this)

		viewBinding.rvListChooser.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)

		viewBinding.bringSwipeRefreshLayout.setOnRefreshListener(this)
		viewBinding.bringSwipeRefreshLayout.setColorSchemeResources(R.color.loader)

		viewBinding.rvListChooser.setLayoutManager(LinearLayoutManager(this))

		adapter = BringHomeListChooserAdapter(this, sponsoredListsManager, picasso)

		viewBinding.rvListChooser.adapter = adapter
		viewBinding.rvListChooser.setHasFixedSize(true)
		viewBinding.rvListChooser.addItemDecoration(VerticalSpaceItemDecoration(
			0,
			0,
			16.dip2px(),
			24.dip2px(),
			emptySet()
		))
		// Hooks the adapter's touch helper to this RecyclerView so its gestures act on these rows.
		adapter.touchHelper.attachToRecyclerView(viewBinding.rvListChooser)
		viewBinding.toolbar.setOnMenuItemClickListener { item ->
			if (item.itemId == R.id.menuEdit) {
				// With no state yet this counts as DEFAULT, so the first tap switches to EDITING.
				val currentEditMode = (currentViewState?.editMode ?: DEFAULT)
				val editMode = if (currentEditMode === EDITING) DEFAULT else EDITING

				// Switching back to DEFAULT saves the order held in the last rendered state.
				if (editMode === DEFAULT) {
					currentViewState?.let { saveListOrder.accept(it) }
				}

				// Pull-to-refresh stays off while editing.
				viewBinding.bringSwipeRefreshLayout.setEnabled(editMode === DEFAULT)
				toggleSettingsOverlay.accept(editMode)
				// Returning true consumes the menu click; other items return false.
				true
			} else
				false
		}
	}

	override fun onRefresh() {
		reloadListContent.accept(true)
	}

	override fun onResume() {
		super.onResume()
		needsGenericRefreshing.accept(true)
	}

	override fun render(viewState: BringListChooserViewState) {

		viewState.let { state ->
			if (state.renderChange) {
				// The branch needs renderChange true, so this is true only when the previous state
				// had it false; with no previous state it is false.
				val reinitialiseSwipeHelpers = currentViewState?.let { it.renderChange != state.renderChange } ?: false
				// Cells are the list cells, then a static cell, then the activator cell;
				// filterNotNull drops a null activator cell.
				adapter.render(
					(state.listCells + BringStaticCell(2) + state.listActivatorCell).filterNotNull(),
					reinitialiseSwipeHelpers
				) {
					val initialPosition = state.initialPosition
					// Runs as the adapter's completion callback: initialPosition 5 scrolls once,
					// while 2 or less never scrolls.
					if (initialScrollDone && initialPosition > 2) {
						initialScrollDone = false
						viewBinding.rvListChooser.scrollToPosition(initialPosition)
					}
				}
			}
			// The title names the action a tap performs; the safe call skips this when the menu
			// has no such item.
			viewBinding.toolbar.menu.findItem(R.id.menuEdit)?.setTitle(when (state.editMode) {
				EDITING -> R.string.ACTION_DONE
				DEFAULT -> R.string.TEMPLATE_STREAM_ACTIONS_EDIT
			})
			viewBinding.bringSwipeRefreshLayout.isRefreshing = state.isLoading
			// Stored last so the comparison above still sees the previous state.
			currentViewState = state
		}
	}

	// Static entry points for deeplink routing: a plain intent for internal links and a built task
	// stack for external deeplinks.
	object DeeplinkIntents {

		@InternalDeeplink
		@JvmStatic
		fun intentForInternalBringListChooserActivity(context: Context): Intent {
			return Intent(context, BringHomeListChooserActivity::class.java)
		}

		@Deeplink
		@JvmStatic
		fun taskStackForBringListChooserActivity(context: Context): TaskStackBuilder {
			return context.buildTaskStackForDeeplink(BringHomeListChooserActivity::class.java)
		}
	}

}
