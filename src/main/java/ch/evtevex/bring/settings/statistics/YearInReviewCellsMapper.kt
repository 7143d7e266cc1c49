/*
 * Builds the ordered year-in-review cell list from an optional response. An empty Optional gives
 * no cells at all. Otherwise the list holds, in order: the header and share cells, shopper
 * rankings per list, consumption cards, trees and recipe cards, a previous-year button, the footer
 * and a greeting. It reads lists, users and localized strings through the presenter's managers.
 * Cells that do not apply are added as null and dropped by the final filterNotNull. A single
 * hasData flag decides the share cell, the loaded state of the header and footer, and the
 * greeting.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.settings.statistics.retrofit.YearInReviewResponse
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import kotlin.math.roundToInt

internal class YearInReviewCellsMapper(val presenter: BringStatisticsPresenter, val year: BringStatisticYear) :
  Function<Optional<YearInReviewResponse>, List<BringRecyclerViewCell>> {

  override fun apply(optionalYearInReviewResponse: Optional<YearInReviewResponse>): List<BringRecyclerViewCell> {

    // An empty Optional ends the mapping with no cells, so the presenter then emits false.
    val yearInReviewResponse = optionalYearInReviewResponse.orElse(null) ?: return emptyList()
    val usersManager = presenter.usersManager
    // The nullable element type lets optional cells be added as null; filterNotNull at the end
    // removes them and keeps the order of the rest.
    return buildList<BringRecyclerViewCell?> {
      // A null ranking produces no shopper section, not even its title.
      val shopperCells: List<BringRecyclerViewCell> = when (val rankings = yearInReviewResponse.shoppingRanking) {
        null ->
          emptyList()
        else -> {
          // listNumber is the ranking's index in the response and becomes the barChartNumber of
          // that list's share handle; rankings that produce no cells still use up an index.
          val shopperCellsBuffer = rankings.flatMapIndexed { listNumber, ranking ->
            buildList<BringRecyclerViewCell> {
              // Rankings for lists missing from the local list store are skipped.
              val userList = presenter.listsManager.localListStore.getUserList(ranking.listUuid)
              if (userList != null) {
                val listUsers = usersManager.localUserStore.getAllUsersForList(ranking.listUuid)
                // These are the public uuids of the list's local users; ranking members not among
                // them are dropped.
                val listUserIds = listUsers.mapTo(HashSet()) { it.publicUuid }
                // Members are sorted by article count, highest first; on a tie, leaders come
                // before non-leaders.
                val filteredMembers = ranking
                  .members
                  .filter { member -> listUserIds.contains(member.publicUserUuid) }
                  .sortedWith(
                    compareByDescending<YearInReviewResponse.Member> { it.numberOfArticles }
                      .thenByDescending { it.isLeader },
                  )

                // A ranking is shown only if at least two members remain after filtering.
                if (filteredMembers.size >= 2) {
                  val topMember = filteredMembers.first()
                  // A top count of zero is skipped, which also keeps 100 / mostArticles below from
                  // dividing by zero.
                  if (topMember.numberOfArticles != 0) {
                    // The top shopper must also be found among the list's local users.
                    val topUser = listUsers.firstOrNull { it.publicUuid == topMember.publicUserUuid }

                    if (topUser != null) {
                      // One handle is shared by the top shopper cell, every member bar and the
                      // trailing share cell of this list.
                      val shareHandle = ShareItemHandle.ImageShareHandle(
                        shareType = ShareItemHandle.ImageShareHandle.ImageShareType.TOP_BUYER,
                        barChartNumber = listNumber,
                      )

                      val mostArticles = topMember.numberOfArticles

                      // Bar length in percent of the top shopper's article count
                      val percentDiff = 100f / mostArticles.toFloat()
                      // For example, if the top member has 40 articles, percentDiff is 2.5, so a
                      // member with 13 articles gets 32.5, which roundToInt turns into 33 percent.
                      // The re-sort by count alone is stable, so the leader-first tie order is
                      // kept.
                      val memberCells = filteredMembers
                        .sortedByDescending(YearInReviewResponse.Member::numberOfArticles)
                        .mapNotNull { member ->
                          val memberFuture = usersManager.getUserByPublicUuid(member.publicUserUuid)
                          // Members the users manager cannot resolve, or whose user is not on the
                          // list, are dropped before indexing, so bar colors follow the remaining
                          // order.
                          if (memberFuture == null) {
                            null
                          } else if (listUsers.any { it.publicUuid == memberFuture.publicUuid }) {
                            member to memberFuture
                          } else {
                            null
                          }
                        }
                        .mapIndexed { memberIndex, (member, user) ->
                          MemberCell(
                            user = user,
                            percentage = (member.numberOfArticles * percentDiff).roundToInt(),
                            articles = member.numberOfArticles,
                            barColorResId = when (memberIndex) {
                              // The first remaining bar is dark, the second medium and all further
                              // bars light.
                              0 -> R.color.statistics_bar_dark
                              1 -> R.color.statistics_bar_medium
                              else -> R.color.statistics_bar_light
                            },
                            shareHandle = shareHandle,
                          )
                        }

                      // If every member was dropped, the list adds nothing, not even its top
                      // shopper cell.
                      if (memberCells.isNotEmpty()) {
                        add(
                          TopShopperCell(
                            user = topUser,
                            listName = userList.listName,
                            articles = mostArticles,
                            shareHandle = shareHandle,
                          ),
                        )

                        addAll(memberCells)

                        // Share cells for image charts carry no link.
                        add(ShareItemCell(shareHandle, null))
                      }
                    }
                  }
                }
              }
            }
          }

          // The section title is added only when at least one list produced cells.
          if (shopperCellsBuffer.isEmpty()) {
            emptyList()
          } else {
            (listOf(ShopperSectionTitle()) + shopperCellsBuffer)
          }
        }
      }

      // Consumption cards are monthly use, money saved and top items, each followed by its own
      // share cell.
      val consumptionCells = buildList<BringRecyclerViewCell> {
        yearInReviewResponse.monthlyActivity?.let { activity ->
          if (!activity.articlesPerMonth.isNullOrEmpty()) {
            val shareHandle = ShareItemHandle.ImageShareHandle(
              shareType = ShareItemHandle.ImageShareHandle.ImageShareType.AVERAGE_ITEMS_PER_MONTH,
              barChartNumber = null,
            )
            // A missing average becomes 0 and missing start flags become false.
            add(
              MonthlyUseCell(
                activity.averageArticlesPerMonth ?: 0,
                activity.articlesPerMonth,
                activity.startsInDecemberOfPreviousYear ?: false,
                activity.startsInNovemberOfPreviousYear ?: false,
                shareHandle,
              ),
            )

            add(ShareItemCell(shareHandle, null))
          }
        }

        // The money card and its share cell are added only when both currency and amount are
        // present.
        yearInReviewResponse.moneySaved?.let { money ->
          if (money.currency != null && money.amount != null) {
            val shareHandle = ShareItemHandle.ImageShareHandle(
              shareType = ShareItemHandle.ImageShareHandle.ImageShareType.SAVE_MONEY,
              barChartNumber = null,
            )

            add(
              MoneySavedCell(
                money.currency,
                (money.amount / 100).toString(),
                shareHandle,
              ),
            )
            add(ShareItemCell(shareHandle, null))
          }
        }

        // The top items card appears only with exactly three items; any other count adds nothing.
        yearInReviewResponse.topItems?.let { items ->
          if (items.size == 3) {
            val shareHandle = ShareItemHandle.ImageShareHandle(
              shareType = ShareItemHandle.ImageShareHandle.ImageShareType.TOP_ITEMS,
              barChartNumber = null,
            )
            // Each item keeps its id and also gets a name localized in the current language.
            add(
              TopItemsCell(
                items = items.map { item ->
                  TopItem(
                    id = item,
                    itemName = presenter.localizationSystem.getLocalizedString(item, presenter.localizationSystem.currentLanguageCode),
                  )
                },
                shareHandle = shareHandle,
              ),
            )

            add(ShareItemCell(shareHandle, null))
          }
        }
      }

      // Trees and recipe cells are not counted, so a response with only those still has hasData
      // false. That affects the share cell, the header, the footer and the greeting.
      val hasData = shopperCells.isNotEmpty() || consumptionCells.isNotEmpty()

      // The header needs the response's own user to be known, plus userNumber and userSinceYear;
      // otherwise null is added and later dropped.
      val userFuture = usersManager.getUserByPublicUuid(yearInReviewResponse.publicUserUuid)
      add(
        if (
          userFuture == null ||
          yearInReviewResponse.userNumber == null ||
          yearInReviewResponse.userSinceYear == null
        ) {
          null
        } else {
          // Years other than 2018 to 2025 get 0 as the logo resource.
          HeaderCell(
            year = year.value,
            user = userFuture,
            logoResId = when (year) {
              BringStatisticYear.YEAR_2025 -> R.drawable.ic_yir_header_year_2025
              BringStatisticYear.YEAR_2024 -> R.drawable.ic_yir_header_year_2024
              BringStatisticYear.YEAR_2023 -> R.drawable.ic_yir_header_year_2023
              BringStatisticYear.YEAR_2022 -> R.drawable.ic_yir_header_year_2022
              BringStatisticYear.YEAR_2021 -> R.drawable.ic_yir_header_year_2021
              BringStatisticYear.YEAR_2020 -> R.drawable.ic_yir_header_year_2020
              BringStatisticYear.YEAR_2019 -> R.drawable.ic_yir_header_year_2019
              BringStatisticYear.YEAR_2018 -> R.drawable.ic_yir_header_year_2018
              else -> 0
            },
            isLoaded = hasData,
          )
        },
      )

      // The share cell directly follows the header, and only when there is data.
      if (hasData) {
        add(ShareCell)
      }

      // The shopper header cell is always added, even when there are no shopper cells.
      add(ShopperHeaderCell())

      // The shopper section comes before the consumption cards.
      addAll(shopperCells + consumptionCells)

      // The trees card and its share cell are added only when treesSaved is present.
      addAll(
        yearInReviewResponse.treesSaved?.let { trees ->
          val shareHandle = ShareItemHandle.ImageShareHandle(
            shareType = ShareItemHandle.ImageShareHandle.ImageShareType.TREES_SAVED,
            barChartNumber = null,
          )
          listOf(
            TreesSavedCell(
              trees,
              year.value,
              shareHandle,
            ),
            ShareItemCell(shareHandle, null),
          )
        }.orEmpty(),
      )

      // The recipe card is added whenever recipes is present, and missing text fields become empty
      // strings. Only its share cell gets the raw recipeLink, which may be null.
      addAll(
        yearInReviewResponse.recipes?.let { recipe ->
          val shareHandle = ShareItemHandle.RecipeShareHandle(
            title = recipe.title.orEmpty(),
            author = recipe.author.orEmpty(),
            recipeLink = recipe.recipeLink.orEmpty(),
            imageUrl = recipe.imageUrl.orEmpty(),
          )
          // Because of "== true", a null isUserImportedRecipeCount counts as false, and a null
          // import count shows 0.
          listOf(
            RecipeCell(
              title = recipe.title.orEmpty(),
              author = recipe.author.orEmpty(),
              imageUrl = recipe.imageUrl.orEmpty(),
              isUserRecipe = recipe.isUserImportedRecipeCount == true,
              numberOfImports = recipe.numberOfImportedRecipes ?: 0,
              shareHandle = shareHandle,
            ),
            ShareItemCell(shareHandle, recipe.recipeLink),
          )
        }.orEmpty(),
      )

      // Each year maps to the year before; 2018 has none, so 2025 gives 2024, and any year not
      // listed gives 2025.
      val previousYear = when (year) {
        BringStatisticYear.YEAR_2025 -> BringStatisticYear.YEAR_2024
        BringStatisticYear.YEAR_2024 -> BringStatisticYear.YEAR_2023
        BringStatisticYear.YEAR_2023 -> BringStatisticYear.YEAR_2022
        BringStatisticYear.YEAR_2022 -> BringStatisticYear.YEAR_2021
        BringStatisticYear.YEAR_2021 -> BringStatisticYear.YEAR_2020
        BringStatisticYear.YEAR_2020 -> BringStatisticYear.YEAR_2019
        BringStatisticYear.YEAR_2019 -> BringStatisticYear.YEAR_2018
        BringStatisticYear.YEAR_2018 -> null
        else -> BringStatisticYear.YEAR_2025
      }
      // 2018 gets no previous-year button, since previousYear is null.
      add(
        when (previousYear) {
          null -> null
          else -> PreviousYearButtonCell(
            year = previousYear.value,
            logoResId = when (previousYear) {
              // An unlisted year points back to 2025, which has no button drawable here, so its
              // logo resource is 0.
              BringStatisticYear.YEAR_2024 -> R.drawable.ic_yir_button_year_2024
              BringStatisticYear.YEAR_2023 -> R.drawable.ic_yir_button_year_2023
              BringStatisticYear.YEAR_2022 -> R.drawable.ic_yir_button_year_2022
              BringStatisticYear.YEAR_2021 -> R.drawable.ic_yir_button_year_2021
              BringStatisticYear.YEAR_2020 -> R.drawable.ic_yir_button_year_2020
              BringStatisticYear.YEAR_2019 -> R.drawable.ic_yir_button_year_2019
              BringStatisticYear.YEAR_2018 -> R.drawable.ic_yir_button_year_2018
              else -> 0
            },
          )
        },
      )
      // The footer is always added; it names BringStatisticDefaults.nextYear and records whether
      // this year had data.
      add(
        FooterCell(
          year = BringStatisticDefaults.nextYear.value,
          isYearLoaded = hasData,
        ),
      )

      // The greeting ends the list only when there is data.
      add(
        if (hasData) {
          GreetingsCell
        } else {
          null
        },
      )
    }.filterNotNull()
  }
}
