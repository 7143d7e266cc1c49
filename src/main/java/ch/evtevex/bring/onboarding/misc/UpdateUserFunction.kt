/*
 * Second stage of the profile update. It either turns the validation flags into error views
 * without any network call, or sends the name, email and picture bytes through the local user
 * store. Result handling runs on the main thread. On success, it updates the stored e-mail
 * preference, the cached portrait, the local user record and Braze, then renders SuccessState.
 * HTTP errors are mapped from their error code to a message, and any other failure renders the
 * offline state. The returned Single is passed through ignoreResult.
 */
package ch.evtevex.bring.onboarding.misc

import ch.evtevex.bring.R
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.retrofit.BringErrorCode
import ch.evtevex.bring.networking.retrofit.BringErrorResponse
import ch.evtevex.bring.onboarding.misc.BringUserProfilePresenter.UpdateUserData
import ch.evtevex.bring.onboarding.misc.BringUserProfileViewState.ErrorState
import ch.evtevex.bring.onboarding.misc.BringUserProfileViewState.SuccessState
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingOptionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingValue
import ch.evtevex.bring.utils.rx.ignoreResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

class UpdateUserFunction(private val presenter: BringUserProfilePresenter) : Function<UpdateUserData, SingleSource<*>> {
    override fun apply(updateUserData: UpdateUserData): SingleSource<*> {
        val onboardingTracker = presenter.onboardingTracker
        if (updateUserData.emailInvalid) {
            presenter.ifViewAttached { view -> view.render(ErrorState(ToastDialogType.GENERIC_ERROR, presenter.context.getString(R.string.VALIDATION_EMAIL_INVALID))) }
            // Single.just(false) ends the chain here, so nothing is saved and no onboarding option
            // is tracked. The email flag is checked first, in the same order that
            // UpdateUserDataCallable uses.
            return Single.just(false)
        }
        if (updateUserData.noName) {
            presenter.ifViewAttached { view -> view.render(ErrorState(ToastDialogType.GENERIC_ERROR, presenter.context.getString(R.string.VALIDATION_NAME_MISSING))) }
            return Single.just(false)
        }
        // This is reached only with valid input. The SAVE option is tracked before the outcome of
        // the request is known.
        if (onboardingTracker.isOnboardingIncomplete) {
            onboardingTracker.trackOption(BringOnboardingOptionEventType.PROFILE_OPTION, BringOnboardingValue.SAVE)
        }

        val userId = presenter.userSettings.userIdentifier

        // observeOn is placed before doOnSuccess so that all result handling runs on the Android
        // main thread, including view rendering and DAO writes.
        val updateOperation = presenter.localUserStore
                .updateUser(userId,
                        name = updateUserData.name,
                        email = updateUserData.email,
                        updateUserData.userSetupProfilePictureAsBytes
                ).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { result ->
                    val context = presenter.context
                    when (result) {
                        is NetworkResult.Success<*> -> {
                            // The cast expects the success payload to be a BringUser. Any other
                            // type throws inside doOnSuccess and turns the Single into an error.
                            val user = result.data as BringUser
                            val photo = updateUserData.photo
                            Timber.d("successfully updated user")
                            presenter.firebaseAnalyticsTracker.trackGAEvent("updateProfile", "Success", null)
                            presenter.userSettings.preferences.writeOrRemovePreference(BringPreferenceKey.EMAIL, user.email)
                            // The cache key is the prefix plus photoIdentifier, trimmed.
                            // Invalidating it makes Picasso fetch the portrait again instead of
                            // serving the cached copy.
                            presenter.picasso.invalidate("user_portrait-${user.photoIdentifier}".trim())
                            // store the updated user locally and publish it if it is the current user
                            val localUserStore = presenter.localUserStore
                            val userDao = localUserStore.userDao
                            // photo is the unscaled bitmap from UpdateUserData. It is null when an
                            // already stored picture was kept.
                            userDao.saveProfilePicture(user, photo)
                            userDao.update(user)
                            // Only the signed-in user's own record is pushed to meObservable. A
                            // user with a different publicUuid is saved locally but not published.
                            if (user.publicUuid == localUserStore.userSettings.bringUserPublicUuid) {
                                localUserStore.meObservable.onNext(user)
                            }
                            presenter.brazeManager.onUserUpdated(user.email, user.userName)
                            presenter.ifViewAttached { view -> view.render(SuccessState) }
                        }
                        is NetworkResult.Failure.HttpError<*> -> {
                            val bringErrorResponse: BringErrorResponse? = result.errorBody as? BringErrorResponse
                            // A body that is not a BringErrorResponse gives a null code, which
                            // falls through to the generic error text.
                            val errorMessage = when (bringErrorResponse?.errorCode) {
                                BringErrorCode.EMAIL_ALREADY_TAKEN -> context.getString(R.string.VALIDATION_EMAIL_EXISTING)
                                BringErrorCode.INVALID_EMAIL -> context.getString(R.string.VALIDATION_EMAIL_INVALID)
                                BringErrorCode.INVALID_NAME -> context.getString(R.string.VALIDATION_NAME_INVALID)
                                else -> context.getString(R.string.ERROR)
                            }
                            presenter.ifViewAttached { view -> view.render(ErrorState(ToastDialogType.GENERIC_ERROR, errorMessage)) }
                        }
                        else -> presenter.ifViewAttached { view -> view.render(ErrorState(ToastDialogType.GENERIC_OFFLINE, null)) }
                    }
                }

        return updateOperation.ignoreResult()
    }
}
