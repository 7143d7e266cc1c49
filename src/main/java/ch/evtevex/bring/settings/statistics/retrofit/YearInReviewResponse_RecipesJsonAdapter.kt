/*
 * Converts a recipes JSON object to and from YearInReviewResponse.Recipes with Moshi, and each of
 * its six fields is optional. Three adapters taken from the Moshi instance at construction cover
 * the field types, and the String one is shared by four fields. fromJson dispatches on the key's
 * index in options, skips unknown keys and builds the result after the object closes. toJson
 * writes the six fields in the table's order.
 */
package ch.evtevex.bring.settings.statistics.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class YearInReviewResponse_RecipesJsonAdapter(moshi: Moshi) : JsonAdapter<YearInReviewResponse.Recipes>() {
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "title", "author", "imageUrl", "recipeLink",
            "isUserImportedRecipeCount", "numberOfImportedRecipes",
        )

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    @JvmField
    val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isUserImportedRecipeCount")

    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "numberOfImportedRecipes")

    override fun toString(): String = "GeneratedJsonAdapter(YearInReviewResponse.Recipes)"

    override fun fromJson(reader: JsonReader): YearInReviewResponse.Recipes? {
        return reader.run {
            var title: String? = null
            var author: String? = null
            var imageUrl: String? = null
            var recipeLink: String? = null
            var isUserImportedRecipeCount: Boolean? = null
            var numberOfImportedRecipes: Int? = null
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> title = nullableStringAdapter.fromJson(reader)
                    1 -> author = nullableStringAdapter.fromJson(reader)
                    2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                    3 -> recipeLink = nullableStringAdapter.fromJson(reader)
                    // A JSON null is stored as null, so this flag has three states: true, false
                    // and unknown.
                    4 -> isUserImportedRecipeCount = nullableBooleanAdapter.fromJson(reader)
                    5 -> numberOfImportedRecipes = nullableIntAdapter.fromJson(reader)
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // Absent keys stay null; for example, {"title":"Soup","numberOfImportedRecipes":4}
            // leaves author, imageUrl, recipeLink and isUserImportedRecipeCount null.
            YearInReviewResponse.Recipes(
                title = title,
                author = author,
                imageUrl = imageUrl,
                recipeLink = recipeLink,
                isUserImportedRecipeCount = isUserImportedRecipeCount,
                numberOfImportedRecipes = numberOfImportedRecipes,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: YearInReviewResponse.Recipes?) {
        if (value_ == null) {
            // Only the Recipes value itself must be non-null; null fields are passed on to the
            // nullable adapters.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("title")
            nullableStringAdapter.toJson(writer, value_.title)
            name("author")
            nullableStringAdapter.toJson(writer, value_.author)
            name("imageUrl")
            nullableStringAdapter.toJson(writer, value_.imageUrl)
            name("recipeLink")
            nullableStringAdapter.toJson(writer, value_.recipeLink)
            name("isUserImportedRecipeCount")
            nullableBooleanAdapter.toJson(writer, value_.isUserImportedRecipeCount)
            name("numberOfImportedRecipes")
            nullableIntAdapter.toJson(writer, value_.numberOfImportedRecipes)
            endObject()
        }
    }
}
