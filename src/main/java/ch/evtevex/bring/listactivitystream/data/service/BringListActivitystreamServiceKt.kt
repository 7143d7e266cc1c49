/*
 * Converts a decoded activity-stream response into the domain model. It walks the timeline in
 * order and turns each session response into the matching Session subtype. Every kind of session
 * builds its item lists through one local helper, so all of them copy items the same way. The
 * JvmName annotation fixes the Java class name of these top-level functions.
 */
@file:JvmName("BringListActivitystreamServiceKt")

package ch.evtevex.bring.listactivitystream.data.service

import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystream
import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystreamItem
import ch.evtevex.bring.listactivitystream.data.rest.response.BringListActivitystreamResponse

internal fun BringListActivitystreamResponse.mapToModel(): BringListActivitystream {
	// This local helper copies each item's uuid, itemId and specification into a new ArrayList in
	// the same order. An empty input list gives an empty result.
	fun List<BringListActivitystreamResponse.BringActivityStreamItemResponse>.mapToBringActivityItems() =
		mapTo(ArrayList()) {
			BringListActivitystreamItem(
				uuid = it.uuid,
				itemId = it.itemId,
				specification = it.specification
			)
		}

	// mapNotNullTo drops null results, so sessions keep timeline order without the Unknown
	// entries. For example, a timeline of added, unknown and removed gives two sessions.
	return BringListActivitystream(
		sessions = timeline.mapNotNullTo(ArrayList()) { sessionResponse ->
			return@mapNotNullTo when (sessionResponse) {
				is BringListActivitystreamResponse.SessionResponse.SessionItemsAddedResponse -> {
					// In every session type, the response's uuid is stored as moduleUuid.
					BringListActivitystream.Session.AddedItems(
						moduleUuid = sessionResponse.uuid,
						publicUserUuid = sessionResponse.publicUserUuid,
						sessionDate = sessionResponse.sessionDate,
						items = sessionResponse.items.mapToBringActivityItems(),
					)
				}
				is BringListActivitystreamResponse.SessionResponse.SessionItemsRemovedResponse -> {
					BringListActivitystream.Session.RemovedItems(
						moduleUuid = sessionResponse.uuid,
						publicUserUuid = sessionResponse.publicUserUuid,
						sessionDate = sessionResponse.sessionDate,
						items = sessionResponse.items.mapToBringActivityItems()
					)
				}
				is BringListActivitystreamResponse.SessionResponse.SessionItemsChanged -> {
					// A changed session keeps its purchase and recently items as two separate
					// lists.
					BringListActivitystream.Session.ChangedItems(
						moduleUuid = sessionResponse.uuid,
						publicUserUuid = sessionResponse.publicUserUuid,
						sessionDate = sessionResponse.sessionDate,
						purchase = sessionResponse.purchase.mapToBringActivityItems(),
						recently = sessionResponse.recently.mapToBringActivityItems()
					)
				}
				// unknown sessions are left out of the stream
				BringListActivitystreamResponse.SessionResponse.Unknown -> null
			}
		}
	)
}
