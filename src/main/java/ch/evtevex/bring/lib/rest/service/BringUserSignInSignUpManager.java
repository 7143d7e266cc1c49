/*
 * Wraps the sign-in and sign-up Singles of BringUserService and stores their outcome locally when
 * they succeed. Each wrapped Single first runs a token check that only logs, then a save step that
 * writes the email and user UUIDs to the settings. The save step stores the tokens only when both
 * are non-blank. migrateFromV1 differs: it goes through BringAuthService and fails the Single when
 * the tokens are invalid. Because the side effects sit in doOnSuccess, they run once per
 * successful emission, before the subscriber receives the result.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringListSettingsHelper;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringAccessRefreshToken;
import ch.evtevex.bring.lib.model.BringSignInResult;
import ch.evtevex.bring.lib.model.BringSignUpResult;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Deprecated
@Singleton
@SuppressWarnings("ResourceType")
public class BringUserSignInSignUpManager {

	private final BringUserService bringUserService;
	private final BringAuthService bringAuthService;
	private final BringLocalApiTokenStore bringLocalAccountStore;
	private final BringListSettingsHelper bringListSettingsHelper;
	private final BringUserSettings bringUserSettings;
	private final BringCrashReporting crashReporting;

	@Inject
	BringUserSignInSignUpManager(
			BringUserService bringUserService,
			BringAuthService bringAuthService,
			BringLocalApiTokenStore bringLocalAccountStore,
			BringListSettingsHelper bringListSettingsHelper,
			BringUserSettings bringUserSettings,
			BringCrashReporting crashReporting) {
		this.bringUserService = bringUserService;
		this.bringAuthService = bringAuthService;
		this.bringLocalAccountStore = bringLocalAccountStore;
		this.bringListSettingsHelper = bringListSettingsHelper;
		this.bringUserSettings = bringUserSettings;
		this.crashReporting = crashReporting;
	}

	/**
	 * Emits true only after the tokens have been checked and stored. Blank tokens are logged to
	 * crash reporting and turned into an IllegalStateException error, so nothing is stored in that
	 * case. The email argument is used only as the account key in the store.
	 */
	public Single<Boolean> migrateFromV1(String email, String v1PassOrApiToken) {
		return bringAuthService.migrateFromV1(v1PassOrApiToken)
				.doOnSuccess(r -> {
					if (!tokensValid(r.accessToken(), r.refreshToken())) {
						crashReporting.log("ReceivedInvalidTokens");
						throw new IllegalStateException("received invalid access or refreshtokens");
					}

					bringLocalAccountStore.initiallyStoreTokensForNewUser(
							email,
							r.accessToken(),
							r.refreshToken()
					);
				})
				.map(r -> true);
	}

	/**
	 * The check runs before the save because doOnSuccess callbacks run in the order they are
	 * chained. Since the check only logs, saving still happens when the tokens are invalid.
	 */
	Single<BringSignUpResult> createUser(String email) {
		return bringUserService.createUser(email)
				.doOnSuccess(checkTokensAndTrackIfFailure())
				.doOnSuccess(saveSignUpData(false));
	}

	Single<BringSignUpResult> createUserAnonymous() {
		return bringUserService.createUserAnonymous()
				.doOnSuccess(checkTokensAndTrackIfFailure())
				.doOnSuccess(saveSignUpData(false));
	}

	/**
	 * Passes true, so valid tokens go to migrateAnonymousAccount instead of being stored as a new
	 * account.
	 */
	Single<BringSignUpResult> completeRegistration(String email, String verificationCode) {
		return bringUserService.completeRegistration(email, verificationCode)
				.doOnSuccess(checkTokensAndTrackIfFailure())
				.doOnSuccess(saveSignUpData(true));
	}

	Single<BringSignInResult> magicLogin(String magicToken) {
		return bringUserService.magicLogin(magicToken)
				.doOnSuccess(checkTokensAndTrackIfFailure())
				.doOnSuccess(saveSignInData());
	}

	Single<BringSignInResult> login(String email, String password, String encodedDeviceId) {

		return bringUserService.login(email, password, encodedDeviceId)
				.doOnSuccess(checkTokensAndTrackIfFailure())
				.doOnSuccess(saveSignInData());

	}

	Single<BringSignInResult> socialSignIn(String name, String email, boolean fromLogin) {
		return bringUserService.socialSignIn(name, email, fromLogin)
				.doOnSuccess(checkTokensAndTrackIfFailure())
				.doOnSuccess(saveSignInData());
	}

	/**
	 * Typed on BringAccessRefreshToken so the same check can be chained onto both result types. It
	 * never throws, so invalid tokens do not stop the chain.
	 */
	private Consumer<BringAccessRefreshToken> checkTokensAndTrackIfFailure() {
		return r -> {
			if (!tokensValid(r.accessToken(), r.refreshToken())) {
				Timber.w("received invalid tokens from backend --> just tracking for now");
				crashReporting.log("received invalid access or refreshtokens");
			}
		};
	}

	/**
	 * isNotBlank rejects null, "" and whitespace-only strings, so for example a token of "  "
	 * counts as missing.
	 */
	private boolean tokensValid(String accessToken, String refreshToken) {
		return StringUtils.isNotBlank(accessToken) && StringUtils.isNotBlank(refreshToken);
	}

	/**
	 * The list UUID is saved first. From socialSignIn it may be "" when a new account has no list
	 * yet.
	 */
	private Consumer<BringSignInResult> saveSignInData() {
		return r -> {
			bringListSettingsHelper.handleAndSaveBringListInSettings(r.getBringListUUID());

			bringUserSettings.setEmail(r.getEmail());
			bringUserSettings.setBringUserPublicUUID(r.getUserPublicUuid());
			bringUserSettings.setBringUserUUID(r.getUserUuid());

			// When the tokens are blank, the email and UUIDs are still written above, but no
			// tokens are stored.
			if (tokensValid(r.accessToken(), r.refreshToken())) {
				bringLocalAccountStore.initiallyStoreTokensForNewUser(
						r.getEmail(),
						r.accessToken(),
						r.refreshToken()
				);
			}
		};
	}

	/**
	 * isMigration selects between migrating an anonymous account and creating a fresh token entry.
	 * The settings are written the same way in both cases.
	 */
	private Consumer<BringSignUpResult> saveSignUpData(boolean isMigration) {
		return r -> {
			bringUserSettings.setEmail(r.getEmail());
			bringUserSettings.setBringUserPublicUUID(r.getPublicUuid());
			bringUserSettings.setBringUserUUID(r.getUuid());

			if (tokensValid(r.accessToken(), r.refreshToken())) {
				if (isMigration) {
					bringLocalAccountStore.migrateAnonymousAccount(
							r.getEmail(),
							r.accessToken(),
							r.refreshToken());
				} else {
					bringLocalAccountStore.initiallyStoreTokensForNewUser(
							r.getEmail(),
							r.accessToken(),
							r.refreshToken()
					);
				}
			}


		};
	}

}
