/*
 * Builds the ordered coach mark lists for the main list screen and for the list chooser. The
 * userCoachmarks getter gathers the current list status, the connect flag and the coach use count,
 * and getConfiguredCoachmarks picks marks from the use count, whether the purchase section is
 * empty and the list status stored in the DAO. Each create function returns null once its type
 * name is in the user settings' shown coach marks, and addIfNotNull drops those nulls, so the
 * order of the add calls is the order of the returned list. Toolbar marks are placed by an icon
 * index counted from the toolbar end through getXToolbarIconIndex.
 */
package ch.evtevex.bring.activities.bringview

import android.content.Context

import ch.evtevex.bring.activities.bringview.listchooser.BringListChooserFragment
import ch.evtevex.bring.base.coach.BringCoach.BringCoachMarkType
import ch.evtevex.bring.base.coach.BringCoach.BringCoachMarkType.*
import ch.evtevex.bring.base.coach.BringCoachMark
import ch.evtevex.bring.base.coach.BringCoachMarkAnchor
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.persistence.BringListDao
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.helpers.BringListActivator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import javax.inject.Inject

import timber.log.Timber

class BringViewCoachmarkProvider @Inject constructor(private val context: Context,
														private val listContentManager: BringListContentManager,
														private val bringUserSettings: BringUserSettings,
														private val bringListDao: BringListDao,
														private val connectManager: BringConnectManager,
														private val listCompilationManager: BringListCompilationManager,
														private val bringLocalListStore: BringLocalListStore,
														private val bringListActivator: BringListActivator) {
	
	/**
	 * The width of one toolbar icon slot, 48 dp in pixels, recomputed on each read;
	 * getXToolbarIconIndex uses it as the step between slots.
	 */
	private val toolbarIconWidth: Int
		get() = 48.dip2px()
	
	/**
	 * Empty unless the list compilation manager allows coach marks. The status read here from the
	 * local store is used only to position icons, while the solo or shared branch in
	 * getConfiguredCoachmarks uses the status read from the DAO.
	 */
	val userCoachmarks: List<BringCoachMark>
		get() {
			Timber.i("building coachmarks")
			val status = bringLocalListStore.currentBringList.status
			val isConnectEnabled = connectManager.isConnectIntegrationEnabled
			return if (listCompilationManager.shouldShowCoachmarks()) {
				getUserCoachmarks(bringUserSettings.coachUseCount, status, isConnectEnabled)
			}
			else emptyList()
		}
	
	/**
	 * The create-list mark needs exactly one user list, an available list activator and a known
	 * position in the fragment. The list settings mark needs only its position. This method does
	 * not consult shownCoachMarks, and the two marks come back in that order.
	 */
	fun getListChooserCoachMarks(listChooserFragment: BringListChooserFragment): List<BringCoachMark> {
		val coachMarks: MutableList<BringCoachMark> = ArrayList()
		if (bringLocalListStore.allUserLists.size == 1 && bringListActivator.hasListActivator()) {
			val createListPosition = listChooserFragment.createListPosition
			if (createListPosition != null) {
				coachMarks.addIfNotNull(BringCoachMark.Builder(context)
						.type(COACH_MARK_CREATE_LIST)
						.pointX(createListPosition.x)
						.pointY(createListPosition.y)
						.radius(24.dip2px())
						.leftSpace(UiUtil.getPaddingInPx(context))
						.rightSpace(24.dip2px())
						.hotspotAlpha(80)
						.build())
			}
		}
		val listSettingsPosition = listChooserFragment.listSettingsPosition
		if (listSettingsPosition != null) {
			coachMarks.addIfNotNull(BringCoachMark.Builder(context)
					.type(COACH_MARK_LIST_SETTINGS)
					.pointX(listSettingsPosition.x)
					.pointY(listSettingsPosition.y)
					.radius(44.dip2px())
					.leftSpace(UiUtil.getMarginInPx(context))
					.rightSpace(UiUtil.getMarginInPx(context))
					.hotspotAlpha(80)
					.build())
		}
		return coachMarks
	}
	
	private fun getUserCoachmarks(coachUseCount: Int,
							status: BringListStatus,
							isConnectEnabled: Boolean): List<BringCoachMark> {
		// A use count of 0 or 1 counts as the first run; 2 and above do not.
		val isFirstRun = coachUseCount <= 1
		val isPurchaseEmpty = listContentManager.listContentSnapshotBlocking.isPurchaseEmpty
		Timber.d("BringCoach: isFirstRun: $isFirstRun")
		Timber.d("BringCoach: useCount: $coachUseCount")
		Timber.d("BringCoach: isPurchaseEmpty: $isPurchaseEmpty")
		return getConfiguredCoachmarks(coachUseCount, isFirstRun, isPurchaseEmpty, status, isConnectEnabled)
	}
	
	/**
	 * Compares by enum constant name, so renaming a constant would let a mark that was already
	 * seen show again.
	 */
	private fun shouldShow(coachMarkType: BringCoachMarkType): Boolean {
		return coachMarkType.name !in bringUserSettings.shownCoachMarks
	}
	
	private fun getConfiguredCoachmarks(coachUseCount: Int,
										isFirstRun: Boolean,
										isPurchaseEmpty: Boolean,
										status: BringListStatus,
										isConnectEnabled: Boolean): MutableList<BringCoachMark> {
		// Marks are appended in groups: search or a quantity mark, then share, list chooser or
		// notifications, then item details and pantry, then connect. For example, use count 3, a
		// non-empty purchase and a SHARED list give quantity short (if neither quantity mark was
		// shown), notifications, item details and pantry, but no connect, because 3 is not greater
		// than 3.
		val coachMarks: MutableList<BringCoachMark> = ArrayList()
		if (isFirstRun) {
			coachMarks.addIfNotNull(createCoachmarkSearch())
		}
		else if (shouldShow(COACH_MARK_QUANTITY) && shouldShow(COACH_MARK_QUANTITY_SHORT)) {
			if (isPurchaseEmpty) {
				coachMarks.addIfNotNull(createCoachMarkQuantitiyForAddedApple())
				if (shouldShow(COACH_MARK_QUANTITY)) {
					// Besides building the list, this changes list content: if the snapshot holds
					// an item with id "Äpfel", it is selected with specification "2".
					val apple = listContentManager.listContentSnapshotBlocking.getItemByItemId("Äpfel")
					if (apple != null) {
						listContentManager.selectBringItemWithSpecification(apple, "2")
					}
				}
			}
			else {
				coachMarks.addIfNotNull(createCoachmarkQuantityShort())
			}
		}
		// The DAO status decides the branch below; statuses other than the four handled add no
		// mark.
		if (bringUserSettings.bringListUuid.isNotNullOrBlank()) {
			// there is a current list:
			val listStatus = bringListDao.nordaDexListStatus(bringUserSettings.bringListUuid)
			Timber.d("BringCoach: $listStatus")
			when (listStatus) {
				BringListStatus.UNREGISTERED, BringListStatus.REGISTERED -> {
					// must be a solo list
					when {
						isFirstRun -> coachMarks.addIfNotNull(createCoachmarkShare(status, isConnectEnabled))
						else -> coachMarks.addIfNotNull(createCoachmarkListChooser())
					}
				}
				BringListStatus.SHARED, BringListStatus.INVITATION -> {
					// must be a shared list
					when {
						isFirstRun -> coachMarks.addIfNotNull(createCoachmarkListChooser())
						else -> coachMarks.addIfNotNull(createCoachmarkNotifications(status, isConnectEnabled))
					}
				}
				else -> {
				}
			}
		}
		// Runs from the third use on, and only when the purchase section has items.
		if (coachUseCount > 2 && !isPurchaseEmpty) {
			coachMarks.addIfNotNull(createCoachmarkItemDetails())
			coachMarks.addIfNotNull(createCoachmarkPantryView(status, isConnectEnabled))
		}
		if (coachUseCount > 3 && !isPurchaseEmpty && isConnectEnabled) {
			// Inside this branch isConnectEnabled is always true, so the connect mark always gets
			// icon index 2.
			coachMarks.addIfNotNull(createCoachmarkBringConnect(isConnectEnabled))
		}
		return coachMarks
	}
	
	/**
	 * Appends only non-null marks, so a create function that returns null, because its type was
	 * already shown, simply leaves no entry.
	 */
	private fun MutableList<BringCoachMark>.addIfNotNull(bringCoachMark: BringCoachMark?) {
		if (bringCoachMark != null) {
			this += bringCoachMark
			Timber.d("added coachmark ${bringCoachMark.type}")
		}
	}
	
	/**
	 * Gives the x offset of the icon centre at the given slot, counted from the toolbar end and
	 * negated for the TOOLBAR_END anchor. With a 16 px margin and density 2, index 1 gives -(16 +
	 * 1 * 96 + 48 / 2) = -136.
	 */
	private fun getXToolbarIconIndex(index: Int): Int {
		return -(UiUtil.getMarginInPx(context) + index * toolbarIconWidth + iconSizeInPx / 2f).toInt()
	}
	
	private fun createCoachmarkBringConnect(isConnectEnabled: Boolean): BringCoachMark? {
		return createConnectMenuCoachMark(isConnectEnabled, COACH_MARK_CONNECT)
	}
	
	private val iconSizeInPx: Int
		get() = 24.dip2px()
	
	private fun createConnectMenuCoachMark(isConnectEnabled: Boolean, type: BringCoachMarkType): BringCoachMark? {
		if (!shouldShow(type)) {
			return null
		}
		// Slot 2 when connect is enabled, otherwise slot 0.
		val position = if (isConnectEnabled) 2 else 0
		return BringCoachMark.Builder(context)
				.type(type)
				.anchor(BringCoachMarkAnchor.TOOLBAR_END)
				.pointX(getXToolbarIconIndex(position))
				.pointY(0)
				.radius(iconSizeInPx)
				.leftSpace(UiUtil.getMarginInPx(context))
				.rightSpace(iconSizeInPx)
				.hotspotAlpha(40)
				.build()
	}
	
	private fun createCoachmarkPantryView(status: BringListStatus, isConnectEnabled: Boolean): BringCoachMark? {
		if (!shouldShow(COACH_MARK_PANTRY_VIEW)) {
			return null
		}
		// With connect enabled the slot is 0. Otherwise solo statuses use slot 1 and shared or
		// invitation use slot 0; any other status keeps the initial 1.
		var position = if (isConnectEnabled) 0 else 1
		if (!isConnectEnabled) {
			when (status) {
				BringListStatus.REGISTERED, BringListStatus.UNREGISTERED -> position = 1
				BringListStatus.SHARED, BringListStatus.INVITATION -> position = 0
			}
		}
		return BringCoachMark.Builder(context)
				.type(COACH_MARK_PANTRY_VIEW)
				.anchor(BringCoachMarkAnchor.TOOLBAR_END)
				.pointX(getXToolbarIconIndex(position))
				.pointY(0)
				.radius(iconSizeInPx)
				.leftSpace(UiUtil.getMarginInPx(context))
				.rightSpace(iconSizeInPx)
				.hotspotAlpha(40)
				.build()
	}
	
	private fun createCoachmarkItemDetails(): BringCoachMark? {
		if (!shouldShow(COACH_MARK_ITEM_DETAILS)) {
			return null
		}
		return BringCoachMark.Builder(context)
				.type(COACH_MARK_ITEM_DETAILS)
				.anchor(BringCoachMarkAnchor.FIRST_BRING_ITEM)
				.pointX(0)
				.pointY(0)
				.radius(52.dip2px())
				.leftSpace(UiUtil.getMarginInPx(context))
				.rightSpace(iconSizeInPx)
				.hotspotAlpha(40)
				.build()
	}
	
	private fun createCoachmarkNotifications(status: BringListStatus, isConnectEnabled: Boolean): BringCoachMark? {
		if (!shouldShow(COACH_MARK_NOTIFICATIONS)) {
			return null
		}
		// With connect enabled, solo statuses map to slot 0 and shared or invitation to slot 1.
		// Without connect they map to 0 and 2. Any other status keeps 2.
		var iconIndex = 2
		if (isConnectEnabled) {
			when (status) {
				BringListStatus.REGISTERED, BringListStatus.UNREGISTERED -> iconIndex = 0
				BringListStatus.SHARED, BringListStatus.INVITATION -> iconIndex = 1
			}
		}
		else {
			when (status) {
				BringListStatus.REGISTERED, BringListStatus.UNREGISTERED -> iconIndex = 0
				BringListStatus.SHARED, BringListStatus.INVITATION -> iconIndex = 2
			}
		}
		return BringCoachMark.Builder(context)
				.type(COACH_MARK_NOTIFICATIONS)
				.anchor(BringCoachMarkAnchor.TOOLBAR_END)
				.pointX(getXToolbarIconIndex(iconIndex))
				.pointY(0)
				.radius(iconSizeInPx)
				.leftSpace(36.dip2px())
				.rightSpace(UiUtil.getMarginInPx(context))
				.hotspotAlpha(80)
				.build()
	}
	
	private fun createCoachmarkListChooser(): BringCoachMark? {
		if (!shouldShow(COACH_MARK_LIST_CHOOSER)) {
			return null
		}
		// Anchored at the toolbar start, so x is positive: the margin plus half a 48 dp slot puts
		// it at the centre of the first icon.
		return BringCoachMark.Builder(context)
				.type(COACH_MARK_LIST_CHOOSER)
				.anchor(BringCoachMarkAnchor.TOOLBAR_START)
				.pointX((UiUtil.getMarginInPx(context) + toolbarIconWidth / 2f).toInt())
				.pointY(0)
				.radius(24.dip2px())
				.leftSpace(UiUtil.getMarginInPx(context))
				.rightSpace(36.dip2px())
				.hotspotAlpha(80)
				.build()
	}
	
	private fun createCoachmarkShare(status: BringListStatus, isConnectEnabled: Boolean): BringCoachMark? {
		if (!shouldShow(COACH_MARK_SHARE)) {
			return null
		}
		val iconIndex: Int
		// With connect enabled, solo lists use slot 1 and shared or invitation lists use slot 0.
		// Without connect, every listed status uses slot 2.
		iconIndex = if (isConnectEnabled) {
			when (status) {
				BringListStatus.REGISTERED, BringListStatus.UNREGISTERED -> 1
				BringListStatus.SHARED, BringListStatus.INVITATION -> 0
			}
		}
		else {
			when (status) {
				BringListStatus.REGISTERED, BringListStatus.UNREGISTERED -> 2
				BringListStatus.SHARED, BringListStatus.INVITATION -> 2
			}
		}
		return BringCoachMark.Builder(context)
				.type(COACH_MARK_SHARE)
				.anchor(BringCoachMarkAnchor.TOOLBAR_END)
				.pointX(getXToolbarIconIndex(iconIndex))
				.pointY(0)
				.radius(iconSizeInPx)
				.leftSpace(36.dip2px())
				.rightSpace(UiUtil.getMarginInPx(context))
				.hotspotAlpha(80)
				.build()
	}
	
	private fun createCoachmarkQuantityShort(): BringCoachMark? {
		if (!shouldShow(COACH_MARK_QUANTITY_SHORT)) {
			return null
		}
		// Placed on the first item with a 52 dp radius; this mark is for a purchase section that
		// already has items.
		return BringCoachMark.Builder(context)
				.type(COACH_MARK_QUANTITY_SHORT)
				.anchor(BringCoachMarkAnchor.FIRST_BRING_ITEM)
				.pointX(0)
				.pointY(0)
				.radius(52.dip2px())
				.leftSpace(UiUtil.getMarginInPx(context))
				.rightSpace(iconSizeInPx)
				.hotspotAlpha(40)
				.build()
	}
	
	private fun createCoachMarkQuantitiyForAddedApple(): BringCoachMark? {
		if (!shouldShow(COACH_MARK_QUANTITY)) {
			return null
		}
		// Has the same geometry as the quantity-short mark but a different type, so each one is
		// recorded separately in shownCoachMarks.
		return BringCoachMark.Builder(context)
				.type(COACH_MARK_QUANTITY)
				.anchor(BringCoachMarkAnchor.FIRST_BRING_ITEM)
				.pointX(0)
				.pointY(0)
				.radius(52.dip2px())
				.leftSpace(UiUtil.getMarginInPx(context))
				.rightSpace(iconSizeInPx)
				.hotspotAlpha(40)
				.build()
	}
	
	private fun createCoachmarkSearch(): BringCoachMark? {
		if (!shouldShow(COACH_MARK_SEARCH)) {
			return null
		}
		// Only the first-run branch creates this mark, and it is anchored at the start of the
		// search field.
		return BringCoachMark.Builder(context)
				.type(COACH_MARK_SEARCH)
				.anchor(BringCoachMarkAnchor.SEARCH_START)
				.pointX(0)
				.pointY(0)
				.radius(iconSizeInPx)
				.leftSpace(UiUtil.getMarginInPx(context))
				.rightSpace(iconSizeInPx)
				.hotspotAlpha(80)
				.build()
	}
	
}
