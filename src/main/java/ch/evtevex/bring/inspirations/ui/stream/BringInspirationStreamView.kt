package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxbinding4.view.ViewClickObservable
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Intents of the inspiration stream screen. Most are Unit relays, so they only signal that an
 * event happened. PublishRelay delivers only to subscribers present when the event is emitted.
 */
internal interface BringInspirationStreamView : BringMviView<BringInspirationStreamViewState> {

    val onOpenTemplate: PublishRelay<Unit>

    val onSaveTemplateClicked: PublishRelay<Unit>

    val onRemoveTemplateClicked: PublishRelay<Unit>

    val onTemplateUpdatedIntent: PublishRelay<Unit>

    val onCheckForChanges: PublishRelay<Unit>

    val onLoadInspirationStream: PublishRelay<Unit>

    /**
     * Unlike the others, this is a view click observable, not a relay.
     */
    val onCreateNewTemplateClicked: ViewClickObservable

    val onOpenTemplateLinkOutUrl: PublishRelay<Unit>

    val onShareTemplate: PublishRelay<Unit>

    val invalidateFilterSelection: PublishRelay<Unit>

    val postPrimaryAction: PublishRelay<Unit>

    val postSecondaryAction: PublishRelay<Unit>

    val postShare: PublishRelay<Unit>

    val videoEvents: PublishRelay<Unit>

    val onRefresh: PublishRelay<Unit>

    val filterSelection: PublishRelay<Unit>

    val promotedFilterSelection: PublishRelay<Unit>
}
