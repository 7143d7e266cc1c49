/*
 * Rx function applied to an account-deletion result. On SUCCESSFUL it resets all local data
 * through the manager's FactoryResetManager and then re-emits the same result.
 */
package ch.evtevex.bring.core.user

import ch.evtevex.bring.core.user.rest.service.BringUserService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class DeleteMyAccountFunction(private val usersManager: BringUsersManager) :
        Function<BringUserService.DeleteAccountResult, Single<BringUserService.DeleteAccountResult>> {
    override fun apply(deleteAccountResult: BringUserService.DeleteAccountResult): Single<BringUserService.DeleteAccountResult> {
        return when (deleteAccountResult) {
            // An error from resetEverything propagates. Any other result passes through untouched.
            BringUserService.DeleteAccountResult.SUCCESSFUL -> usersManager.factoryResetManager.resetEverything()
                    .map { deleteAccountResult }
            else -> Single.just(deleteAccountResult)
        }
    }
}
