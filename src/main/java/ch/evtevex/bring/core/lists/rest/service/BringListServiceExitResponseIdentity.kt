/*
 * Returns the given ExitFromBringListResponse unchanged; BringListService.removeFromBringList
 * passes it to mapNetworkResponse.
 */
package ch.evtevex.bring.core.lists.rest.service

import ch.evtevex.bring.core.lists.rest.retrofit.response.ExitFromBringListResponse

class BringListServiceExitResponseIdentity : (ExitFromBringListResponse) -> ExitFromBringListResponse {
  public override fun invoke(response: ExitFromBringListResponse): ExitFromBringListResponse {
    return response
  }
}
