/*
 * Converts between the year-in-review JSON object and YearInReviewResponse, whose ten properties
 * are all optional. One adapter per property type is created from the Moshi instance, and the
 * String adapter serves four fields. fromJson records which properties it met in a bit mask. When
 * all ten were present, it calls the constructor directly; otherwise it uses reflection to call
 * the constructor that takes the mask and applies defaults for the properties still marked. toJson
 * writes the properties in declaration order.
 */
package ch.evtevex.bring.settings.statistics.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * ```kotlin
 * @Json(name = "moneySaved") val moneySaved: YearInReviewResponse.MoneySaved? = null,
 * @Json(name = "monthlyActivity") val monthlyActivity: YearInReviewResponse.MonthlyActivity? = null,
 * @Json(name = "publicUserUuid") val publicUserUuid: String? = null,
 * @Json(name = "listRanking") val listRanking: List<YearInReviewResponse.ListRanking>? = null,
 * @Json(name = "shoppingRanking") val shoppingRanking: List<YearInReviewResponse.ShoppingRanking>? = null,
 * @Json(name = "topItems") val topItems: List<String>? = null,
 * @Json(name = "treesSaved") val treesSaved: String? = null,
 * @Json(name = "userNumber") val userNumber: String? = null,
 * @Json(name = "userSinceYear") val userSinceYear: String? = null,
 * @Json(name = "recipes") val recipes: YearInReviewResponse.Recipes? = null
 * ```
 */
internal class YearInReviewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<YearInReviewResponse>() {

	/**
	 * The index of each name in this list equals its when branch in fromJson and the bit (1 shl
	 * index) cleared in mask0, so all three must stay aligned.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("moneySaved", "monthlyActivity", "publicUserUuid", "listRanking", "shoppingRanking", "topItems", "treesSaved", "userNumber", "userSinceYear", "recipes")

	private val nullableMoneySavedAdapter: JsonAdapter<YearInReviewResponse.MoneySaved?> =
			moshi.adapter(
		YearInReviewResponse.MoneySaved::class.java,
		emptySet(),
		"moneySaved"
	)

	private val nullableMonthlyActivityAdapter: JsonAdapter<YearInReviewResponse.MonthlyActivity?> =
			moshi.adapter(
		YearInReviewResponse.MonthlyActivity::class.java,
		emptySet(),
		"monthlyActivity"
	)

	/**
	 * Shared by publicUserUuid, treesSaved, userNumber and userSinceYear.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
		String::class.java,
		emptySet(),
		"publicUserUuid"
	)

	/**
	 * Lists are requested as a parameterized MutableList of the element type, so Moshi supplies
	 * its collection adapter wrapping an element adapter for ListRanking.
	 */
	private val nullableListOfListRankingAdapter: JsonAdapter<List<YearInReviewResponse.ListRanking>?> =
			moshi.adapter(
		Types.newParameterizedType(MutableList::class.java, YearInReviewResponse.ListRanking::class.java),
		emptySet(),
		"listRanking"
	)

	private val nullableListOfShoppingRankingAdapter: JsonAdapter<List<YearInReviewResponse.ShoppingRanking>?> =
			moshi.adapter(
		Types.newParameterizedType(MutableList::class.java, YearInReviewResponse.ShoppingRanking::class.java),
		emptySet(),
		"shoppingRanking"
	)

	private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
			moshi.adapter(
		Types.newParameterizedType(MutableList::class.java, String::class.java),
		emptySet(),
		"topItems"
	)

	private val nullableRecipesAdapter: JsonAdapter<YearInReviewResponse.Recipes?> =
			moshi.adapter(
		YearInReviewResponse.Recipes::class.java,
		emptySet(),
		"recipes"
	)

	override fun toString(): String = buildString(42) {
		append("GeneratedJsonAdapter(").append("YearInReviewResponse").append(')')
	}

	@Volatile
	private var constructorRef: Constructor<YearInReviewResponse>? = null

	@Suppress("DEPRECATION")
	override fun fromJson(reader: JsonReader): YearInReviewResponse {
		var moneySaved: YearInReviewResponse.MoneySaved? = null
		var monthlyActivity: YearInReviewResponse.MonthlyActivity? = null
		var publicUserUuid: String? = null
		var listRanking: List<YearInReviewResponse.ListRanking>? = null
		var shoppingRanking: List<YearInReviewResponse.ShoppingRanking>? = null
		var topItems: List<String>? = null
		var treesSaved: String? = null
		var userNumber: String? = null
		var userSinceYear: String? = null
		var recipes: YearInReviewResponse.Recipes? = null
		// Starts with all 32 bits set. Bit i stands for property i in the options order and is
		// cleared when that key is read, even when its value is JSON null.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A repeated key overwrites the earlier value, and its bit is simply cleared
				// again.
				0 -> {
					moneySaved = nullableMoneySavedAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}

				1 -> {
					monthlyActivity = nullableMonthlyActivityAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}

				2 -> {
					publicUserUuid = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}

				3 -> {
					listRanking = nullableListOfListRankingAdapter.fromJson(reader)
					mask0 = mask0 and 8.inv()
				}

				4 -> {
					shoppingRanking = nullableListOfShoppingRankingAdapter.fromJson(reader)
					mask0 = mask0 and 16.inv()
				}

				5 -> {
					topItems = nullableListOfStringAdapter.fromJson(reader)
					mask0 = mask0 and 32.inv()
				}

				6 -> {
					treesSaved = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 64.inv()
				}

				7 -> {
					userNumber = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 128.inv()
				}

				8 -> {
					userSinceYear = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 256.inv()
				}

				9 -> {
					recipes = nullableRecipesAdapter.fromJson(reader)
					mask0 = mask0 and 512.inv()
				}

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Keys outside options are consumed together with their value, so extra fields
					// in the body do not break parsing.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// After all ten keys have been read, the low ten bits are clear: -1 with bits 1 through
		// 512 removed is 0xfffffc00. A body with only moneySaved and recipes leaves 0xfffffdfe
		// instead, which takes the else branch.
		return if (mask0 == 0xfffffc00.toInt()) {
// Every property was read, so no defaults are needed.
			YearInReviewResponse(
				moneySaved = moneySaved,
				monthlyActivity = monthlyActivity,
				publicUserUuid = publicUserUuid,
				listRanking = listRanking,
				shoppingRanking = shoppingRanking,
				topItems = topItems,
				treesSaved = treesSaved,
				userNumber = userNumber,
				userSinceYear = userSinceYear,
				recipes = recipes
			)
		} else {
			// The trailing Int and marker parameter types select Kotlin's defaults-applying
			// constructor. It is looked up once and cached in constructorRef.
			val localConstructor = constructorRef
				?: YearInReviewResponse::class.java.getDeclaredConstructor(
					YearInReviewResponse.MoneySaved::class.java,
					YearInReviewResponse.MonthlyActivity::class.java,
					String::class.java,
					List::class.java,
					List::class.java,
					List::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					YearInReviewResponse.Recipes::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER,
				)
					.also { constructorRef = it }
			// Each bit still set in mask0 tells that constructor to use the declared default
			// instead of the null passed at that position. The trailing marker argument is always
			// null.
			localConstructor.newInstance(
				moneySaved,
				monthlyActivity,
				publicUserUuid,
				listRanking,
				shoppingRanking,
				topItems,
				treesSaved,
				userNumber,
				userSinceYear,
				recipes,
	mask0,
				/* DefaultConstructorMarker */ null,
			)
		}
	}

	/**
	 * Writes every name in declaration order; whether null properties appear in the output depends
	 * on the writer's serializeNulls setting. A null value_ itself is rejected.
	 */
	override fun toJson(writer: JsonWriter, value_: YearInReviewResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("moneySaved")
	nullableMoneySavedAdapter.toJson(writer, value_.moneySaved)
		writer.name("monthlyActivity")
	nullableMonthlyActivityAdapter.toJson(writer, value_.monthlyActivity)
		writer.name("publicUserUuid")
	nullableStringAdapter.toJson(writer, value_.publicUserUuid)
		writer.name("listRanking")
	nullableListOfListRankingAdapter.toJson(writer, value_.listRanking)
		writer.name("shoppingRanking")
	nullableListOfShoppingRankingAdapter.toJson(writer, value_.shoppingRanking)
		writer.name("topItems")
	nullableListOfStringAdapter.toJson(writer, value_.topItems)
		writer.name("treesSaved")
	nullableStringAdapter.toJson(writer, value_.treesSaved)
		writer.name("userNumber")
	nullableStringAdapter.toJson(writer, value_.userNumber)
		writer.name("userSinceYear")
	nullableStringAdapter.toJson(writer, value_.userSinceYear)
		writer.name("recipes")
	nullableRecipesAdapter.toJson(writer, value_.recipes)
		writer.endObject()
	}
}
