/*
 * Converts BringConsentsfrontResponse to and from JSON with Moshi. fromJson reads each key by its
 * position in options and hands its value to one of three child adapters, all built once from the
 * Moshi instance. As it reads, it records in a bitmask which defaulted properties appeared. If
 * every one of them appeared, it calls the primary constructor; otherwise it finds, caches and
 * calls the synthetic defaults constructor through reflection, passing the mask. toJson writes all
 * nine properties in a fixed order through the same child adapters.
 */
package ch.evtevex.bring.activators.gdpr.rest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BringConsentsfrontResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BringConsentsfrontResponse>() {
    /**
     * The order of this list fixes the indexes that selectName returns, so the branches in
     * fromJson must match it exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consentsTitle",
            "consentsDescription", "consentsChangedText", "consents",
            "multipleConsentPartialAcceptButtonTitle", "multipleConsentsAllAcceptButtonTitle",
            "singleConsentAcceptButtonTitle", "singleConsentDeclineButtonTitle",
            "showButtonsFixed")

    /**
     * All seven text properties share this one nullable String adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "consentsTitle")

    private val nullableListOfNullableConsentAdapter: JsonAdapter<List<BringConsentsfrontResponse.Consent>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            BringConsentsfrontResponse.Consent::class.java), emptySet(), "consents")

    /**
     * The boxed Boolean class is used so that a JSON null can be read and kept as null instead of
     * becoming a primitive value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showButtonsFixed")

    @Volatile
    private var constructorRef: Constructor<BringConsentsfrontResponse>? = null

    /**
     * Unknown keys are skipped, missing keys leave their variable null, and a repeated key keeps
     * the last value read.
     */
    override fun fromJson(reader: JsonReader): BringConsentsfrontResponse {
        var result: BringConsentsfrontResponse
        reader.beginObject()
        // Each read field with a default value clears its bit; if all such bits are cleared,
        // the primary constructor can be used instead of the synthetic defaults constructor.
        var mask = -1
        var consentsTitle: String? = null
        var consentsDescription: String? = null
        var consentsChangedText: String? = null
        var consents: List<BringConsentsfrontResponse.Consent>? = null
        var multipleConsentPartialAcceptButtonTitle: String? = null
        var multipleConsentsAllAcceptButtonTitle: String? = null
        var singleConsentAcceptButtonTitle: String? = null
        var singleConsentDeclineButtonTitle: String? = null
        var showButtonsFixed: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    consentsTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                // consentsDescription and consentsChangedText clear no bit, so bits 1 and 2 stay
                // set in every mask this method produces.
                1 -> consentsDescription = nullableStringAdapter.fromJson(reader)
                2 -> consentsChangedText = nullableStringAdapter.fromJson(reader)
                3 -> {
                    consents = nullableListOfNullableConsentAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    multipleConsentPartialAcceptButtonTitle =
                            nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    multipleConsentsAllAcceptButtonTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    singleConsentAcceptButtonTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    singleConsentDeclineButtonTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    showButtonsFixed = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // selectName gives -1 for a name not in options, so both the name and its
                    // whole value are skipped, including any nested value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe06 has bits 0 and 3 through 8 cleared and bits 1 and 2 still set. The primary
        // constructor therefore runs only when all seven bit-tracked keys were present. For
        // example, if only consentsTitle is present, the mask is 0xfffffffe and the else branch
        // runs.
        result = if (mask == 0xfffffe06.toInt()) {
            BringConsentsfrontResponse(
                    consentsTitle = consentsTitle,
                    consentsDescription = consentsDescription,
                    consentsChangedText = consentsChangedText,
                    consents = consents,
                    multipleConsentPartialAcceptButtonTitle = multipleConsentPartialAcceptButtonTitle,
                    multipleConsentsAllAcceptButtonTitle = multipleConsentsAllAcceptButtonTitle,
                    singleConsentAcceptButtonTitle = singleConsentAcceptButtonTitle,
                    singleConsentDeclineButtonTitle = singleConsentDeclineButtonTitle,
                    showButtonsFixed = showButtonsFixed
            )
        } else {
            // The lookup asks for the nine property types, then an Int for the mask, then the
            // marker type. It runs only on the first call that reaches this branch; later calls
            // reuse the cached constructor.
            val localConstructor = this.constructorRef ?: BringConsentsfrontResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java,
                    List::class.java, String::class.java,
                    String::class.java, String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which arguments to replace with their defaults, and
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(consentsTitle,
                    consentsDescription,
                    consentsChangedText,
                    consents,
                    multipleConsentPartialAcceptButtonTitle,
                    multipleConsentsAllAcceptButtonTitle,
                    singleConsentAcceptButtonTitle,
                    singleConsentDeclineButtonTitle,
                    showButtonsFixed,
                    mask,
                    null)
        }
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: BringConsentsfrontResponse?
    ) {
        // A null value is rejected instead of being written as JSON null, so callers with a
        // nullable value must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, in the same order as options, and null values are passed to
        // the child adapters unchanged.
        writer.beginObject()
        writer.name("consentsTitle")
        nullableStringAdapter.toJson(writer, value.consentsTitle)
        writer.name("consentsDescription")
        nullableStringAdapter.toJson(writer, value.consentsDescription)
        writer.name("consentsChangedText")
        nullableStringAdapter.toJson(writer, value.consentsChangedText)
        writer.name("consents")
        nullableListOfNullableConsentAdapter.toJson(writer, value.consents)
        writer.name("multipleConsentPartialAcceptButtonTitle")
        nullableStringAdapter.toJson(writer, value.multipleConsentPartialAcceptButtonTitle)
        writer.name("multipleConsentsAllAcceptButtonTitle")
        nullableStringAdapter.toJson(writer, value.multipleConsentsAllAcceptButtonTitle)
        writer.name("singleConsentAcceptButtonTitle")
        nullableStringAdapter.toJson(writer, value.singleConsentAcceptButtonTitle)
        writer.name("singleConsentDeclineButtonTitle")
        nullableStringAdapter.toJson(writer, value.singleConsentDeclineButtonTitle)
        writer.name("showButtonsFixed")
        nullableBooleanAdapter.toJson(writer, value.showButtonsFixed)
        writer.endObject()
    }

    /**
     * The 48 only presizes the builder; the resulting text is fixed.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("BringConsentsfrontResponse")
        append(')')
    }
}
