package ch.evtevex.bring.stub;

import java.time.Duration;
import java.util.Locale;
import java.util.Map;

/**
 * Sign-up, log-in (password, magic link, social, anonymous) and token renewal: security/account/
 * rest/RetrofitBringAuthService. Answers are BringLoginResponse, BringUserCreatedResponse and
 * RefreshResponse; failures are AuthErrorResponse {"message", "errorcode"}.
 */
final class AuthResource {

    static final int UNAUTHORIZED = 100;
    static final int LOGIN_FAILED = 200;
    static final int INVALID_ACCESS_TOKEN = 201;
    static final int INVALID_REFRESH_TOKEN = 202;
    static final int INVALID_API_KEY = 300;

    private final State state;

    AuthResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.open("POST v2/bringauth/token", this::refresh);
        router.open("POST v2/bringauth", this::login);
        router.open("POST v2/bringauth/magiclogin", this::magicLogin);
        router.open("POST v2/bringauth/signup", this::signUp);
        router.open("POST v2/bringauth/signupanonym", this::signUpAnonymous);
        router.open("POST v2/bringauth/socialsignin", this::socialSignIn);
        router.open("POST v2/bringauth/migrate", this::migrate);
        router.open("GET bringusers", this::userExists);
    }

    /** grant_type=refresh_token: a new pair; the old refresh token is used up. */
    private Reply refresh(StubRequest r) {
        if (!"refresh_token".equals(r.field("grant_type"))) {
            return Reply.authError(400, "unsupported grant_type", UNAUTHORIZED);
        }
        String refreshToken = r.field("refresh_token");
        String userUuid = refreshToken == null ? null : state.refreshTokens.remove(refreshToken);
        State.User user = state.user(userUuid);
        if (user == null) {
            return Reply.authError(401, "invalid refresh token", INVALID_REFRESH_TOKEN);
        }
        String[] tokens = state.issueTokens(user);
        return Reply.json(Json.obj(
                "uuid", user.uuid,
                "access_token", tokens[0],
                "refresh_token", tokens[1],
                "token_type", "Bearer",
                "expires_in", state.accessTokenLifetime.toSeconds()));
    }

    private Reply login(StubRequest r) {
        State.User user = state.userByEmail(r.field("email"));
        String password = r.field("password");
        if (user == null || user.passwordHash == null || password == null || !user.passwordHash.equals(State.hash(password))) {
            return Reply.authError(401, "login failed", LOGIN_FAILED);
        }
        return Reply.json(loginResponse(r, user, r.field("currentListUuid")));
    }

    /** The code of a magic link (POST v2/bringusers/magiclink) signs in once and proves the address. */
    private Reply magicLogin(StubRequest r) {
        State.User user = state.redeemCode(r.field("code"), "MAGIC_LINK");
        if (user == null) {
            return Reply.authError(401, "invalid or expired code", LOGIN_FAILED);
        }
        user.emailVerified = true;
        return Reply.json(loginResponse(r, user, null));
    }

    /** A new user with only an e-mail address; a password is set later (POST v2/bringusers/{uuid}/password). */
    private Reply signUp(StubRequest r) {
        String email = r.field("email");
        if (!State.validEmail(email)) {
            return Reply.badRequest("INVALID_EMAIL");
        }
        if (state.userByEmail(email) != null) {
            return Reply.badRequest("EMAIL_ALREADY_TAKEN");
        }
        State.User user = state.createUser(email);
        String code = state.newCode(user, "VERIFY_EMAIL", Duration.ofDays(7));
        state.send(user.email, "VERIFY_EMAIL", code, Links.deeplink("login/verification?code=" + code));
        return Reply.json(createdResponse(user));
    }

    private Reply signUpAnonymous(StubRequest r) {
        State.User user = state.createUser(null);
        return Reply.json(createdResponse(user));
    }

    /**
     * Google or Facebook: the stand-in provider's token names the account ("<email>" or any stable
     * id). The first sign-in creates the user (201), later ones find it (200).
     */
    private Reply socialSignIn(StubRequest r) {
        String token = r.requireField("authToken");
        String provider = r.requireField("authProvider").toUpperCase(Locale.ROOT);
        String identity = provider + ":" + token;
        State.User user = state.user(state.socialIdentities.get(identity));
        int status = 200;
        if (user == null) {
            String email = State.validEmail(token) ? token : null;
            user = email != null ? state.userByEmail(email) : null;
            if (user == null) {
                State.User current = state.user(r.field("currentUserUuid"));
                user = current != null && current.isAnonymous() ? current : state.createUser(email);
                if (user.email == null) {
                    user.email = email != null ? email : "user-" + Integer.toHexString(identity.hashCode()) + "@" + provider.toLowerCase(Locale.ROOT) + ".stub";
                }
                status = 201;
            }
            user.emailVerified = true;
            state.socialIdentities.put(identity, user.uuid);
        }
        return Reply.json(status, loginResponse(r, user, null));
    }

    /** A user of the old API (identified by uuid only) gets its first token pair. */
    private Reply migrate(StubRequest r) {
        State.User user = state.user(r.field("userUuid"));
        if (user == null) {
            return Reply.authError(401, "unknown user", UNAUTHORIZED);
        }
        String[] tokens = state.issueTokens(user);
        return Reply.json(Json.obj("access_token", tokens[0], "refresh_token", tokens[1]));
    }

    /** GET bringusers?email=: 200 when someone has that address, 404 when not, 400 for no address. */
    private Reply userExists(StubRequest r) {
        String email = r.query("email");
        if (!State.validEmail(email)) {
            return Reply.badRequest("INVALID_EMAIL");
        }
        State.User user = state.userByEmail(email);
        return user == null ? Reply.notFound() : Reply.json(Json.obj("email", user.email));
    }

    private Map<String, Object> loginResponse(StubRequest r, State.User user, String currentListUuid) {
        String[] tokens = state.issueTokens(user);
        return Json.obj(
                "uuid", user.uuid,
                "publicUuid", user.publicUuid,
                "access_token", tokens[0],
                "refresh_token", tokens[1],
                "name", user.name,
                "email", user.email == null ? "" : user.email,
                "bringListUUID", currentListOf(user, currentListUuid),
                "photoPath", UserResource.photoUrl(r, user),
                "token_type", "Bearer",
                "expires_in", state.accessTokenLifetime.toSeconds());
    }

    private Map<String, Object> createdResponse(State.User user) {
        String[] tokens = state.issueTokens(user);
        return Json.obj(
                "uuid", user.uuid,
                "publicUuid", user.publicUuid,
                "access_token", tokens[0],
                "refresh_token", tokens[1],
                "email", user.email,
                "token_type", "Bearer",
                "expires_in", state.accessTokenLifetime.toSeconds());
    }

    /**
     * The list the app opens after log-in: the one it had open if the user is a member, else the
     * user's default list setting, else the first list, else none.
     */
    private String currentListOf(State.User user, String currentListUuid) {
        State.BringList current = currentListUuid == null ? null : state.lists.get(currentListUuid);
        if (current != null && current.members.contains(user.uuid)) {
            return current.uuid;
        }
        String defaultList = user.settings.get("defaultListUUID");
        State.BringList byDefault = defaultList == null ? null : state.lists.get(defaultList);
        if (byDefault != null && byDefault.members.contains(user.uuid)) {
            return byDefault.uuid;
        }
        return state.listsOf(user).stream().map(l -> l.uuid).findFirst().orElse("");
    }
}
