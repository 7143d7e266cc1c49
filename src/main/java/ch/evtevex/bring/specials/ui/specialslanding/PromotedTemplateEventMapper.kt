/*
 * Turns a promoted-template event into the Observable that carries it out. A tap opens the
 * template's landing page and ends in a single NoopReducer. Adding a favorite stores the template
 * and removing one deletes it; each is wrapped in progress, success and error callbacks before a
 * reload Observable takes over. The return type is Any because the branches produce different
 * stream types.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import ch.evtevex.bring.specials.ui.event.SpecialsPromotedTemplateEvent

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable

internal class PromotedTemplateEventMapper(private val interactor: BringSpecialsLandingInteractor) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        // Inputs other than SpecialsPromotedTemplateEvents throw a ClassCastException.
        it as SpecialsEvent.SpecialsPromotedTemplateEvents
        return when (val clickEvent = it.promotedTemplateEvent) {
            is SpecialsPromotedTemplateEvent.ItemClick -> {
                // The whole event, not just its uuid, is passed as the template reference; the
                // label built from it is then dropped in favour of NoopReducer.
                ObservableFromCallable { interactor.openPromotedTemplateLandingPage(templateRef = it) }
                    .map(
                        PromotedTemplateClickMapper(
                            event = it,
                        ),
                    )
                    .flatMap(PromotedTemplateNoopMapper)
            }

            is SpecialsPromotedTemplateEvent.FavoriteClick.AddFavorite -> {
                // Stores the template for the user with the template as its origin and the enum
                // name as its type. The progress dialog shows on subscribe, and the success or
                // error consumer runs before the follow-up stream.
                interactor.localTemplateStore.storePromotedTemplateToMyTemplates(
                    originSrc = clickEvent.uuid,
                    userUuid = interactor.userSettings.userIdentifier,
                    type = it.promotedTemplateEvent.type.name,
                    contentSrcUrl = it.promotedTemplateEvent.contentSrcUrl,
                )
                    .doOnSubscribe(
                        OnSaveTemplateProgressConsumer(
                            interactor = interactor,
                        ),
                    )
                    .doOnSuccess(
                        OnSaveTemplateTrackingConsumer(
                            interactor = interactor,
                            event = it,
                        ),
                    )
                    .doOnError(
                        OnSaveTemplateErrorConsumer(
                            interactor = interactor,
                        ),
                    )
                    .flatMapObservable(
                        OnSaveTemplateReloadFunction(
                            interactor = interactor,
                            event = it,
                        ),
                    )
            }

            is SpecialsPromotedTemplateEvent.FavoriteClick.RemoveFavorite -> {
                // Deletes by the event's uuid. The start consumer shows the progress dialog on
                // subscribe, success dismisses it, and error dismisses it and shows a message.
                // doOnError does not swallow the error, so the reload function runs only after a
                // successful delete.
                interactor.localTemplateStore.deleteTemplate(
                    templateUuid = clickEvent.uuid,
                )
                    .doOnSubscribe(
                        RemoveTemplateStartConsumer(
                            interactor = interactor,
                        ),
                    )
                    .doOnSuccess(
                        RemoveTemplateSuccessConsumer(
                            interactor = interactor,
                        ),
                    )
                    .doOnError(
                        RemoveTemplateErrorConsumer(
                            interactor = interactor,
                        ),
                    )
                    .flatMapObservable(
                        OnRemoveTemplateReloadFunction(
                            interactor = interactor,
                            event = it,
                        ),
                    )
            }
        }
    }
}
