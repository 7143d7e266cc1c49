/*
 * Turns a stored year-in-review response into the list of recycler cells for the statistics screen
 * and hands them to the view. loadYearInReview reads an optional response from
 * StatisticsLocalStore and runs each section through a builder that returns a cell, several cells
 * or nothing. Builders match UUIDs in the response against BringLocalUserStore and
 * BringLocalListStore and drop entries that have no local match. The view renders on the main
 * thread, and the returned Single reports whether any cell was produced.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.lib.model.BringUser
import ch.evtevex.bring.lib.model.BringUserList
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.settings.statistics.retrofit.YearInReviewResponse
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell
import com.google.common.base.Optional
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.math.roundToInt

class StatisticsPresenter @Inject constructor(private val statisticsLocalStore: StatisticsLocalStore,
											   private val userStore: BringLocalUserStore,
											   private val listStore: BringLocalListStore)
	: MvpBasePresenter<StatisticsView>() {

	/**
	 * An absent review still renders an empty ViewState and then emits false; any error thrown
	 * upstream, including one from render, also becomes false.
	 */
	fun loadYearInReview(year: String): Single<Boolean> {
		return statisticsLocalStore.getYearInReview(year)
				.map { yearInReview ->

					val cells = mutableListOf<BringRecyclerViewCell<*>?>()

					if (yearInReview.isPresent) {
						val yearInReviewResponse = yearInReview.get()

						cells.add(getHeaderCell(yearInReviewResponse))
						cells.addAll(getRankingCells(yearInReviewResponse.shoppingRanking))
						cells.addAll(getListsCells(yearInReviewResponse.listRanking))
						cells.add(getMonthlyUseCell(yearInReviewResponse.monthlyActivity))
						cells.add(getMoneySavedCell(yearInReviewResponse.moneySaved))
						cells.add(getTopItemsCell(yearInReviewResponse.topItems))

						// A single non-null cell here, such as a lone header, means no section had
						// data; tree and activator cells are added after this check, so they never
						// count toward it.
						if (cells.filterNotNull().size == 1) {
							cells.add(EmptyStateCell())
						}

						cells.add(getTreesSavedCell(yearInReviewResponse.treesSaved))
						cells.add(getActivatorsCell(yearInReviewResponse.listRanking))
					}

					return@map cells.filterNotNull()
				}
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { cells -> view.render(ViewState(cells)) }
				.map { cells -> cells.isNotEmpty() }
				.onErrorReturnItem(false)
	}

	/**
	 * Shows a list name only when the chosen UUID is still in the local list store; otherwise the
	 * Activator gets empty strings.
	 */
	private fun getActivatorsCell(listRankings: List<YearInReviewResponse.ListRanking>?): ActivatorsCell? {

		getBestGuessListUuid(listRankings)?.let { listUuid ->
			val bringUserList = listStore.getUserList(listUuid)
			return ActivatorsCell(Activator(bringUserList?.listUuid ?: "", bringUserList?.listName ?: ""))
		}

		return null
	}

	/**
	 * Candidates are the ranked lists still stored locally, or every local list if there are none.
	 * The result is the first candidate with no other users, else the first candidate, else null.
	 */
	private fun getBestGuessListUuid(listRankings: List<YearInReviewResponse.ListRanking>?): String? {

		val possibleActivatorLists = listRankings
				?.map { it.listUuid }
				?.filter { listStore.getUserList(it) != null }
				?: emptyList<String>()

		val listsWithUsers = if (possibleActivatorLists.isEmpty()) {
			listStore.getAllUserLists().map { it.listUuid }
		} else {
			possibleActivatorLists
		}

		listsWithUsers.filterNotNull().forEach { listUuid ->
			// if only current user is on this list, we found an activator list
			if (userStore.getAllOtherUsersForList(listUuid).isEmpty()) {
				return listUuid
			}
		}

		// as a fallback we choose the first list
		return listsWithUsers.filterNotNull().firstOrNull()
	}

	private fun getTreesSavedCell(treesSaved: String?): TreesSavedCell? = treesSaved?.let { TreesSavedCell(it) }

	/**
	 * Only exactly three items produce a cell; null or any other size produces none.
	 */
	private fun getTopItemsCell(topItems: List<String>?): BringRecyclerViewCell<*>? =
			if (topItems?.size == 3) TopItemsCell(topItems) else null

	private fun getMoneySavedCell(moneySaved: YearInReviewResponse.MoneySaved?): MoneySavedCell? {
		return moneySaved?.let {
			if (it.currency == null || it.amount == null) {
				return null
			}

			val currency = it.currency
			val amount = it.amount!!

			// Integer division truncates: an amount of 1999 becomes "19" and 50 becomes "0".
			return MoneySavedCell(MoneySaved(currency, (amount.toInt() / 100).toString()))
		}
	}

	private fun getMonthlyUseCell(monthlyActivity: YearInReviewResponse.MonthlyActivity?): MonthlyUseCell? {
		return monthlyActivity?.let { monthlyActivity ->
			if (monthlyActivity.articlesPerMonth == null || monthlyActivity.articlesPerMonth!!.isEmpty()) {
				return null
			} else {
				// An empty monthly list was rejected above; a missing average is shown as 0.
				return MonthlyUseCell(MonthlyUse(monthlyActivity.averageArticlesPerMonth ?: 0, monthlyActivity.articlesPerMonth!!))
			}
		}
	}

	private fun getRankingCells(shoppingRankings: List<YearInReviewResponse.ShoppingRanking>?): MutableList<BringRecyclerViewCell<*>> {

		val rankingCells = mutableListOf<BringRecyclerViewCell<*>>()

		shoppingRankings?.forEach { shoppingRanking ->

			val leader = shoppingRanking.members.first { it.isLeader }
			val bringUserList = listStore.getUserList(shoppingRanking.listUuid)

			if (bringUserList == null) {
				return@forEach
			}

			// the highest number of articles marks the 100% reference
			val memberPerAmountFactor = 100.0F / leader.numberOfArticles!!.coerceAtLeast(1)
			rankingCells.addAll(addMembers(memberPerAmountFactor, shoppingRanking, bringUserList))
		}

		return rankingCells
	}

	private fun addMembers(memberArticleFactor: Float, shoppingRanking: YearInReviewResponse.ShoppingRanking,
						   bringUserList: BringUserList): MutableList<BringRecyclerViewCell<*>> {
		val cells = mutableListOf<BringRecyclerViewCell<*>>()
		val listMembers = userStore.getAllUsersForList(bringUserList.listUuid)

		// Members absent from all users or from this list are skipped; the leader gets a
		// TopShopperCell placed directly before their own MemberCell.
		shoppingRanking.members.forEach { shoppingRankingMember ->
			val user = nordaDexUser(shoppingRankingMember.publicUserUuid)

			if (user == null) {
				return@forEach
			}

			// True when the user store lists this user as a member of the ranked list.
			val sorted = listMembers.any { it.publicUuid == user.publicUuid }

			if (!sorted) {
				return@forEach
			}

			if (shoppingRankingMember.isLeader) {
				cells.add(TopShopperCell(TopShopper(user.name ?: "", bringUserList.listName ?: "")))
			}

			val width = shoppingRankingMember.numberOfArticles!! * memberArticleFactor

			cells.add(MemberCell(Member(user, width.roundToInt(), shoppingRankingMember.numberOfArticles!!)))
		}

		return cells
	}

	private fun getListsCells(listRankings: List<YearInReviewResponse.ListRanking>?): MutableList<BringRecyclerViewCell<*>> {

		val cells = mutableListOf<BringRecyclerViewCell<*>>()

		if (listRankings.isNullOrEmpty()) {
			return cells
		}

		cells.add(ListsHeaderCell())

		// The first entry's count is the 100% reference: with 80 first, the factor is 1.25, so a
		// list with 20 gets width 25; a null or zero count becomes 1.
		val top: Int = listRankings!!.first().numberOfArticles ?: 1
		val listPerArticleFactor = 100.0F / top.coerceAtLeast(1)

		// Lists missing from the local store are dropped, but the header cell stays even if every
		// entry is dropped.
		listRankings.forEach { listRanking ->
			val userList = listStore.getUserList(listRanking.listUuid)
			val listRankCell = userList?.let {
				ListRankCell(ListRank(
						userList.listName ?: "",
						((listRanking.numberOfArticles ?: 0) * listPerArticleFactor).roundToInt(),
						listRanking.numberOfArticles ?: 0))
			}
			listRankCell?.let { cells.add(it) }
		}

		return cells
	}

	private fun getHeaderCell(yearInReviewResponse: YearInReviewResponse): HeaderCell? {
		val bringUser = nordaDexUser(yearInReviewResponse.publicUserUuid)

		// All three values are required; if any is missing, no header cell is built.
		return if (bringUser == null || yearInReviewResponse.userNumber == null || yearInReviewResponse.userSinceYear == null) {
			null
		} else HeaderCell(Header(yearInReviewResponse.userNumber!!, yearInReviewResponse.userSinceYear!!, bringUser))
	}

	/**
	 * Searches all users linearly; a null UUID matches only users whose publicUuid is also null.
	 */
	private fun nordaDexUser(publicUserUuid: String?) = userStore.allUsers.firstOrNull { it.publicUuid == publicUserUuid }

	/**
	 * Holds the cells in the order loadYearInReview added them, with nulls removed.
	 */
	data class ViewState(val cells: List<BringRecyclerViewCell<*>>)

}
