package ch.evtevex.bring.lib.rest.okhttp;

/**
 * Callbacks used by the token interceptor when refreshing fails. The interceptor still returns the
 * original failed response after calling them.
 */
public interface BringAuthorizationFailedHandler {

	void authorizationFailed();//backend failed to authorize this user

	void authroizationFailedDueToInvalidRefreshToken();//the refresh token was missing or rejected by the backend

}
