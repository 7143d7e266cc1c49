/*
 * Builds the Moshi adapter factories that parse the polymorphic session JSON. It wraps one
 * ExternalDiscriminatorPolymorphicJsonAdapterFactory for SessionResponse in a set. Labels and
 * subtypes grow in step as two parallel lists, so each label index matches its subtype index.
 * SessionResponse.Unknown and true are passed as the last two arguments.
 */
package ch.evtevex.bring.listactivitystream.dagger

import ch.evtevex.bring.listactivitystream.data.rest.response.BringListActivitystreamResponse.SessionResponse
import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import dagger.internal.Factory
import dagger.internal.Preconditions

class BringListActivitystreamModule_ProvideListActivitystreamResponseMoshiAdapterFactory : Factory<Set<JsonAdapter.Factory>> {
    override fun get(): Set<JsonAdapter.Factory> {
        val baseType = SessionResponse::class.java

        // Each session subtype is registered under its API key; labels must not repeat
        val removedLabel = SessionResponse.Type.LIST_ITEMS_REMOVED.apiKey
        // Entries are appended in a fixed order: removed, then added, then changed. For example,
        // index 1 is the LIST_ITEMS_ADDED key and maps to SessionItemsAddedResponse.
        val removedLabels = emptyList<String>() + removedLabel
        val removedSubtypes = emptyList<Class<out SessionResponse>>() +
            SessionResponse.SessionItemsRemovedResponse::class.java

        val addedLabel = SessionResponse.Type.LIST_ITEMS_ADDED.apiKey
        // If two Type entries shared an apiKey, this require would throw IllegalArgumentException,
        // and get() would fail instead of returning the set.
        require(addedLabel !in removedLabels) { "Labels must be unique." }
        val addedLabels = removedLabels + addedLabel
        val addedSubtypes = removedSubtypes + SessionResponse.SessionItemsAddedResponse::class.java

        val changedLabel = SessionResponse.Type.LIST_ITEMS_CHANGED.apiKey
        require(changedLabel !in addedLabels) { "Labels must be unique." }
        // Both final lists hold exactly three entries, so the label and subtype counts match.
        val labels = addedLabels + changedLabel
        val subtypes = addedSubtypes + SessionResponse.SessionItemsChanged::class.java

        // setOf never returns null, so this not-null check passes and returns the same set.
        return Preconditions.checkNotNullFromProvides(
            setOf<JsonAdapter.Factory>(
                ExternalDiscriminatorPolymorphicJsonAdapterFactory(
                    baseType,
                    labels,
                    subtypes,
                    SessionResponse.Unknown,
                    true,
                )
            )
        )
    }

    /**
     * The factory keeps no state, so one shared instance is enough. Each get() call still builds a
     * new set.
     */
    object InstanceHolder {
        @JvmField
        val INSTANCE: BringListActivitystreamModule_ProvideListActivitystreamResponseMoshiAdapterFactory =
            BringListActivitystreamModule_ProvideListActivitystreamResponseMoshiAdapterFactory()
    }
}
