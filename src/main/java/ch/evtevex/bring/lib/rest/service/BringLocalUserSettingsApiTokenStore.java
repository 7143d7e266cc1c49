/*
 * Implements the token store on BringUserSettings alone, keeping access and refresh tokens as
 * plain settings values and third-party tokens under a key derived from their id. E-mails and
 * account names are ignored, so only one set of tokens exists at a time, and with no Android
 * account involved nothing can vanish outside the app.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.utils.extensions.Optional;

import timber.log.Timber;

public class BringLocalUserSettingsApiTokenStore implements BringLocalApiTokenStore {

    private final BringUserSettings bringUserSettings;

    public BringLocalUserSettingsApiTokenStore(BringUserSettings bringUserSettings) {
        this.bringUserSettings = bringUserSettings;
    }

    @Override
    public void migrateAnonymousAccount(String newAccountName, String accessToken, String refreshToken) {
        // Blanking both tokens comes first, and the new name itself is not stored anywhere.
        deleteAccount();
        initiallyStoreTokensForNewUser(newAccountName, accessToken, refreshToken);
    }

    @Override
    public void initiallyStoreTokensForNewUser(String email, String accessToken, String refreshToken) {
        bringUserSettings.setAccessToken(accessToken);
        bringUserSettings.setRefreshToken(refreshToken);
    }

    @Override
    public Optional<String> getAccessToken() {
        return bringUserSettings.getAccessToken();
    }

    @Override
    public Optional<String> getRefreshToken() {
        return bringUserSettings.getRefreshToken();
    }

    @Override
    public Optional<String> invalidateAndTryToGetNewAccessToken(String originalAccessToken) {
        // The original token is not compared. The stored access token is overwritten with an empty
        // string and then read back.
        bringUserSettings.setAccessToken("");

        return getAccessToken();
    }

    @Override
    public void storeNewAccessToken(String accessToken) {
        Timber.i("stored new access token");
        bringUserSettings.setAccessToken(accessToken);
    }

    @Override
    public void storeNewRefreshToken(String refreshToken) {
        bringUserSettings.setRefreshToken(refreshToken);
        Timber.i("stored new refresh token");
    }

    @Override
    public void deleteAccount() {
        // Clears only the access and refresh tokens by writing empty strings, and third-party
        // tokens are left as they are.
        bringUserSettings.setAccessToken("");
        bringUserSettings.setRefreshToken("");
    }

    @Override
    public void storeThirdPartyAccessToken(String thirdPartyId, String accessToken) {
        bringUserSettings.setThirdPartyAccessToken(buildThirdPartyTokenType(thirdPartyId), accessToken);
    }

    @Override
    public Optional<String> getThirdPartyAccessToken(String thirdPartyId) {
        return Optional.fromNullable(bringUserSettings.getThirdPartyAccessToken(buildThirdPartyTokenType(thirdPartyId)));
    }

    private String buildThirdPartyTokenType(String thirdPartyId) {
        // Example: id "x" gives "access-token-3rd-party-x", a different key scheme from the
        // account store.
        return String.format("%s-%s", "access-token-3rd-party", thirdPartyId);
    }

    @Override
    public boolean hasAndroidAccountBeenDeleted() {
        return false;
    }

}
