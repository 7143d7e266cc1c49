/*
 * Shows the catalog sections as a list, preselects the item's current section, and on a tap either
 * returns the chosen section id to the caller or assigns the item to that section and closes.
 * onCreate reads the item key, name, section name and list uuid from the intent, and falls back to
 * the blocking list content snapshot and the user settings for anything missing. The presentation
 * option read from the intent drives the enter transition and every exit transition.
 */
package ch.evtevex.bring.itemdetails.ui.assignsection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.base.model.overrideEnterPendingTransition
import ch.evtevex.bring.base.model.overrideExitPendingTransition
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.itemdetails.databinding.ActivityAssignSectionBinding
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

class BringAssignSectionActivity : BringBaseActivity() {

	@Inject
	lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

	@Inject
	lateinit var listItemDetailManager: BringListItemDetailManager

	@Inject
	lateinit var listContentManager: BringListContentManager

	@Inject
	lateinit var userSettings: BringUserSettings

	lateinit var sections: List<BringSection>
	var onlySelectSection: Boolean = false
	lateinit var itemId: String
	var assignableBringItem: BringItem? = null
	lateinit var currentSectionName: String
	var bringListUuid: String? = null
	var navigationBackwardPresentationOption: NavigationBackwardPresentationOption = NavigationBackwardPresentationOption.BACK

	override val screenTrackingName: String = "/AssignSectionView"

	private val viewBinding: ActivityAssignSectionBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityAssignSectionBinding.inflate(layoutInflater) }

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val itemKey = intent.getStringExtra("ITEM_KEY")
		if (itemKey.isNullOrBlank()) {
			finish()
			overrideExitPendingTransition(navigationBackwardPresentationOption)
			return
		}
		onlySelectSection = intent.getBooleanExtra("selectOnly", false)
		itemId = itemKey

		setContentView(viewBinding)

		// This one snapshot supplies the item, its catalog section and the section list, so all
		// the fallbacks below resolve against the same content.
		val bringListItemInformation = listContentManager.listContentSnapshotBlocking
		assignableBringItem = bringListItemInformation.getItemByItemId(itemKey)
		val itemName = intent.getStringExtra("ITEM_NAME") ?: assignableBringItem?.name ?: ""
		currentSectionName = intent.getStringExtra("SECTION_NAME") ?: (bringListItemInformation.getCatalogSectionByItemId(itemId)?.name ?: "")
		bringListUuid = intent.getStringExtra("listUuid") ?: userSettings.bringListUuid

		navigationBackwardPresentationOption = NavigationBackwardPresentationOption.getExtraFrom(intent, navigationBackwardPresentationOption)
		overrideEnterPendingTransition(navigationBackwardPresentationOption)
		setToolbar(itemName, navigationBackwardPresentationOption.drawable)

		viewBinding.tvTitle.setText(R.string.ASSIGN_SECTION_TEXT)

		//categories
		sections = bringListItemInformation.catalogWithoutUserItems
		// The names keep the order of sections, so a click position indexes both this list and
		// sections.
		val optionsList = ArrayList(sections.map(BringSection::name))
		val optionsAdapter = ArrayAdapter(this, R.layout.view_bring_simple_list_item, optionsList)
		viewBinding.lvList.adapter = optionsAdapter
		viewBinding.lvList.setOnItemClickListener { _, view, position, _ ->
			view.isSelected = true
			// selectOnly is checked first. The chosen SECTION_ID is therefore returned even when
			// the item is not in the snapshot.
			when {
				onlySelectSection -> {
					val extras = Intent()
					extras.putExtra("SECTION_ID", sections[position].sectionId)
					setResult(RESULT_OK, extras)
					finish()
					overrideExitPendingTransition(navigationBackwardPresentationOption)
				}
				// If the item is not in the snapshot, the screen closes with no result and no
				// change.
				assignableBringItem == null -> {
					finish()
					overrideExitPendingTransition(navigationBackwardPresentationOption)
				}
				else -> {
					showProgressDialog()
					// checkNotNull throws IllegalStateException when neither the intent nor the
					// user settings gave a list uuid. The progress dialog is dismissed on both
					// success and error. The screen only finishes on success, so after an error
					// toast the user stays here and can pick again.
					addDisposable(
						listItemDetailManager.listItemDetailStore.assignSection(checkNotNull(bringListUuid), checkNotNull(assignableBringItem).itemId, sections[position].sectionId)
							.observeOn(AndroidSchedulers.mainThread())
							.doOnSuccess { dismissProgressDialog() }
							.doOnError {
								dismissProgressDialog()
								showToastDialog(ToastDialogType.GENERIC_ERROR)
							}
							.subscribe({ bringItemDetails ->
								Timber.i("assigned bring item ${bringItemDetails.itemId} to section ${bringItemDetails.userSectionId}")
								firebaseAnalyticsTracker.trackGAEvent("ItemDetails", "ChangeSection", null)
								finish()
								overrideExitPendingTransition(navigationBackwardPresentationOption)
							}) { throwable ->
								Timber.e(throwable, "Failed to assign new section")
							}
					)
				}
			}

		}
		// Matching is by name, so when two sections share a name the first one is checked. indexOf
		// returns -1 when no name matches.
		val currentSectionPosition = optionsList.indexOf(currentSectionName)
		viewBinding.lvList.setItemChecked(currentSectionPosition, true)
		viewBinding.lvList.smoothScrollToPosition(currentSectionPosition)

		viewBinding.toolbar.applySystemInset(this)
		viewBinding.lvList.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
	}

	/**
	 * The home button closes with the same transition as the other exits and sets no result.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			finish()
			overrideExitPendingTransition(navigationBackwardPresentationOption)
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Both entry points build intents with no extras. Unless the caller adds ITEM_KEY, onCreate
	 * finishes immediately.
	 */
	object DeeplinkIntents {
		@Deeplink
		@JvmStatic
		fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
			// The deeplink entry wraps the activity in a task stack, so back navigation from it
			// has a parent screen.
			return buildTaskStackForDeeplink(context, BringAssignSectionActivity::class.java)
		}

		@JvmStatic
		@InternalDeeplink
		fun intentInternalForDeepLinkMethod(context: Context): Intent {
			return Intent(context, BringAssignSectionActivity::class.java)
		}
	}
}
