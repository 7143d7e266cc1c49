/*
 * Moshi adapter factory for a base type whose JSON wraps each value in an object that holds a
 * label under labelKey and the subtype's own JSON under contentKey, for example
 * {"type":"text","content":{...}}. The factory is immutable: of starts an empty one, and
 * withSubtype and withDefaultValue each return a copy, so the fully configured copy is the one to
 * add to Moshi. For the base type, create builds one delegate per subtype and hands the parallel
 * lists to PolymorphicJsonAdapter, which picks a delegate by label when reading and by runtime
 * class when writing.
 */
package ch.evtevex.bring.networking.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Type

/**
 * labels and subtypes are parallel lists, so labels[i] names subtypes[i]. defaultValueSet tells a
 * configured null default apart from having no default at all.
 */
class ExternalDiscriminatorPolymorphicJsonAdapterFactory<T : Any> internal constructor(
    private val baseType: Class<T>,
    private val labels: List<String>,
    private val subtypes: List<Type>,
    private val defaultValue: T?,
    private val defaultValueSet: Boolean,
    private val contentKey: String = "content",
    private val labelKey: String = "type",
) : JsonAdapter.Factory {

    companion object {
        /**
         * A factory for [baseType] without subtypes yet: the label is read from [typeKey] and the
         * value from [contentKey]. Subtypes are added with [withSubtype].
         */
        @JvmStatic
        fun <T : Any> of(baseType: Class<T>, contentKey: String = "content", typeKey: String = "type"): ExternalDiscriminatorPolymorphicJsonAdapterFactory<T> {
            return ExternalDiscriminatorPolymorphicJsonAdapterFactory(baseType, emptyList(), emptyList(), null, false, contentKey, typeKey)
        }
    }

    fun withSubtype(subtype: Class<out T>, label: String): ExternalDiscriminatorPolymorphicJsonAdapterFactory<T> {
        // A duplicate label fails with IllegalArgumentException; the subtype is appended at the
        // same index as its label.
        require(!labels.contains(label)) { "Labels must be unique." }
        return ExternalDiscriminatorPolymorphicJsonAdapterFactory(
            baseType = baseType,
            labels = labels + label,
            subtypes = subtypes + subtype,
            defaultValue = defaultValue,
            defaultValueSet = defaultValueSet,
            contentKey = contentKey,
            labelKey = labelKey,
        )
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only the exact raw base type with no qualifier annotations is handled. Returning null
        // lets Moshi try later factories, so a subtype requested directly gets its own adapter.
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) {
            return null
        }
        // Delegates are built in subtype order, so jsonAdapters[i] serialises subtypes[i].
        val jsonAdapters: ArrayList<JsonAdapter<Any>> = subtypes
            .map { subtype -> moshi.adapter<Any>(subtype) }
            .run(::ArrayList)
        // nullSafe turns a JSON null into null and writes null for a null value, so the inner
        // adapter never sees either case.
        return PolymorphicJsonAdapter<T>(
            defaultValue = defaultValue,
            defaultValueSet = defaultValueSet,
            labels = labels,
            subtypes = subtypes,
            jsonAdapters = jsonAdapters,
            labelKey = labelKey,
            contentKey = contentKey,
        ).nullSafe()
    }

    /**
     * Returns a new factory that, upon encountering an unrecognized label, will use the given default
     * value. This overrides the default behavior which is to throw an exception.
     *
     * @param defaultValue the value to use for unrecognized labels.
     */
    fun withDefaultValue(defaultValue: T?): ExternalDiscriminatorPolymorphicJsonAdapterFactory<T> {
        // defaultValueSet is set even for a null argument, so unknown labels then read as null
        // instead of throwing.
        return ExternalDiscriminatorPolymorphicJsonAdapterFactory(
            baseType = baseType,
            labels = labels,
            subtypes = subtypes,
            defaultValue = defaultValue,
            defaultValueSet = true,
            contentKey = contentKey,
            labelKey = labelKey,
        )
    }

    private class PolymorphicJsonAdapter<T : Any>(
        private val defaultValue: T?,
        private val defaultValueSet: Boolean,
        private val labels: List<String>,
        private val subtypes: List<Type>,
        private val jsonAdapters: ArrayList<JsonAdapter<Any>>,
        private val labelKey: String,
        private val contentKey: String,
    ) : JsonAdapter<T>() {

        override fun fromJson(reader: JsonReader): T? {
            // Property names are skipped, not compared, so the label must be the first property
            // and must be a string. Matching ignores case and takes the first hit, for example
            // "TEXT" finds the label "text".
            val labelIndex = run {
                reader.beginObject()
                reader.skipName()
                val type = reader.nextString()
                labels.indexOfFirst { it.equals(type, true) }
            }
            // For an unknown label, the content name and its value are skipped and the object is
            // closed before throwing or returning the default, so the reader ends past the whole
            // object in both cases.
            return if (labelIndex == -1) {
                reader.skipValue()
                reader.skipValue()
                reader.endObject()
                if (!defaultValueSet) {
                    throw JsonDataException("Missing label for $labelKey")
                } else {
                    defaultValue
                }
            } else {
                // Skips the content name; the delegate reads the value, and endObject then
                // requires that no further property follows.
                reader.skipName()
                val adapter = jsonAdapters[labelIndex]
                @Suppress("UNCHECKED_CAST")
                (adapter.fromJson(reader) as T).also {
                    reader.endObject()
                }
            }
        }

        override fun toJson(writer: JsonWriter, value: T?) {
            if (value == null) {
                return
            }
            val type: Class<*> = value::class.java
            // The lookup uses the exact runtime class, so a subclass of a registered subtype fails
            // the require below with IllegalArgumentException.
            val labelIndex = subtypes.indexOf(type)
            require(labelIndex != -1) {
                "Expected one of $subtypes but found $value, a ${value.javaClass}. Register this subtype."
            }
            val adapter: JsonAdapter<Any> = jsonAdapters[labelIndex]
            writer.beginObject()
            // The label is written first and the content second, the order that fromJson expects.
            writer.name(labelKey).value(labels[labelIndex])
            writer.name(contentKey)
            val flattenToken = writer.beginFlatten()
            adapter.toJson(writer, value)
            writer.endFlatten(flattenToken)
            writer.endObject()
        }

        override fun toString(): String {
            return "PolymorphicJsonAdapter($labelKey)"
        }
    }
}
