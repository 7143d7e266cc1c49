/*
 * Composes the invitation-load pipeline. Each response is classified by
 * TransformInvitationResponseMapper, and any error is turned into a result by
 * LoadInvitationErrorMapper, so the returned Single always emits a result and never an error.
 */
package ch.evtevex.bring.share.invitations.rest.service

import ch.evtevex.bring.share.invitations.model.BringInvitation
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLoadInvitationResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import retrofit2.Response

class InvitationResponseTransformer : SingleTransformer<Response<BringInvitation>, BringLoadInvitationResult> {
	override fun apply(upstream: Single<Response<BringInvitation>>): SingleSource<BringLoadInvitationResult> {
		// onErrorReturn comes after map, so exceptions thrown inside the mapper are converted too,
		// not only upstream network failures.
		return upstream.map(TransformInvitationResponseMapper).onErrorReturn(
			LoadInvitationErrorMapper())
	}
}
