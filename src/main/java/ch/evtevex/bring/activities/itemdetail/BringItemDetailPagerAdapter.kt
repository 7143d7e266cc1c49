/*
 * Supplies the item detail pager with two tabs: the general tab, followed by the promotion tab
 * when engagement content exists or by the settings tab otherwise. All three fragments are created
 * up front with one shared arguments bundle and linked to the detail view, even though only two
 * are listed. The view must also be a Context, because tab titles are resolved through it. Callers
 * use this adapter to map pager positions to the promotion tab, to tracking names and to
 * refreshes.
 */
package ch.evtevex.bring.activities.itemdetail

import android.content.Context

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsGeneralFragment
import ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsPromotionFragment
import ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsSettingsFragment

class BringItemDetailPagerAdapter(supportFragmentManager: FragmentManager, private val bringItemDetailView: BringItemDetailView, isAd: Boolean, hasEngagementContent: Boolean) :
        FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
  /**
   * Pages in display order; a page's index here is its pager position.
   */
  private val itemDetailPageList: MutableList<ItemDetailPage> = mutableListOf()
  private val promotionItemDetailPage: ItemDetailPage
  /**
   * Stays 0, because the general page is always added first.
   */
  var generalIndex: Int = 0
    private set

  init {
    // The same bundle instance is given to all three fragments.
    val args = bundleOf(
        "itemId" to bringItemDetailView.itemKey,
        "isAd" to isAd,
        "listUuid" to bringItemDetailView.currentListUuid
    )
    val generalFragment = ItemDetailsGeneralFragment()
    val settingsFragment = ItemDetailsSettingsFragment()
    val promotionFragment = ItemDetailsPromotionFragment()
    generalFragment.arguments = args
    settingsFragment.arguments = args
    promotionFragment.arguments = args

    val itemDetailsGeneralPage = ItemDetailPage(R.string.ITEM_DETAIL_GENERAL_TAB, generalFragment, "General")
    val itemDetailsSettingsPage = ItemDetailPage(R.string.ITEM_DETAIL_SETTINGS_TAB, settingsFragment, "Settings")
    // Kept in a field even when it is not listed, so getPromotionIndex can compare pages by
    // identity.
    promotionItemDetailPage = ItemDetailPage(R.string.ITEM_DETAIL_AD_TAB, promotionFragment, "Promotion")

    itemDetailsGeneralPage.fragment.addItemDetailMainView(bringItemDetailView)
    itemDetailsSettingsPage.fragment.addItemDetailMainView(bringItemDetailView)
    promotionItemDetailPage.fragment.addItemDetailMainView(bringItemDetailView)

    // The promotion and settings tabs never appear together.
    if (hasEngagementContent) {
      itemDetailPageList.add(itemDetailsGeneralPage)
      itemDetailPageList.add(promotionItemDetailPage)
    } else {
      itemDetailPageList.add(itemDetailsGeneralPage)
      itemDetailPageList.add(itemDetailsSettingsPage)
    }

  }

  /**
   * Returns 0, the general tab's position, when the promotion page is not listed.
   */
  fun getPromotionIndex(): Int {
    itemDetailPageList.forEachIndexed { index, itemDetailPage ->
      if (itemDetailPage === promotionItemDetailPage) return index
    }
    return 0
  }

  override fun getItem(position: Int): Fragment {
    // Positions come from the pager, which only asks for indexes below getCount.
    return itemDetailPageList[position].fragment as Fragment
  }

  override fun getCount(): Int {
    return itemDetailPageList.size
  }

  override fun getPageTitle(position: Int): CharSequence? {
    val pageTitleResId = itemDetailPageList[position].title
    // The cast throws ClassCastException if the view is not a Context.
    return (bringItemDetailView as Context).getString(pageTitleResId)
  }

  override fun getItemPosition(`object`: Any): Int {
    // Always report the page as changed so it gets recreated
    return POSITION_NONE
  }

  /**
   * Returns the tracking name of the page at the given index.
   */
  fun getTrackingName(index: Int): String {
    return itemDetailPageList[index].trackingName
  }

  /**
   * Only listed pages are refreshed, so the unused third fragment is skipped.
   */
  fun onRefresh() {
    itemDetailPageList.forEach { it.fragment.onRefresh() }
  }
}
