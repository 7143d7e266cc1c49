/*
 * Submits the delivery-address wizard. It registers the user unless the connect manager reports an
 * existing partner link, then stores the delivery address, and emits true only when both steps
 * succeed. Each backend step returns an optional error response. When an error is present, it is
 * tracked and rendered on the view as an ErrorState, and the step maps to false, so later steps do
 * not run. On success, the address zip becomes the default zip code, the progress dialog is
 * dismissed, and navigation follows the view's navigation origin.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress.wizard

import ch.evtevex.bring.connect.setDefaultZipCode

import ch.evtevex.bring.base.activities.base.BringMvpBasePresenter
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectRegistrationUser
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectErrorResponse
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.utils.extensions.Optional
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class BringConnectDeliveryAddressWizardPresenter(
    private val connectNavigator: BringConnectNavigator,
    private val userSettingsStore: BringLocalUserSettingsStore,
    private val connectManager: BringConnectManager,
    private val connectTracking: BringConnectTracking
) : BringMvpBasePresenter<BringConnectDeliveryAddressWizardView>() {

    fun registerUserWithAddress(
        address: BringConnectAddress,
        registrationUser: BringConnectRegistrationUser
    ): Single<Boolean> {
        // A user already linked to a partner skips registration and starts with a true result, so
        // only the address is stored.
        val registerAndCreateAddressSingle = if (connectManager.isUserLinkedToPartner()) {
            Single.just(true)
        } else {
            registerUser(registrationUser)
        }
                .flatMap { userRegistrationSuccessful ->
                    if (userRegistrationSuccessful) {
                        // The address is stored only after registration succeeded. A false result
                        // short-circuits to false without calling the backend again.
                        storeDeliveryAddress(address)
                    } else {
                        Single.just(false)
                    }
                }
                .doOnSuccess {
                    if (it) {
                        Timber.d("Created user and address")
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                ?.doOnSuccess {

                    // The dialog is dismissed on every emitted result, false included, because the
                    // failure paths have already rendered their error state. A Single that errors
                    // skips this block.
                    connectNavigator.dismissProgressDialog()
                    // A false result stops here, so a failed step leaves the user on the wizard.
                    if (!it) return@doOnSuccess

                    // The target depends on where the wizard was opened from. A null origin, or
                    // any origin not listed, falls into the empty branch and stays on the screen.
                    ifViewAttached { view: BringConnectDeliveryAddressWizardView ->
                        when (view.navigationOrigin) {
                            ConnectNavigationOrigin.CHECKOUT -> connectNavigator.gotoCheckout(R.id.bringmeister_login_flow)
                            ConnectNavigationOrigin.DEFAULT -> connectNavigator.gotoNextStepAfterLoginFlow()
                            ConnectNavigationOrigin.SETTINGS, ConnectNavigationOrigin.ACCOUNT -> view.finishActivity()
                            ConnectNavigationOrigin.STORE, ConnectNavigationOrigin.DELIVERY_SLOTS -> connectNavigator.goBack()
                            else -> {
                            }
                        }
                    }
                }

        return registerAndCreateAddressSingle!!
    }

    /**
     * Stores the address, passing false as the second argument, and maps an absent error to true.
     * On an error response it tracks "DeliveryAddress"/"ValidationError" and renders an
     * ErrorState, substituting an empty list when errors is null.
     */
    private fun storeDeliveryAddress(connectAddress: BringConnectAddress): Single<Boolean> {
        return connectManager.storeDeliveryAddress(connectAddress, false)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { optionalErrorResponse: Optional<BringConnectErrorResponse> ->
                    if (optionalErrorResponse.isPresent()) {
                        val errorResponse = optionalErrorResponse.get()
                        val errorType = errorResponse.errorType

                        // A null error type is tracked as an empty label.
                        connectTracking.trackEventWithBringTracking("DeliveryAddress", "ValidationError", errorType ?: "")

                        ifViewAttached { view: BringConnectDeliveryAddressWizardView ->
                            view.render(BringConnectDeliveryAddressWizardViewState.ErrorState(
                                    errorType,
                                    errorResponse.errors ?: emptyList()))
                        }
                    }
                }
                .flatMap { optionalError: Optional<BringConnectErrorResponse> ->
                    // if we have an error case, do nothing else

                    if (!optionalError.isPresent()) {
                        // Only a successful save updates the manager's zip and persists it as the
                        // default. The settings write's own result is discarded, and the empty
                        // optional is passed on, so the Single emits true after that write
                        // completes.
                        connectManager.updateZipCode(connectAddress.zip)
                        return@flatMap userSettingsStore.setDefaultZipCode(connectAddress.zip)
                                .map { optionalError }
                    }
                    // On an error the response passes through unchanged, so the final map yields
                    // false.
                    Single.just(optionalError)
                }
                .map { optionalError: Optional<BringConnectErrorResponse> -> !optionalError.isPresent() }
    }

    /**
     * Registers the user and maps an absent error to true. Errors are tracked under "Registration"
     * and rendered the same way as address errors.
     */
    private fun registerUser(registrationUser: BringConnectRegistrationUser): Single<Boolean> {
        return connectManager.registerUser(registrationUser)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { optionalErrorResponse: Optional<BringConnectErrorResponse> ->
                    if (optionalErrorResponse.isPresent()) {
                        val errorResponse = optionalErrorResponse.get()
                        val errorType = errorResponse.errorType

                        connectTracking.trackEventWithBringTracking("Registration", "ValidationError", errorType ?: "")

                        ifViewAttached { view: BringConnectDeliveryAddressWizardView ->
                            view.render(BringConnectDeliveryAddressWizardViewState.ErrorState(
                                    errorType,
                                    errorResponse.errors ?: emptyList()
                            ))
                        }
                    } else {
                        // The label records the newsletter choice, for example "Newsletter true".
                        connectTracking.trackEventWithBringTracking("Registration", "Next", "Newsletter " + registrationUser.enableNewsletter)

                        // On success, temporaryAddress is prefilled from the registration data.
                        // Elevator starts as false, and a null department becomes an empty string.
                        connectManager.temporaryAddress = BringConnectAddress(
                                gender = registrationUser.gender,
                                firstname = registrationUser.firstName,
                                lastname = registrationUser.lastName,
                                companyName = registrationUser.company,
                                zip = registrationUser.zip,
                                elevator = false,
                                department = registrationUser.department ?: ""
                        )
                    }
                }
                .map { optionalError: Optional<BringConnectErrorResponse> -> !optionalError.isPresent() }
    }
}
