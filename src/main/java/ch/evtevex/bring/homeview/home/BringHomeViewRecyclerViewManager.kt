/*
 * Builds the pieces the home list needs: a visibility tracker bound to the activity's decor view,
 * the home adapter, and a grid layout manager that wraps that adapter. The adapter receives the
 * same tracker along with the tracking and image-loading dependencies. The nested
 * DragSelectionListener adapts a RecyclerView to the drag-select library's DragSelectReceiver. It
 * reads and writes selection only through item view holders that are currently bound.
 */
package ch.evtevex.bring.homeview.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.ad.sectionlead.tracking.BringSectionLeadTrackingManager
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.featuretoggles.model.BringActivatorPerformanceOnMainFeatureToggle
import ch.evtevex.bring.homeview.common.layoutmananger.BringItemGridLayoutManager
import ch.evtevex.bring.homeview.common.tracking.BringItemTracker
import ch.evtevex.bring.homeview.common.viewholders.BringItemViewHolder
import ch.evtevex.bring.homeview.home.adapter.BringHomeViewAdapter
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType
import ch.evtevex.bring.homeview.home.event.RecentlyEditDragEvent
import ch.evtevex.bring.homeview.tracking.BringPromotedSectionTrackingManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.common.featuretoggles.tracking.FeatureToggleTrackingManager
import com.afollestad.dragselectrecyclerview.DragSelectReceiver
import com.squareup.picasso.Picasso
import javax.inject.Inject
import timber.log.Timber

/**
 * Builds the home list's adapter, grid layout manager and visibility tracker from injected
 * dependencies; featureEnabled is passed to the adapter as categoryHeaderTrackingEnabled.
 */
class BringHomeViewRecyclerViewManager @Inject constructor(
	sectionLeadTrackingManager: BringSectionLeadTrackingManager,
	messageCenterManager: BringMessageManager,
	discountsTrackingManager: BringDiscountsTrackingManager,
	promotedSectionTrackingManager: BringPromotedSectionTrackingManager,
	picasso: Picasso,
	offersTrackingManager: BringOffersTrackingManager,
	itemTracker: BringItemTracker,
	offersPicasso: Picasso,
	bringIconLoader: BringIconLoader,
	userSettings: BringUserSettings,
	walletTrackingManager: BringWalletTrackingManager,
	fragment: Fragment,
	userBehaviourTracker: BringUserBehaviourTracking,
	featureToggleActivatorPerformanceOnMain: BringActivatorPerformanceOnMainFeatureToggle,
	featureToggleTrackingManager: FeatureToggleTrackingManager,
	featureEnabled: Boolean,
) {

	/**
	 * Construction calls requireActivity and requireContext. These throw if the fragment is not
	 * attached, so the manager can only be created while it is attached.
	 */
	val visibilityTracker: RecyclerViewViewVisibilityTracker =
		RecyclerViewViewVisibilityTracker(fragment.requireActivity().window.decorView)
	/**
	 * Property initializers run top to bottom, so visibilityTracker has to be declared before the
	 * adapter that receives it.
	 */
	val homeViewAdapter = BringHomeViewAdapter(
		offersTrackingManager = offersTrackingManager,
		sectionLeadTrackingManager = sectionLeadTrackingManager,
		fragment = fragment,
		bringIconLoader = bringIconLoader,
		userSettings = userSettings,
		itemTracker = itemTracker,
		bringMessageManager = messageCenterManager,
		discountsTrackingManager = discountsTrackingManager,
		promotedSectionTrackingManager = promotedSectionTrackingManager,
		picasso = picasso,
		offersPicasso = offersPicasso,
		walletTrackingManager = walletTrackingManager,
		featureToggleActivatorPerformanceOnMain = featureToggleActivatorPerformanceOnMain,
		featureToggleTrackingManager = featureToggleTrackingManager,
		visibilityTracker = visibilityTracker,
		userBehaviourTracker = userBehaviourTracker,
		categoryHeaderTrackingEnabled = featureEnabled,
	)

	/**
	 * Only BRING_ITEM_TILE is passed as the set of item tile view types.
	 */
	val gridLayoutManager = BringItemGridLayoutManager(
		context = fragment.requireContext(),
		adapter = homeViewAdapter,
		bringItemTileViewTypes = setOf(BringHomeViewType.BRING_ITEM_TILE),
	)

	/**
	 * Positions without a bound view holder, such as those scrolled off screen, are reported as
	 * unselected and not selectable.
	 */
	class DragSelectionListener(val rvMainView: RecyclerView) : DragSelectReceiver {

		// Returns 0 when the RecyclerView has no adapter attached.
		override fun getItemCount(): Int = rvMainView.adapter?.itemCount ?: 0

		/**
		 * The selection state is the activated flag of the tile's selection indicator.
		 */
		override fun isSelected(index: Int): Boolean =
			(rvMainView.findViewHolderForAdapterPosition(index) as? BringItemViewHolder)?.ivSelectable?.isActivated ?: false

		// An index is selectable only when its bound holder is a BringItemViewHolder. Any other
		// holder type, or no holder at all, makes it unselectable.
		override fun isIndexSelectable(index: Int): Boolean =
			rvMainView.findViewHolderForAdapterPosition(index) is BringItemViewHolder

		override fun setSelected(index: Int, selected: Boolean) {
			val position = index
			val isSelected = selected
			// Exits without any change when the position has no bound item holder or the holder's
			// cell has no bringItem.
			val holder = rvMainView.findViewHolderForAdapterPosition(position) as? BringItemViewHolder ?: return
			Timber.d("setSelected: $position $isSelected")
			val bringItem = holder.cell?.bringItem ?: return
			// Sets the indicator flag that isSelected reads back and hides the details button. It
			// then reports the item and its new state to the holder's relay as a
			// RecentlyEditDragEvent.
			holder.ivSelectable.isActivated = isSelected
			holder.itemDetailsButton?.visibility = View.GONE
			holder.selectRecentlyItemToRemoveIntent.accept(RecentlyEditDragEvent(bringItem, isSelected))
		}
	}
}
