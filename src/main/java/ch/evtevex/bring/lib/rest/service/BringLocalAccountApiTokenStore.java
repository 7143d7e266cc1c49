/*
 * Keeps the API access and refresh tokens, plus one token per third-party id, in Android
 * AccountManager accounts of one injected account type. Every read and write first looks up the
 * account named after the current e-mail from BringUserSettings, or a fixed anonymous name when
 * that e-mail is blank, so changing the stored e-mail changes which account is used. The access
 * token is held as an auth token and the others as account user data. Writers throw
 * IllegalStateException when the account is missing, while readers return absent.
 */
package ch.evtevex.bring.lib.rest.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.utils.extensions.Optional;

import java.io.IOException;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@SuppressLint("MissingPermission")
@TargetApi(Build.VERSION_CODES.M)
public class BringLocalAccountApiTokenStore implements BringLocalApiTokenStore {

    /**
     * Account name used whenever the e-mail is null, empty or whitespace.
     */
    private static final String ANONYMOUS_DEFAULT_EMAIL = "Anonymous Bring! User";
    /**
     * Auth-token type for the access token, also the prefix of third-party keys.
     */
    private static final String KEY_ACCOUNT_MANAGER_ACCESS_TOKEN = "access_token";
    private static final String KEY_ACCOUNT_MANAGER_REFRESH_TOKEN = "refresh_token";

    private final AccountManager accountManager;
    private final BringUserSettings bringUserSettings;
    private final String accountType;

    @Inject
    public BringLocalAccountApiTokenStore(Context context, BringUserSettings bringUserSettings, String accountType) {
        accountManager = AccountManager.get(context);
        this.bringUserSettings = bringUserSettings;
        this.accountType = accountType;
    }

    @Override
    public void migrateAnonymousAccount(String newAccountName, String accessToken, String refreshToken) {
        // The anonymous account is removed before the account under the new name is created, so
        // its tokens do not stay behind next to the new account.
        deleteAccountWithName(ANONYMOUS_DEFAULT_EMAIL);
        initiallyStoreTokensForNewUser(newAccountName, accessToken, refreshToken);
    }

    @Override
    public void initiallyStoreTokensForNewUser(String email, String accessToken, String refreshToken) {
        String accountName = getAccountName(email);
        Account account = new Account(accountName, accountType);

        // The refresh token goes into the initial user data, and the empty password means no
        // password is kept.
        Bundle userdata = new Bundle();
        userdata.putString(KEY_ACCOUNT_MANAGER_REFRESH_TOKEN, refreshToken);
        accountManager.addAccountExplicitly(account, "", userdata);
        // The access token can only be attached once the account exists, hence after
        // addAccountExplicitly.
        accountManager.setAuthToken(account, KEY_ACCOUNT_MANAGER_ACCESS_TOKEN, accessToken);
        Timber.i("added account %s with tokens", accountName);
    }

    @Override
    public Optional<String> getAccessToken() {
        Optional<Account> account = getAccount(bringUserSettings.getEmail());
        if (account.isPresent()) {
            try {
                // getResult() blocks until the AccountManager answers, so this must not run on the
                // main thread, and notifyAuthFailure is false, so no notification is raised.
                Bundle bnd = accountManager.getAuthToken(account.get(),
                        KEY_ACCOUNT_MANAGER_ACCESS_TOKEN,
                        new Bundle(),
                        false,
                        null, null).getResult();
                Timber.i("got auth token");
                return Optional.fromNullable(bnd.getString(AccountManager.KEY_AUTHTOKEN));
            }
            catch (OperationCanceledException | IOException | AuthenticatorException e) {
                Timber.e(e, "failed to get token from account manager");
                return Optional.absent();
            }
        }
        return Optional.absent();
    }

    @Override
    public Optional<String> getRefreshToken() {
        Optional<Account> account = getAccount(bringUserSettings.getEmail());
        if (account.isPresent()) {
            return Optional.fromNullable(accountManager.getUserData(account.get(), KEY_ACCOUNT_MANAGER_REFRESH_TOKEN));
        }
        return Optional.absent();
    }

    @Override
    public Optional<String> invalidateAndTryToGetNewAccessToken(String originalAccessToken) {
        // Drops the given token from the AccountManager cache, then reads the account's token
        // again through getAccessToken.
        accountManager.invalidateAuthToken(accountType, originalAccessToken);
        return getAccessToken();
    }

    @Override
    public void storeNewAccessToken(String accessToken) {
        String email = bringUserSettings.getEmail();
        Optional<Account> account = getAccount(email);
        // No account is created implicitly here, so initiallyStoreTokensForNewUser must have run
        // for this e-mail first.
        if (!account.isPresent()) {
            throw new IllegalStateException(String.format("account for %s does not exist", getAccountName(email)));
        }
        accountManager.setAuthToken(account.get(), KEY_ACCOUNT_MANAGER_ACCESS_TOKEN, accessToken);
        Timber.i("stored new access token for account %s", getAccountName(email));
    }

    @Override
    public void storeNewRefreshToken(String refreshToken) {
        String email = bringUserSettings.getEmail();
        Optional<Account> account = getAccount(email);
        if (!account.isPresent()) {
            throw new IllegalStateException(String.format("account for %s does not exist", getAccountName(email)));
        }

        accountManager.setUserData(account.get(), KEY_ACCOUNT_MANAGER_REFRESH_TOKEN, refreshToken);
        Timber.i("stored new refresh token for account %s", getAccountName(email));
    }

    @Override
    public void deleteAccount() {
        deleteAccountWithName(bringUserSettings.getEmail());
    }

    @Override
    public boolean hasAndroidAccountBeenDeleted() {
        // A user with no Bring list always gets false. Otherwise the result is true when no
        // account exists for the current e-mail.
        if (bringUserSettings.hasNoBringList()) {
            return false;
        }
        else {
            return !getAccount(bringUserSettings.getEmail()).isPresent();
        }
    }

    /**
     * Not part of the interface. It invalidates the cached access token and blanks the refresh
     * token but keeps the account, and it does nothing when the account is absent.
     */
    public void clearAccessAndRefreshTokens() {
        String email = bringUserSettings.getEmail();
        Optional<Account> account = getAccount(email);
        if (account.isPresent()) {
            // peekAuthToken reads the cached value without asking the authenticator.
            accountManager.invalidateAuthToken(accountType, accountManager.peekAuthToken(account.get(), KEY_ACCOUNT_MANAGER_ACCESS_TOKEN));
            accountManager.setUserData(account.get(), KEY_ACCOUNT_MANAGER_REFRESH_TOKEN, "");
        }
    }

    @Override
    public void storeThirdPartyAccessToken(String thirdPartyId, String accessToken) {
        String email = bringUserSettings.getEmail();
        Optional<Account> account = getAccount(email);
        if (!account.isPresent()) {
            throw new IllegalStateException(String.format("account for %s does not exist", getAccountName(email)));
        }
        // Each third-party id has its own user-data key, so tokens for different ids do not
        // overwrite each other.
        accountManager.setUserData(account.get(), buildThirdPartyTokenType(thirdPartyId), accessToken);
        Timber.i("stored new connect access token (3rdPartyId: %s)  for account %s", thirdPartyId, getAccountName(email));
    }

    @Override
    public Optional<String> getThirdPartyAccessToken(String thirdPartyId) {
        Optional<Account> account = getAccount(bringUserSettings.getEmail());
        if (account.isPresent()) {
            return Optional.fromNullable(accountManager.getUserData(account.get(), buildThirdPartyTokenType(thirdPartyId)));
        }
        return Optional.absent();
    }

    /**
     * Example: id "x" gives the key "access_token_3rd_party_x".
     */
    private String buildThirdPartyTokenType(String thirdPartyId) {
        return String.format("%s_%s", KEY_ACCOUNT_MANAGER_ACCESS_TOKEN + "_3rd_party", thirdPartyId);
    }

    /**
     * The name goes through getAccount, so a blank name targets the anonymous account.
     */
    private void deleteAccountWithName(String accountName) {
        Optional<Account> account = getAccount(accountName);
        if (account.isPresent()) {
            // The four-argument removeAccount exists only from API 22, so older devices use the
            // deprecated three-argument form. Neither call waits for the removal to finish.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                accountManager.removeAccount(account.get(), null, null, null);
            }
            else {
                //noinspection deprecation
                accountManager.removeAccount(account.get(), null, null);
            }
        }
        Timber.i("deleted account %s", accountName);
    }

    private String getAccountName(String email) {
        return StringUtils.defaultIfBlank(email, ANONYMOUS_DEFAULT_EMAIL);
    }

    /**
     * Scans every account of the configured type in order, and the first one whose name matches
     * exactly wins.
     */
    private Optional<Account> getAccount(String email) {
        String accountName = getAccountName(email);
        for (Account account : accountManager.getAccountsByType(accountType)) {
            if (StringUtils.equals(accountName, account.name)) {
                return Optional.of(account);
            }
        }
        return Optional.absent();
    }
}
