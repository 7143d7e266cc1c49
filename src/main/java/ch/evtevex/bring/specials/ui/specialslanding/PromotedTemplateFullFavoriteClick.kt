/*
 * Handles a tap on the like icon of a full-size promoted template cell. The icon's activated state
 * decides what happens. When it is active, the user must confirm a removal dialog before a
 * RemoveFavorite event reaches the relay. When it is inactive, an AddFavorite event is pushed at
 * once. Both events carry the same thirteen cell fields in the same order.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.specials.ui.event.SpecialsPromotedTemplateEvent
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType

import com.jakewharton.rxrelay3.PublishRelay

/**
 * The holder supplies both the like view state and the context for the dialog, and the relay
 * receives the resulting favorite events.
 */
class PromotedTemplateFullFavoriteClick(
    private val holder: BringSpecialsLandingAdapter.PromotedTemplateFullViewHolder,
    private val relay: PublishRelay<SpecialsPromotedTemplateEvent.FavoriteClick>,
) : Function1<PromotedTemplateCell, Unit> {
    override fun invoke(cell: PromotedTemplateCell) {
        // The current favorite state is read from the like view's activated flag, not from any
        // field of the cell.
        when (holder.viewBinding.ivLike.isActivated) {
            true -> {
                val type = cell.type
                // This step is deferred so the removal event is sent only from the dialog's
                // destructive button. The closure reads the cell's fields at the moment that
                // button is pressed.
                val positiveAction: () -> Unit = {
                    relay.accept(
                        SpecialsPromotedTemplateEvent.FavoriteClick.RemoveFavorite(
                            cell.likeCount,
                            cell.type,
                            cell.moduleTrackingConfig,
                            cell.cellTrackingConfig,
                            cell.title,
                            cell.uuid,
                            cell.attribution,
                            cell.contentSrcUrl,
                            cell.campaign,
                            cell.category,
                            cell.tags,
                            cell.isPromoted,
                            cell.isAd,
                        ),
                    )
                }
                // Recipes get the remove-from-collection wording and its yes label. Every other
                // template type gets the delete-template confirm text and its yes label.
                val (titleId, deleteTitleId) = if (type == BringTemplateViewModelType.RECIPE) {
                    R.string.TEMPLATE_STREAM_REMOVE_RECIPE_FROM_COLLECTION to
                        R.string.TEMPLATE_STREAM_REMOVE_RECIPE_FROM_COLLECTION_YES
                } else {
                    R.string.TEMPLATE_STREAM_DELETE_TEMPLATE_CONFIRM to
                        R.string.TEMPLATE_STREAM_DELETE_TEMPLATE_YES
                }
                // The confirmation dialog is built on the holder's context.
                val builder = BringDialog.DialogBuilder(holder.context)
                builder.contentId = titleId
                builder.setDestructiveButton(deleteTitleId) {
                    positiveAction.invoke()
                }
                // The cancel button gets no callback, so this code sends no event when it is
                // chosen.
                builder.setSecondaryButton(R.string.NO_CHANGED_MIND, null)
                builder.show()
            }

            // An inactive icon means the template is not yet a favorite, so the add event goes out
            // without any confirmation.
            false -> {
                relay.accept(
                    SpecialsPromotedTemplateEvent.FavoriteClick.AddFavorite(
                        cell.likeCount,
                        cell.type,
                        cell.moduleTrackingConfig,
                        cell.cellTrackingConfig,
                        cell.title,
                        cell.uuid,
                        cell.attribution,
                        cell.contentSrcUrl,
                        cell.campaign,
                        cell.category,
                        cell.tags,
                        cell.isPromoted,
                        cell.isAd,
                    ),
                )
            }
        }
    }
}
