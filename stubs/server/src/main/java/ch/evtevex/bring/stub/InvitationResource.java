package ch.evtevex.bring.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sharing a list: e-mail invitations and invitation links (share/invitations/rest/retrofit/service/
 * BringRetrofitBringInvitationService), and app invitations with their rewards (misc/appinvites/
 * rest/RetrofitBringAppInvitationLinkService). Accepting adds the user to the list's members.
 */
final class InvitationResource {

    private final State state;

    InvitationResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.user("GET invitations", this::byEmail);
        router.open("GET v2/bringinvitations/{uuid}", this::byUuid);
        router.user("GET bringlists/{uuid}/invitations", this::ofList);
        router.user("PUT invitations/{uuid}", this::answer);
        router.user("POST invitations", this::send);
        router.user("POST v2/bringinvitations/links", this::createLink);
        router.open("GET v2/bringinvitations/links/{uuid}", this::linkInformation);
        router.user("POST v2/bringinvitations/links/{uuid}/members", this::acceptLink);
        router.user("GET v2/bringusers/{userUuid}/appinvitations", this::openAppInvitationRewards);
        router.user("POST v2/bringappinvitations", this::createAppInvitation);
        router.user("POST v2/bringappinvitations/{uuid}/sender", this::senderAccepts);
        router.user("POST v2/bringappinvitations/{uuid}/recipients", this::recipientAccepts);
    }

    /** The newest pending invitation to the caller's own address; 204 when there is none. */
    private Reply byEmail(StubRequest r) {
        String email = r.query("email");
        if (email == null || r.user.email == null || !r.user.email.equalsIgnoreCase(email.trim())) {
            return Reply.forbidden();
        }
        State.Invitation found = null;
        for (State.Invitation invitation : state.invitations.values()) {
            if (invitation.toEmail.equalsIgnoreCase(email.trim()) && "PENDING".equals(invitation.state) && state.lists.containsKey(invitation.listUuid)) {
                found = invitation;
            }
        }
        return found == null ? Reply.noContent() : Reply.json(invitation(found));
    }

    private Reply byUuid(StubRequest r) {
        State.Invitation invitation = state.invitations.get(r.param("uuid"));
        return invitation == null || !state.lists.containsKey(invitation.listUuid) ? Reply.notFound() : Reply.json(invitation(invitation));
    }

    private Reply ofList(StubRequest r) {
        State.BringList list = state.memberList(r.param("uuid"), r.user);
        List<Object> pending = new ArrayList<>();
        for (State.Invitation invitation : state.invitations.values()) {
            if (invitation.listUuid.equals(list.uuid) && "PENDING".equals(invitation.state)) {
                pending.add(invitation(invitation));
            }
        }
        return Reply.json(Json.obj("invitations", pending));
    }

    /** state=ACCEPTED (with the accepting address), DECLINED, or ENDED (withdrawn by a member of the list). */
    private Reply answer(StubRequest r) {
        State.Invitation invitation = state.invitations.get(r.param("uuid"));
        if (invitation == null || !state.lists.containsKey(invitation.listUuid)) {
            return Reply.notFound();
        }
        State.BringList list = state.list(invitation.listUuid);
        String newState = r.requireField("state");
        switch (newState) {
            case "ACCEPTED" -> {
                if (!"PENDING".equals(invitation.state)) {
                    return Reply.notFound();
                }
                if (!list.members.contains(r.user.uuid) && list.members.size() >= maxMembers()) {
                    return Reply.forbidden();
                }
                list.members.add(r.user.uuid);
                invitation.state = "ACCEPTED";
                return Reply.json(Json.obj("bringListUUID", list.uuid));
            }
            case "DECLINED" -> {
                invitation.state = "DECLINED";
                return Reply.ok();
            }
            case "ENDED" -> {
                state.memberList(list.uuid, r.user);
                invitation.state = "ENDED";
                return Reply.ok();
            }
            default -> {
                return Reply.badRequest("INVALID");
            }
        }
    }

    private Reply send(StubRequest r) {
        State.BringList list = state.memberList(r.requireField("bringListUUID"), r.user);
        String toEmail = r.field("toEmail");
        if (!State.validEmail(toEmail)) {
            return Reply.badRequest("INVALID_EMAIL");
        }
        State.User invitee = state.userByEmail(toEmail);
        if (invitee != null && list.members.contains(invitee.uuid)) {
            return Reply.badRequest("ALREADY_ON_LIST");
        }
        for (State.Invitation other : state.invitations.values()) {
            if (other.listUuid.equals(list.uuid) && other.toEmail.equalsIgnoreCase(toEmail.trim()) && "PENDING".equals(other.state)) {
                return Reply.badRequest("ALREADY_INVITED");
            }
        }
        String fromEmail = r.field("fromEmail");
        State.Invitation invitation = new State.Invitation(list.uuid, r.user.uuid,
                fromEmail == null || fromEmail.isBlank() ? r.user.email : fromEmail, toEmail.trim().toLowerCase(java.util.Locale.ROOT));
        state.invitations.put(invitation.uuid, invitation);
        state.send(invitation.toEmail, "INVITATION", invitation.uuid, Links.deeplink("invitations/" + invitation.uuid));
        return Reply.ok();
    }

    private Reply createLink(StubRequest r) {
        State.BringList list = state.memberList(r.requireField("bringListUUID"), r.user);
        String sender = r.field("bringSenderUserUUID");
        if (sender != null && !sender.equals(r.user.uuid)) {
            return Reply.forbidden();
        }
        State.InvitationLink link = new State.InvitationLink(list.uuid, r.user.uuid, r.field("channel"), r.field("source"));
        state.invitationLinks.put(link.uuid, link);
        return Reply.json(Json.obj("link", Links.deeplink("invitationlinks/" + link.uuid)));
    }

    private Reply linkInformation(StubRequest r) {
        State.InvitationLink link = state.invitationLinks.get(r.param("uuid"));
        State.BringList list = link == null ? null : state.lists.get(link.listUuid);
        State.User sender = link == null ? null : state.user(link.senderUuid);
        if (list == null || sender == null) {
            return Reply.notFound();
        }
        return Reply.json(Json.obj(
                "senderUserUuid", sender.uuid,
                "publicSenderUserUuid", sender.publicUuid,
                "senderUserName", sender.name,
                "listUuid", list.uuid,
                "listTheme", list.theme,
                "listName", list.name));
    }

    private Reply acceptLink(StubRequest r) {
        State.User user = State.self(r, r.requireField("acceptingBringUserUUID"));
        State.InvitationLink link = state.invitationLinks.get(r.param("uuid"));
        State.BringList list = link == null ? null : state.lists.get(link.listUuid);
        if (list == null) {
            return Reply.notFound();
        }
        if (!list.members.contains(user.uuid)) {
            if (list.members.size() >= maxMembers()) {
                return Reply.forbidden();
            }
            list.members.add(user.uuid);
        }
        return Reply.json(Json.obj("bringListUUID", list.uuid));
    }

    /** The app invitations of the user that found recipients but whose reward the sender has not taken yet. */
    private Reply openAppInvitationRewards(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        List<Object> sent = new ArrayList<>();
        for (State.AppInvitation invitation : state.appInvitations.values()) {
            if (invitation.senderUuid.equals(user.uuid) && !invitation.rewardAccepted && !invitation.recipients.isEmpty()) {
                sent.add(Json.obj(
                        "appInvitationLinkUuid", invitation.uuid,
                        "rewardAccepted", invitation.rewardAccepted,
                        "recipientAcceptCount", invitation.recipients.size()));
            }
        }
        return Reply.json(Json.obj("sent", sent));
    }

    private Reply createAppInvitation(StubRequest r) {
        JsonObject request = r.jsonObject();
        State.self(r, Json.string(request, "senderUserUuid"));
        State.AppInvitation invitation = new State.AppInvitation(r.user.uuid, Json.string(request, "channel"), request.get("appInvitationLinkPayload"));
        state.appInvitations.put(invitation.uuid, invitation);
        String link = Links.deeplink("appinvitationlinks/" + invitation.uuid);
        String text = Json.string(Json.dataObject("settings.json"), "appInvitationShareText");
        return Reply.json(Json.obj("shareLink", link, "shareText", text == null ? null : text.replace("{link}", link)));
    }

    private Reply senderAccepts(StubRequest r) {
        State.User user = State.self(r, r.requireField("senderUserUuid"));
        State.AppInvitation invitation = state.appInvitations.get(r.param("uuid"));
        if (invitation == null || !invitation.senderUuid.equals(user.uuid)) {
            return Reply.notFound();
        }
        if (invitation.rewardAccepted || invitation.recipients.isEmpty()) {
            return Reply.forbidden();
        }
        invitation.rewardAccepted = true;
        grantReward(user, "sender");
        return Reply.json(Json.obj("senderRewardLink", Links.deeplink("view/premium/reward?type=sender")));
    }

    private Reply recipientAccepts(StubRequest r) {
        State.User user = State.self(r, r.requireField("recipientUserUuid"));
        State.AppInvitation invitation = state.appInvitations.get(r.param("uuid"));
        if (invitation == null) {
            return Reply.notFound();
        }
        if (invitation.senderUuid.equals(user.uuid) || invitation.recipients.contains(user.uuid)) {
            return Reply.forbidden();
        }
        invitation.recipients.add(user.uuid);
        grantReward(user, "recipient");
        return Reply.json(Json.obj("recipientRewardLink", Links.deeplink("view/premium/reward?type=recipient")));
    }

    /** The reward of settings.json "appInvitationReward" (feature and days) for sender or recipient. */
    private void grantReward(State.User user, String role) {
        JsonObject reward = Json.dataObject("settings.json").getAsJsonObject("appInvitationReward");
        if (reward == null) {
            return;
        }
        state.extendFeature(user, Json.string(reward, "featureId"), reward.get(role + "Days").getAsLong());
    }

    private static int maxMembers() {
        return Json.dataObject("settings.json").get("maxListMembers").getAsInt();
    }

    private Map<String, Object> invitation(State.Invitation invitation) {
        State.BringList list = state.lists.get(invitation.listUuid);
        State.User sender = state.user(invitation.fromUserUuid);
        return Json.obj(
                "uuid", invitation.uuid,
                "bringListUuid", invitation.listUuid,
                "fromEmail", invitation.fromEmail,
                "toEmail", invitation.toEmail,
                "listName", list == null ? null : list.name,
                "state", invitation.state,
                "listTheme", list == null ? null : list.theme,
                "pubicUserUuid", sender == null ? null : sender.publicUuid,
                "userName", sender == null ? null : sender.name);
    }
}
