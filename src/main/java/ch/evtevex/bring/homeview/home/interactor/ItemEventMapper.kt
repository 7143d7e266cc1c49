/*
 * Maps each home-list item event to an Observable of reducers that the interactor's itemEvents
 * merges. Item clicks are handed to the click handler and become no-op reducers. Taps, drag starts
 * and edit-mode toggles map straight to reducers. Section clicks track the change, save the new
 * open state and compute the closed sections. Removals run through the interactor's
 * onRemoveRecentlyItems, which blocks until the sync call finishes.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.homeview.home.reducer.BringRecentlyCancelEventReducer
import ch.evtevex.bring.homeview.home.reducer.BringRecentlyEditEventReducer
import ch.evtevex.bring.homeview.home.reducer.EnterDragSelectRecentlyReducer
import ch.evtevex.bring.homeview.home.reducer.HomeNoopReducer
import ch.evtevex.bring.homeview.home.reducer.SectionOpenStateChangedReducer
import ch.evtevex.bring.homeview.home.reducer.SelectRecentlyItemReducer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ItemEventMapper(private val interactor: BringHomeListInteractor) :
    Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Each branch returns an Observable, because the caller flatMaps the result; an unlisted
        // event type ends in the exception of the else branch.
        return when (t) {
            is ItemEvent.Clicked -> interactor.itemClickHandler
                .onBringItemClicked(t)
                .map { HomeNoopReducer }

            is ItemEvent.Selected -> Observable.just(
                SelectRecentlyItemReducer(
                    t.bringItem,
                    true,
                    false
                )
            )

            is ItemEvent.Deselected -> Observable.just(
                SelectRecentlyItemReducer(
                    t.bringItem,
                    false,
                    false
                )
            )

            is ItemEvent.DragStart -> Observable.just(EnterDragSelectRecentlyReducer((t).position))

            is ItemEvent.SectionClicked -> Observable.just(
                SectionOpenStateChangedReducer(
                    t.sectionId,
                    with(interactor.sectionManager) {
                        // The nested with blocks bring the section manager's settings and
                        // closed-state reader, and both trackers, into scope; tracking and saving
                        // happen while the reducer is built, inside apply.
                        with(interactor.userBehaviourTracker) {
                            with(interactor.firebaseAnalyticsTracker) {
                                // isOpen is the new state: an opening sends the Openend action and
                                // a closing sends Closed, each with the section id as label.
                                if (t.isOpen) {
                                    trackGAEvent(
                                        "BringSectionViewOpenend",
                                        t.sectionId,
                                        null
                                    )
                                    // Only the OffersOnMain section also sends the
                                    // behaviour-tracking event.
                                    if (t.sectionId == "OffersOnMain") {
                                        trackShoppingListOffersOnMain(
                                            "BringSectionViewOpened"
                                        )
                                    }
                                } else {
                                    trackGAEvent(
                                        "BringSectionViewClosed",
                                        t.sectionId,
                                        null
                                    )
                                    if (t.sectionId == "OffersOnMain") {
                                        trackShoppingListOffersOnMain(
                                            "BringSectionViewClosed"
                                        )
                                    }
                                }
                                // Without a current list uuid nothing is saved and the reducer
                                // gets an empty closed set.
                                interactor.userSettings.bringListUuid?.let {
                                    // The promoted-section open states (NEVER, ALWAYS, ONCE) have
                                    // no DISABLED state any more, so every section's state is
                                    // saved.
                                    homeViewSettings.saveSectionStatus(
                                        it,
                                        t.sectionId,
                                        t.isOpen
                                    )
                                    // The stored closed set is then adjusted by this click.
                                    // Example: stored {A, B}; opening A gives {B}; closing C gives
                                    // {A, B, C}; closing B leaves {A, B}, since a set holds each
                                    // id once.
                                    getClosedSectionsState(it)
                                        .let { closedSections ->
                                            if (t.isOpen) {
                                                closedSections.minus(t.sectionId)
                                            } else {
                                                closedSections.plus(t.sectionId)
                                            }
                                        }
                                } ?: emptySet()
                            }
                        }
                    }
                )
            )

            is ItemEvent.EnableRecentlyEditMode -> Observable.just(BringRecentlyEditEventReducer.INSTANCE)

            is ItemEvent.CancelRecentlyEditMode -> Observable.just(BringRecentlyCancelEventReducer.INSTANCE)

            is ItemEvent.RemoveRecentlyItems -> interactor.onRemoveRecentlyItems(
                t.selectedItemUuids,
                t.totalItemsInRecently
            )

            is ItemEvent.RemoveAllRecentlyItems -> interactor.listContentManager
                .listContentSnapshotBlocking
                .recently
                .mapNotNull { bringItem -> bringItem.uuid }
                .toSet()
                .let {
                    // Every recently-used uuid is removed; items without a uuid are dropped, and
                    // duplicates collapse. The total is the set size, so a non-empty removal
                    // tracks 100 percent, and an empty list only returns the cancel reducer.
                    interactor.onRemoveRecentlyItems(
                        it,
                        it.size
                    )
                }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
