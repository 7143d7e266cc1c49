/*
 * Builds the screen state from a freshly loaded activity stream. An empty session list gives
 * EmptyState; otherwise the result is a Timeline whose sessions are mapped into display models.
 * For each session, the user is resolved through usersManager and item names are looked up in
 * translationsMap. Reactions are either carried over from the previous Timeline by moduleUuid or
 * created by BringListactivityStreamReactionGenerator. The previous state is read only to reuse
 * those reactions, so a reload keeps each displayed session's reactions, including whether its
 * panel is open.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.base.mvi.UiState
import ch.evtevex.bring.core.model.BringListStatus
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystream
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState
import ch.evtevex.bring.listactivitystream.presentation.model.ListActivitystream
import ch.evtevex.bring.listactivitystream.presentation.model.ModuleType

/**
 * Holds everything one reduce call needs: the loaded stream, the list name shown in EmptyState,
 * item-name translations keyed by itemId, the user lookup, and the list's sharing status, which
 * gates reactions.
 */
class ListActivitystreamLoadedReducer(
    val streamData: BringListActivitystream,
    val listName: String,
    val translationsMap: Map<String, String>,
    val usersManager: BringUsersManager,
    val listStatus: BringListStatus
) : BringListActivitystreamReducer {

    override fun reduce(previousState: BringListActivitystreamScreenState): BringListActivitystreamScreenState {
        val oldScreenState = previousState
        val sessions = streamData.sessions
        // An empty stream returns before any user or translation lookup. The previous state and
        // its dialog are discarded, the dialog is cleared and refreshing stops.
        if (sessions.isEmpty()) {
            return BringListActivitystreamScreenState.EmptyState(
                listName = listName,
                dialog = BringDialog.NoDialog,
                isRefreshing = false
            )
        }

        // Only a Timeline has a stream to reuse. From Init, EmptyState or any other state,
        // currentStream is null, so every session gets freshly generated reactions. If two old
        // sessions share a moduleUuid, associate keeps the later one.
        val currentStream = (oldScreenState as? BringListActivitystreamScreenState.Timeline)?.stream
        // Translations are keyed by itemId. An itemId with no entry in the map is shown as the raw
        // itemId itself.
        val remappedTranslations = translationsMap
        // keep the reactions of sessions that are already displayed
        val currentReactions = currentStream?.sessions?.associate { it.sessionData.moduleUuid to it.reactions } ?: emptyMap()
        // This is null when no local user is stored. It is passed to the reaction generator as
        // userUuid, alongside the sender's UUID.
        val meUserUuid = usersManager.localUserStore.me?.publicUuid

        // showBackToTop is true from five sessions upward (for example, 5 > 4). Loading always
        // clears the dialog and stops refreshing.
        return BringListActivitystreamScreenState.Timeline(
            stream = ListActivitystream(
                sessions = sessions.map { session ->
                    when (session) {
                        is BringListActivitystream.Session.AddedItems -> {
                            // An unknown publicUserUuid falls back to a default BringUser()
                            // instead of failing, so the session still renders. Items are copied
                            // into a new ArrayList in their original order.
                            val fannedOutSession = ListActivitystream.Session.AddedItems(
                                moduleUuid = session.moduleUuid,
                                sessionDate = session.sessionDate,
                                user = usersManager.getUserByPublicUuid(session.publicUserUuid) ?: BringUser(),
                                items = session.items.mapTo(ArrayList()) { bringItem ->
                                    ListActivitystream.BringItem(
                                        uuid = bringItem.uuid,
                                        itemId = bringItem.itemId,
                                        itemName = remappedTranslations[bringItem.itemId] ?: bringItem.itemId,
                                        specification = bringItem.specification
                                    )
                                }
                            )

                            // Reactions are matched by moduleUuid. A session already on screen
                            // keeps its previous reactions object, and a new session gets
                            // reactions generated for LIST_ITEMS_ADDED.
                            ListActivitystream.SessionContainer(
                                sessionData = fannedOutSession,
                                reactions = currentReactions[session.moduleUuid] ?: BringListactivityStreamReactionGenerator.createReactions(
                                    moduleType = ModuleType.LIST_ITEMS_ADDED,
                                    senderUserUuid = session.publicUserUuid,
                                    userUuid = meUserUuid
                                )
                            )
                        }
                        is BringListActivitystream.Session.RemovedItems -> {
                            // Uses the same user and item mapping as the added case; newly
                            // generated reactions are tagged LIST_ITEMS_REMOVED.
                            val fannedOutSession = ListActivitystream.Session.RemovedItems(
                                moduleUuid = session.moduleUuid,
                                sessionDate = session.sessionDate,
                                user = usersManager.getUserByPublicUuid(session.publicUserUuid) ?: BringUser(),
                                items = session.items.mapTo(ArrayList()) { bringItem ->
                                    ListActivitystream.BringItem(
                                        uuid = bringItem.uuid,
                                        itemId = bringItem.itemId,
                                        itemName = remappedTranslations[bringItem.itemId] ?: bringItem.itemId,
                                        specification = bringItem.specification
                                    )
                                }
                            )

                            ListActivitystream.SessionContainer(
                                sessionData = fannedOutSession,
                                reactions = currentReactions[session.moduleUuid] ?: BringListactivityStreamReactionGenerator.createReactions(
                                    moduleType = ModuleType.LIST_ITEMS_REMOVED,
                                    senderUserUuid = session.publicUserUuid,
                                    userUuid = meUserUuid
                                )
                            )
                        }
                        is BringListActivitystream.Session.ChangedItems -> {
                            // Changed sessions carry two item lists, purchase and recently. Each
                            // is translated the same way and keeps its own order.
                            val fannedOutSession = ListActivitystream.Session.ChangedItems(
                                moduleUuid = session.moduleUuid,
                                sessionDate = session.sessionDate,
                                user = usersManager.getUserByPublicUuid(session.publicUserUuid) ?: BringUser(),
                                purchase = session.purchase.mapTo(ArrayList()) { bringItem ->
                                    ListActivitystream.BringItem(
                                        uuid = bringItem.uuid,
                                        itemId = bringItem.itemId,
                                        itemName = remappedTranslations[bringItem.itemId] ?: bringItem.itemId,
                                        specification = bringItem.specification
                                    )
                                },
                                recently = session.recently.mapTo(ArrayList()) { bringItem ->
                                    ListActivitystream.BringItem(
                                        uuid = bringItem.uuid,
                                        itemId = bringItem.itemId,
                                        itemName = remappedTranslations[bringItem.itemId] ?: bringItem.itemId,
                                        specification = bringItem.specification
                                    )
                                }
                            )

                            // Reactions are carried over by moduleUuid or otherwise generated with
                            // LIST_ITEMS_CHANGED.
                            ListActivitystream.SessionContainer(
                                sessionData = fannedOutSession,
                                reactions = currentReactions[session.moduleUuid] ?: BringListactivityStreamReactionGenerator.createReactions(
                                    moduleType = ModuleType.LIST_ITEMS_CHANGED,
                                    senderUserUuid = session.publicUserUuid,
                                    userUuid = meUserUuid
                                )
                            )
                        }
                    }
                }
            ),
            showBackToTop = sessions.size > 4,
            reactionsEnabled = if (sessions.any { it.moduleUuid.isBlank() }) {
                // A single session with a blank moduleUuid turns reactions off for the whole
                // timeline, because reactions are carried over and toggled by moduleUuid.
                false
            } else {
                // When every UUID is present, reactions are on only for a SHARED list. For
                // example, three sessions with UUIDs on a non-shared list give false.
                listStatus == BringListStatus.SHARED
            },
            dialog = BringDialog.NoDialog,
            isRefreshing = false
        )
    }
}
