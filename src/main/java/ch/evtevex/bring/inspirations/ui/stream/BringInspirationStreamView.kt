/*
 * Declares the event streams the stream screen exposes to its subscribers: template, post, video
 * and filter actions, refresh and change checks, load requests and filter invalidation. Each
 * member except onCreateNewTemplateClicked is a PublishRelay, so one object both accepts values
 * and serves subscribers.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Intents of the inspiration stream screen. PublishRelay delivers only to subscribers present
 * when the event is emitted.
 */
interface BringInspirationStreamView : BringMviView<BringInspirationStreamViewState> {

    val onOpenTemplate: PublishRelay<InspirationStreamTemplateEvent>

    val onSaveTemplateClicked: PublishRelay<InspirationStreamTemplateEvent>

    val onRemoveTemplateClicked: PublishRelay<InspirationStreamTemplateEvent>

    val onTemplateUpdatedIntent: PublishRelay<InspirationStreamTemplateChangeEvent>

    /**
     * This relay and onRefresh carry a whole view state rather than a single event.
     */
    val onCheckForChanges: PublishRelay<BringInspirationStreamViewState>

    val onLoadInspirationStream: PublishRelay<InspirationStreamDeeplinkData>

    /**
     * As a plain Observable, this stream can only be subscribed to, not pushed into through this
     * interface.
     */
    val onCreateNewTemplateClicked: Observable<Unit>

    val onOpenTemplateLinkOutUrl: PublishRelay<InspirationStreamTemplateEvent>

    val onShareTemplate: PublishRelay<InspirationStreamTemplateEvent>

    val invalidateFilterSelection: PublishRelay<Unit>

    val postPrimaryAction: PublishRelay<InspirationStreamPostEvent>

    val postSecondaryAction: PublishRelay<InspirationStreamPostEvent>

    val postShare: PublishRelay<InspirationStreamPostEvent>

    val videoEvents: PublishRelay<InspirationStreamVideoEvent>

    val onRefresh: PublishRelay<BringInspirationStreamViewState>

    val filterSelection: PublishRelay<InspirationStreamFilterEvent>

    val promotedFilterSelection: PublishRelay<InspirationStreamFilterEvent>
}
