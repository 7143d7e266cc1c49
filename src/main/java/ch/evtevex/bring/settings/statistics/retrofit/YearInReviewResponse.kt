/*
 * Holds the year-in-review statistics response as immutable values, which Moshi decodes through
 * generated adapters. Every top-level field defaults to null, so a missing key leaves that section
 * null. @Keep keeps the classes from being removed by code shrinking.
 */
package ch.evtevex.bring.settings.statistics.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class YearInReviewResponse(
    val moneySaved: MoneySaved? = null,
    val monthlyActivity: MonthlyActivity? = null,
    val publicUserUuid: String? = null,
    val listRanking: List<ListRanking>? = null,
    val shoppingRanking: List<ShoppingRanking>? = null,
    val topItems: List<String>? = null,
    val treesSaved: String? = null,
    val userNumber: String? = null,
    val userSinceYear: String? = null,
    val recipes: Recipes? = null,
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class MoneySaved(
        val amount: Int?,
        val currency: String?,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class MonthlyActivity(
        val articlesPerMonth: List<Int>?,
        val averageArticlesPerMonth: Int?,
        val startsInDecemberOfPreviousYear: Boolean?,
        val startsInNovemberOfPreviousYear: Boolean?,
    )

    /**
     * These fields are non-null and have no defaults, so the generated adapter throws if a key is
     * missing or null. That error fails decoding of the whole response, not just this entry.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ShoppingRanking(
        val listUuid: String,
        val members: List<Member>,
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class Member(
        val isLeader: Boolean,
        val numberOfArticles: Int,
        val publicUserUuid: String,
    )

    /**
     * Both fields are nullable, so a partial ranking entry still decodes.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ListRanking(
        val listUuid: String?,
        val numberOfArticles: Int?,
    )

    /**
     * Missing keys in these nullable fields decode to null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Recipes(
        val title: String?,
        val author: String?,
        val imageUrl: String?,
        val recipeLink: String?,
        val isUserImportedRecipeCount: Boolean?,
        val numberOfImportedRecipes: Int?,
    )
}
