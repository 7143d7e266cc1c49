/*
 * Wraps the user and auth service calls for sign-in, sign-up and v1 migration so that each
 * successful response is checked and its identity data is saved locally before subscribers see it.
 * Each operation returns the service's Single with doOnSuccess steps appended. Sign-up and sign-in
 * results first have their tokens checked, which only logs on failure, and then their email and
 * UUIDs go to BringUserSettings. If both tokens are non-blank, the tokens also go to
 * BringLocalApiTokenStore. migrateFromV1 is stricter: blank tokens make the Single fail instead of
 * emitting.
 */
package ch.evtevex.bring.core.rest.service;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.model.BringAccessRefreshToken;
import ch.evtevex.bring.lib.model.BringSignInResult;
import ch.evtevex.bring.lib.model.BringSignUpResult;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringAuthService;
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Deprecated
public class BringUserSignInSignUpManager {

	private final BringUserService bringUserService;
	private final BringAuthService bringAuthService;
	private final BringLocalApiTokenStore bringLocalAccountStore;
	private final BringUserSettings bringUserSettings;
	private final BringCrashReporting crashReporting;

	@Inject
	BringUserSignInSignUpManager(
	  final BringUserService bringUserService,
	  final BringAuthService bringAuthService,
	  final BringLocalApiTokenStore bringAccountStore,
	  final BringUserSettings bringUserSettings,
	  final BringCrashReporting crashReporting
	) {
		this.bringUserService = bringUserService;
		this.bringAuthService = bringAuthService;
		this.bringLocalAccountStore = bringAccountStore;
		this.bringUserSettings = bringUserSettings;
		this.crashReporting = crashReporting;
	}

	/**
	 * Exchanges a v1 token for new access and refresh tokens. The Single emits TRUE only after the
	 * tokens are stored under the given email, and it never emits FALSE; a failure arrives as an
	 * error.
	 */
	public Single<Boolean> migrateFromV1(String email, String token) {
		return bringAuthService.migrateFromV1(token)
			.doOnSuccess(bringMigrateToSecureApiResult -> {
				if (!tokensValid(bringMigrateToSecureApiResult.accessToken(), bringMigrateToSecureApiResult.refreshToken())) {
					crashReporting.log("ReceivedInvalidTokens");
					// Throwing inside doOnSuccess turns the success into onError, so subscribers
					// receive this exception and the token store is not touched.
					throw new IllegalStateException("received invalid access or refreshtokens");
				}
				bringLocalAccountStore.initiallyStoreTokensForNewUser(email, bringMigrateToSecureApiResult.accessToken(),
				  bringMigrateToSecureApiResult.refreshToken());
			})
			.map(bringMigrateToSecureApiResult -> Boolean.TRUE);
	}

	Single<BringSignUpResult> createUser(String email) {
		// The two doOnSuccess steps run in order: the token check logs first, then the save runs
		// even when the tokens were invalid, in which case it only skips the token store.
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
	 * Passes true so that valid tokens go to migrateAnonymousAccount rather than
	 * initiallyStoreTokensForNewUser; createUser and createUserAnonymous pass false.
	 */
	Single<BringSignUpResult> completeRegistration(String email, String code) {
		return bringUserService.completeRegistration(email, code)
		  .doOnSuccess(checkTokensAndTrackIfFailure())
		  .doOnSuccess(saveSignUpData(true));
	}

	Single<BringSignInResult> magicLogin(String magicToken) {
		return bringUserService.magicLogin(magicToken)
		  .doOnSuccess(checkTokensAndTrackIfFailure())
		  .doOnSuccess(saveSignInData());
	}

	Single<BringSignInResult> login(String email, String password, String language) {
		return bringUserService.login(email, password, language)
		  .doOnSuccess(checkTokensAndTrackIfFailure())
		  .doOnSuccess(saveSignInData());
	}

	Single<BringSignInResult> socialSignIn(String email, String token, boolean remember, String language) {
		return bringUserService.socialSignIn(email, token, remember, language)
		  .doOnSuccess(checkTokensAndTrackIfFailure())
		  .doOnSuccess(saveSignInData());
	}

	/**
	 * Only tracks bad tokens: it writes a warning and a crash-reporting log entry but never
	 * throws, so the Single still succeeds and the following save step still runs.
	 */
	private Consumer<BringAccessRefreshToken> checkTokensAndTrackIfFailure() {
		return response -> {
			if (!tokensValid(response.accessToken(), response.refreshToken())) {
				Timber.w("received invalid tokens from backend --> just tracking for now");
				crashReporting.log("received invalid access or refreshtokens");
			}
		};
	}

	/**
	 * Both tokens must contain a non-whitespace character. A null, "" or "  " in either one makes
	 * the pair invalid.
	 */
	private boolean tokensValid(String accessToken, String refreshToken) {
		return StringUtils.isNotBlank(accessToken) && StringUtils.isNotBlank(refreshToken);
	}

	private Consumer<BringSignInResult> saveSignInData() {
		return result -> {
			// The list UUID is written only when the result has a list; otherwise the setter is
			// not called at all.
			if (result.hasBringList()) {
				bringUserSettings.setBringListUuid(result.nordaDexListUUID());
			}
			bringUserSettings.setEmail(result.getEmail());
			bringUserSettings.setBringUserPublicUuid(result.getUserPublicUuid());
			bringUserSettings.setBringUserUuid(result.getUserUuid());

			// Email and UUIDs above are written even when the tokens are invalid; only the token
			// store is skipped in that case.
			if (tokensValid(result.accessToken(), result.refreshToken())) {
				bringLocalAccountStore.initiallyStoreTokensForNewUser(result.getEmail(), result.accessToken(), result.refreshToken());
			}
		};
	}

	/**
	 * isAnonymousMigration only selects which token store method receives valid tokens. Email and
	 * UUIDs are saved either way.
	 */
	private Consumer<BringSignUpResult> saveSignUpData(boolean isAnonymousMigration) {
		return result -> {
			bringUserSettings.setEmail(result.getEmail());
			bringUserSettings.setBringUserPublicUuid(result.getPublicUuid());
			bringUserSettings.setBringUserUuid(result.getUuid());

			if (tokensValid(result.accessToken(), result.refreshToken())) {
				if (isAnonymousMigration) {
					bringLocalAccountStore.migrateAnonymousAccount(result.getEmail(), result.accessToken(), result.refreshToken());
				} else {
					bringLocalAccountStore.initiallyStoreTokensForNewUser(result.getEmail(), result.accessToken(), result.refreshToken());
				}
			}
		};
	}

}
