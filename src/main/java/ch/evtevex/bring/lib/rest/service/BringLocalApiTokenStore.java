/*
 * Common contract of the two token stores, one backed by AccountManager accounts and one by user
 * settings, covering access, refresh and per-id third-party tokens plus migration and account
 * removal.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.utils.extensions.Optional;

public interface BringLocalApiTokenStore {

    void migrateAnonymousAccount(String newAccountName, String accessToken, String refreshToken);

    void initiallyStoreTokensForNewUser(String email, String accessToken, String refreshToken);

    Optional<String> getAccessToken();

    Optional<String> getRefreshToken();

    Optional<String> invalidateAndTryToGetNewAccessToken(String originalAccessToken);

    void storeNewAccessToken(String accessToken);

    void storeNewRefreshToken(String refreshToken);

    void storeThirdPartyAccessToken(String thirdPartyId, String accessToken);

    Optional<String> getThirdPartyAccessToken(String thirdPartyId);

    void deleteAccount();

    /**
     * The user-settings store always answers false.
     */
    boolean hasAndroidAccountBeenDeleted();

}
