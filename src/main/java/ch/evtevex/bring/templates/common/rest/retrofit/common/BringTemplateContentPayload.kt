/*
 * Models a template's JSON content, such as a recipe's name, image, servings, nutrition and item
 * lists, for Moshi, which generates each class's adapter. Every property is nullable, so absent
 * keys parse as null instead of failing, and @Keep stops code shrinking from removing or renaming
 * these classes.
 */
package ch.evtevex.bring.templates.common.rest.retrofit.common

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "yield" fills servings, and enableQuantityChange becomes true only when its key is
 * absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BringTemplateContentPayload(
        val ingredients: List<Item>? = null,
        val name: String? = null,
        val tagline: String? = null,
        val author: String? = null,
        val attributionSubtitle: String? = null,
        val attributionIcon: String? = null,
        val linkOutUrl: String? = null,
        val recipeUrl: String? = null,
        val likeCount: Int? = null,

        val imageUrl: String? = null,
        val imageWidth: Int? = null,
        val imageHeight: Int? = null,

        @Json(name = "yield")
        val servings: String? = null,
        val time: String? = null,
        val nutrition: Nutrition? = null,
        val items: List<Item>? = null,
        val tags: List<String>? = null,

        val baseQuantity: Int? = null,
        val enableQuantityChange: Boolean? = true
) {

    /**
     * Used by both the ingredients and items lists.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Item(val spec: String?, val itemId: String?, val altIcon: String?, val altSection: String?, val stock: Boolean?)

    /**
     * Nutrition values stay raw strings and are never parsed into numbers.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Nutrition(val calories: String?, val fat: String?)
}
