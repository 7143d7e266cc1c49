/*
 * Defines the JSON bodies of the single changes in a batch list update. A sealed base fixes uuid
 * and itemId for every change, and each subtype adds what its operation needs. ToPurchase,
 * ToRecently and Remove share the same optional spec and location fields, while AttributeUpdate
 * carries an attribute instead. Moshi generates an adapter per subtype, and every optional field
 * defaults to null, so callers set only what they have.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.requests

import androidx.annotation.Keep
import ch.evtevex.bring.core.listcontent.rest.retrofit.BringItemAttributeRequest
import com.squareup.moshi.JsonClass

/**
 * One change of a batch update. The subtype is sent as the "operation" field, labelled with the
 * apiKey of its [BringBatchUpdateOperation]. The location values are sent as strings.
 */
@Keep
sealed class BringListContentChangeRequest {
    /**
     * Every subtype must supply uuid and itemId. They are the only fields shared by all four, so
     * code handling any change can rely on just these two.
     */
    abstract val uuid: String
    abstract val itemId: String

    @Keep
    @JsonClass(generateAdapter = true)
    data class ToPurchase(
        override val uuid: String,
        override val itemId: String,
        val spec: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val altitude: String? = null,
        val accuracy: String? = null,
    ) : BringListContentChangeRequest()

    @Keep
    @JsonClass(generateAdapter = true)
    data class ToRecently(
        override val uuid: String,
        override val itemId: String,
        val spec: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val altitude: String? = null,
        val accuracy: String? = null,
    ) : BringListContentChangeRequest()

    @Keep
    @JsonClass(generateAdapter = true)
    data class Remove(
        override val uuid: String,
        override val itemId: String,
        val spec: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val altitude: String? = null,
        val accuracy: String? = null,
    ) : BringListContentChangeRequest()

    /**
     * Unlike the three subtypes above, this one carries no spec or location fields, and its type
     * also allows a null attribute.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class AttributeUpdate(
        override val uuid: String,
        override val itemId: String,
        val attribute: BringItemAttributeRequest? = null,
    ) : BringListContentChangeRequest()
}
