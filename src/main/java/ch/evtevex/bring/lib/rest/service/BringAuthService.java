/*
 * Turns an anonymous token into an access and refresh token pair by calling the Retrofit auth
 * endpoint and copying both fields of its response into a result object.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.model.BringMigrateToSecureApiResult;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringAuthService;

import io.reactivex.Single;

import javax.inject.Inject;

public class BringAuthService {

    private final RetrofitBringAuthService retrofitBringAuthService;

    @Inject
    public BringAuthService(RetrofitBringAuthService retrofitBringAuthService) {
        this.retrofitBringAuthService = retrofitBringAuthService;
    }

    public Single<BringMigrateToSecureApiResult> migrateFromV1(String anonymousToken) {
        // Only a successful emission is mapped; an error from the Retrofit call passes through the
        // Single unchanged.
        return retrofitBringAuthService.migrateFromV1(anonymousToken)
                .map(response -> new BringMigrateToSecureApiResult(response.getAccess_token(), response.getRefresh_token()));
    }

}
