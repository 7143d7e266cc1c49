/*
 * Converts a BringTemplateContentPayload to and from a JSON object, using one delegate adapter per
 * value type taken from the Moshi instance at construction. Reading matches the object's names
 * against a fixed option list, stores each matched value in a local, and records in a bitmask
 * which of the 19 keys appeared. If every key appeared, it calls the constructor directly.
 * Otherwise a cached reflective constructor fills the missing values with their defaults. Writing
 * emits all 19 keys in the same order, and the JSON key "yield" corresponds to the servings
 * property in both directions.
 */
package ch.evtevex.bring.templates.common.rest.retrofit.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BringTemplateContentPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BringTemplateContentPayload>() {
    /**
     * Position in this list is both the index selectName returns and the bit cleared in mask0
     * (index n clears 1 shl n). A new key therefore needs a list entry, a matching when branch, a
     * bit and a constructor slot, all in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ingredients", "name", "tagline",
        "author", "attributionSubtitle", "attributionIcon",
        "linkOutUrl", "recipeUrl", "likeCount",
        "imageUrl", "imageWidth", "imageHeight",
        "yield", "time", "nutrition",
        "items", "tags", "baseQuantity",
        "enableQuantityChange",
    )

    /**
     * Shared by the ingredients and items keys, which both hold lists of Item.
     */
    private val nullableListOfItemAdapter: JsonAdapter<List<BringTemplateContentPayload.Item>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BringTemplateContentPayload.Item::class.java,
            ),
            emptySet(),
            "ingredients",
        )

    /**
     * One adapter serves every String-typed key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * The boxed Integer type lets a JSON null map to a null Int; it is used for likeCount,
     * imageWidth, imageHeight and baseQuantity.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "likeCount",
    )

    private val nullableNutritionAdapter: JsonAdapter<BringTemplateContentPayload.Nutrition?> =
        moshi.adapter(
            BringTemplateContentPayload.Nutrition::class.java,
            emptySet(),
            "nutrition",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tags",
    )

    /**
     * Boxed Boolean, so enableQuantityChange can read and write null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "enableQuantityChange",
    )

    @Volatile
    private var constructorRef: Constructor<BringTemplateContentPayload>? = null

    /**
     * Expects the reader to be positioned at an object. Each matched key's value goes to its
     * delegate adapter, which does the type checking, and a repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): BringTemplateContentPayload {
        var ingredients: List<BringTemplateContentPayload.Item>? = null
        var name: String? = null
        var tagline: String? = null
        var author: String? = null
        var attributionSubtitle: String? = null
        var attributionIcon: String? = null
        var linkOutUrl: String? = null
        var recipeUrl: String? = null
        var likeCount: Int? = null
        var imageUrl: String? = null
        var imageWidth: Int? = null
        var imageHeight: Int? = null
        var servings: String? = null
        var time: String? = null
        var nutrition: BringTemplateContentPayload.Nutrition? = null
        var items: List<BringTemplateContentPayload.Item>? = null
        var tags: List<String>? = null
        var baseQuantity: Int? = null
        var enableQuantityChange: Boolean? = null
        // Starts with all 32 bits set, and each key read clears its own bit. After the loop, any
        // low bit still set marks a parameter that must take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index, or -1 when
            // no entry matches.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays and objects included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null still clears the bit, so the property gets null rather
                    // than its constructor default; only an absent key falls back to the default.
                    ingredients = nullableListOfItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }

                2 -> {
                    tagline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }

                3 -> {
                    author = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }

                4 -> {
                    attributionSubtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0010.inv()
                }

                5 -> {
                    attributionIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }

                6 -> {
                    linkOutUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0040.inv()
                }

                7 -> {
                    recipeUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0080.inv()
                }

                8 -> {
                    likeCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0100.inv()
                }

                9 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0200.inv()
                }

                10 -> {
                    imageWidth = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0400.inv()
                }

                11 -> {
                    imageHeight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0800.inv()
                }

                12 -> {
                    // This is the value of the "yield" key, index 12, bit 0x1000.
                    servings = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_1000.inv()
                }

                13 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_2000.inv()
                }

                14 -> {
                    nutrition = nullableNutritionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_4000.inv()
                }

                15 -> {
                    items = nullableListOfItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_8000.inv()
                }

                16 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001_0000.inv()
                }

                17 -> {
                    baseQuantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002_0000.inv()
                }

                18 -> {
                    enableQuantityChange = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004_0000.inv()
                }
            }
        }
        reader.endObject()
        // 0xfff8_0000 is the value left once bits 0 through 18 are all cleared, so the direct call
        // runs only when each of the 19 keys appeared at least once. For example, a body holding
        // only "name" and "tags" ends with mask 0xFFFE_FFFD and takes the reflective branch.
        return if (mask0 == 0xfff8_0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BringTemplateContentPayload(
                ingredients = ingredients,
                name = name,
                tagline = tagline,
                author = author,
                attributionSubtitle = attributionSubtitle,
                attributionIcon = attributionIcon,
                linkOutUrl = linkOutUrl,
                recipeUrl = recipeUrl,
                likeCount = likeCount,
                imageUrl = imageUrl,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                servings = servings,
                time = time,
                nutrition = nutrition,
                items = items,
                tags = tags,
                baseQuantity = baseQuantity,
                enableQuantityChange = enableQuantityChange,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: BringTemplateContentPayload::class.java
                .getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    BringTemplateContentPayload.Nutrition::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .also { this.constructorRef = it }
            // The defaults constructor takes the 19 values, then mask0 as its Int, then a null
            // marker. Wherever a bit is still set, it ignores the passed null and uses the
            // declared default. The type list in the lookup must match that constructor's
            // parameters exactly, or getDeclaredConstructor throws NoSuchMethodException.
            localConstructor.newInstance(
                ingredients,
                name,
                tagline,
                author,
                attributionSubtitle,
                attributionIcon,
                linkOutUrl,
                recipeUrl,
                likeCount,
                imageUrl,
                imageWidth,
                imageHeight,
                servings,
                time,
                nutrition,
                items,
                tags,
                baseQuantity,
                enableQuantityChange,
                mask0,
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * Writes one object with every property in a fixed order, null values included as far as the
     * writer emits them. A null value_ throws instead, so nullable use needs nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: BringTemplateContentPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ingredients")
        nullableListOfItemAdapter.toJson(writer, value_.ingredients)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("tagline")
        nullableStringAdapter.toJson(writer, value_.tagline)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.name("attributionSubtitle")
        nullableStringAdapter.toJson(writer, value_.attributionSubtitle)
        writer.name("attributionIcon")
        nullableStringAdapter.toJson(writer, value_.attributionIcon)
        writer.name("linkOutUrl")
        nullableStringAdapter.toJson(writer, value_.linkOutUrl)
        writer.name("recipeUrl")
        nullableStringAdapter.toJson(writer, value_.recipeUrl)
        writer.name("likeCount")
        nullableIntAdapter.toJson(writer, value_.likeCount)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("imageWidth")
        nullableIntAdapter.toJson(writer, value_.imageWidth)
        writer.name("imageHeight")
        nullableIntAdapter.toJson(writer, value_.imageHeight)
        // servings is written under "yield", the same key fromJson maps to servings.
        writer.name("yield")
        nullableStringAdapter.toJson(writer, value_.servings)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.name("nutrition")
        nullableNutritionAdapter.toJson(writer, value_.nutrition)
        writer.name("items")
        nullableListOfItemAdapter.toJson(writer, value_.items)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("baseQuantity")
        nullableIntAdapter.toJson(writer, value_.baseQuantity)
        writer.name("enableQuantityChange")
        nullableBooleanAdapter.toJson(writer, value_.enableQuantityChange)
        writer.endObject()
    }

    /**
     * The capacity of 49 equals the finished text's length: 21 characters of prefix, 27 for the
     * class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("BringTemplateContentPayload").append(')')
    }
}
