package ch.evtevex.bring.stub;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The account: core/user/rest/retrofit/service/RetrofitBringUserService (profile, password,
 * locale, magic link, verification, deletion, profile pictures, the members of a list).
 */
final class UserResource {

    private final State state;

    UserResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.open("POST bringusers/passwords", this::resendPassword);
        router.open("POST v2/bringusers/magiclink", this::sendMagicLink);
        router.open("GET v2/bringusers/profilepictures/{uuid}", this::profilePicture);
        router.file("GET bringusers/profilepictures/{uuid}", this::profilePicture);
        router.file("GET profilepictures/{uuid}/{version}", this::profilePicture);
        router.user("PUT v2/bringusers/{userUuid}/locale", this::updateLocale);
        router.user("POST v2/bringusers/{uuid}/verificationmail", this::sendVerificationMail);
        router.user("POST v2/bringusers/{uuid}/password", this::changePassword);
        router.user("PUT v2/bringusers/{userUuid}", this::completeSignUp);
        router.user("POST v2/bringusers/{uuid}", this::updateUser);
        router.user("GET v2/bringusers/{uuid}", this::account);
        router.user("DELETE v2/bringusers/{uuid}", this::deleteAccount);
        router.user("GET v2/bringlists/{uuid}/users", this::listMembers);
    }

    /** The URL of the user's profile picture (it changes with each new picture), or null. */
    static String photoUrl(StubRequest r, State.User user) {
        return user.photo == null ? null : r.filesUrl("profilepictures/" + user.publicUuid + "/" + user.photoVersion);
    }

    /** The public view of a user: the app's core/model/BringUser. */
    static Map<String, Object> publicUser(StubRequest r, State.User user) {
        return Json.obj(
                "email", user.email,
                "name", user.name == null ? "" : user.name,
                "publicUuid", user.publicUuid,
                "photoPath", photoUrl(r, user),
                "pushEnabled", !user.devices.isEmpty());
    }

    private Reply resendPassword(StubRequest r) {
        State.User user = state.userByEmail(r.field("email"));
        if (user == null) {
            return Reply.notFound();
        }
        String code = state.newCode(user, "RESET_PASSWORD", Duration.ofDays(1));
        state.send(user.email, "RESET_PASSWORD", code, Links.deeplink("login/resetpassword?code=" + code));
        return Reply.ok();
    }

    private Reply sendMagicLink(StubRequest r) {
        State.User user = state.userByEmail(r.field("email"));
        if (user == null) {
            return Reply.notFound();
        }
        String code = state.newCode(user, "MAGIC_LINK", Duration.ofMinutes(30));
        state.send(user.email, "MAGIC_LINK", code, Links.deeplink("login/magic?code=" + code));
        return Reply.ok();
    }

    private Reply profilePicture(StubRequest r) {
        State.User user = state.userByPublicUuid(r.param("uuid"));
        if (user == null || user.photo == null) {
            return Reply.notFound();
        }
        return Reply.bytes(user.photoType, user.photo);
    }

    private Reply updateLocale(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        user.language = r.field("language");
        user.country = r.field("country");
        return Reply.json(Json.obj("language", user.language, "country", user.country));
    }

    private Reply sendVerificationMail(StubRequest r) {
        State.User user = State.self(r, r.param("uuid"));
        if (user.email == null) {
            return Reply.badRequest("INVALID_EMAIL");
        }
        String code = state.newCode(user, "VERIFY_EMAIL", Duration.ofDays(7));
        state.send(user.email, "VERIFY_EMAIL", code, Links.deeplink("login/verification?code=" + code));
        return Reply.ok();
    }

    private Reply changePassword(StubRequest r) {
        State.User user = State.self(r, r.param("uuid"));
        String password = r.field("password");
        if (password == null || password.isBlank()) {
            return Reply.badRequest("INVALID");
        }
        user.passwordHash = State.hash(password);
        return Reply.ok();
    }

    /** An anonymous user gives itself an e-mail address; the answer carries fresh tokens. */
    private Reply completeSignUp(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        String email = r.field("email");
        if (!State.validEmail(email)) {
            return Reply.badRequest("INVALID_EMAIL");
        }
        State.User other = state.userByEmail(email);
        if (other != null && other != user) {
            return Reply.badRequest("EMAIL_ALREADY_TAKEN");
        }
        user.email = email.trim().toLowerCase(java.util.Locale.ROOT);
        String code = state.newCode(user, "VERIFY_EMAIL", Duration.ofDays(7));
        state.send(user.email, "VERIFY_EMAIL", code, Links.deeplink("login/verification?code=" + code));
        String[] tokens = state.issueTokens(user);
        return Reply.json(Json.obj(
                "uuid", user.uuid,
                "publicUuid", user.publicUuid,
                "access_token", tokens[0],
                "refresh_token", tokens[1],
                "email", user.email));
    }

    /** Multipart name, email and (optional) photo; answers the updated BringUser. */
    private Reply updateUser(StubRequest r) {
        State.User user = State.self(r, r.param("uuid"));
        String name = r.field("name");
        String email = r.field("email");
        if (name != null && name.length() > 200) {
            return Reply.badRequest("INVALID_NAME");
        }
        if (email != null && !email.isBlank()) {
            if (!State.validEmail(email)) {
                return Reply.badRequest("INVALID_EMAIL");
            }
            State.User other = state.userByEmail(email);
            if (other != null && other != user) {
                return Reply.badRequest("EMAIL_ALREADY_TAKEN");
            }
            String normalized = email.trim().toLowerCase(java.util.Locale.ROOT);
            if (!normalized.equals(user.email)) {
                user.email = normalized;
                user.emailVerified = false;
            }
        }
        if (name != null) {
            user.name = name;
        }
        StubRequest.Part photo = r.part("photo");
        if (photo != null && photo.data.length > 0) {
            user.photo = photo.data;
            user.photoType = photo.contentType.startsWith("image/") ? photo.contentType : "image/png";
            user.photoVersion++;
        }
        return Reply.json(publicUser(r, user));
    }

    private Reply account(StubRequest r) {
        State.User user = State.self(r, r.param("uuid"));
        return Reply.json(Json.obj(
                "userUuid", user.uuid,
                "publicUserUuid", user.publicUuid,
                "emailVerified", user.emailVerified,
                "userLocale", Json.obj("language", user.language, "country", user.country),
                "email", user.email,
                "name", user.name,
                "photoPath", photoUrl(r, user)));
    }

    /** Deletes the account; lists it shared stay with the other members, its own lists go. */
    private Reply deleteAccount(StubRequest r) {
        if (r.user == null || !r.user.uuid.equals(r.param("uuid"))) {
            return Reply.forbidden();
        }
        State.User user = r.user;
        for (State.BringList list : state.listsOf(user)) {
            list.members.remove(user.uuid);
            if (list.members.isEmpty()) {
                state.lists.remove(list.uuid);
            }
        }
        user.deleted = true;
        state.revokeTokens(user.uuid);
        return Reply.ok();
    }

    private Reply listMembers(StubRequest r) {
        State.BringList list = state.memberList(r.param("uuid"), r.user);
        List<Object> users = new ArrayList<>();
        for (String member : list.members) {
            State.User user = state.user(member);
            if (user != null) {
                users.add(publicUser(r, user));
            }
        }
        return Reply.json(Json.obj("users", users));
    }
}
