package ch.evtevex.bring.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists and their content: core/lists/rest/retrofit/RetrofitBringListService (lists of a user,
 * create, rename, leave, remove a member), core/listcontent/rest/retrofit/
 * RetrofitBringListContentService (content, batch changes), the list activity stream and the
 * messages to the other members (core/notifications).
 */
final class ListResource {

    /** Changes of one member within this time form one entry of the activity stream. */
    static final int SESSION_SECONDS = 300;

    /** How many bought items the recently list keeps. */
    static final int RECENTLY_LIMIT = 60;

    private final State state;

    ListResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.user("GET bringusers/{uuid}/lists", this::listsOfUser);
        router.user("POST bringusers/{uuid}/lists", this::createList);
        router.user("POST bringlists/{uuid}", this::updateList);
        router.user("DELETE bringlists/{uuid}/users/{userUuid}", this::leaveList);
        router.user("DELETE bringlists/{uuid}/users/{userUuid}/members/{publicUuid}", this::removeMember);
        router.user("GET v2/bringlists/{listUuid}", this::content);
        router.user("PUT v2/bringlists/{listUuid}/items", this::batchUpdate);
        router.user("GET v2/bringlists/{listUuid}/activity", this::activity);
        router.user("POST v2/bringnotifications/lists/{listUuid}", this::notifyMembers);
    }

    private Reply listsOfUser(StubRequest r) {
        State.User user = State.self(r, r.param("uuid"));
        List<Object> lists = new ArrayList<>();
        for (State.BringList list : state.listsOf(user)) {
            lists.add(Json.obj("listUuid", list.uuid, "name", list.name, "theme", list.theme));
        }
        return Reply.json(Json.obj("lists", lists));
    }

    private Reply createList(StubRequest r) {
        State.User user = State.self(r, r.param("uuid"));
        State.BringList list = new State.BringList(user.uuid, r.requireField("name"), themeOr(r.field("theme")));
        state.lists.put(list.uuid, list);
        return Reply.json(Json.obj(
                "bringListUUID", list.uuid,
                "email", user.email,
                "publicUuid", user.publicUuid,
                "uuid", user.uuid));
    }

    private Reply updateList(StubRequest r) {
        State.BringList list = state.memberList(r.param("uuid"), r.user);
        String name = r.field("name");
        if (name != null && !name.isBlank()) {
            list.name = name;
        }
        String theme = r.field("theme");
        if (theme != null && !theme.isBlank()) {
            list.theme = theme;
        }
        return Reply.ok();
    }

    /** The user leaves the list (a list nobody is left on is gone); the answer names another list of the user. */
    private Reply leaveList(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        State.BringList list = state.memberList(r.param("uuid"), user);
        list.members.remove(user.uuid);
        if (list.members.isEmpty()) {
            state.lists.remove(list.uuid);
        }
        String next = state.listsOf(user).stream().map(l -> l.uuid).findFirst().orElse(null);
        return Reply.json(Json.obj("bringListUUID", next));
    }

    private Reply removeMember(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        State.BringList list = state.memberList(r.param("uuid"), user);
        State.User victim = state.userByPublicUuid(r.param("publicUuid"));
        if (victim == null || !list.members.contains(victim.uuid)) {
            return Reply.notFound();
        }
        list.members.remove(victim.uuid);
        return Reply.json(Json.obj("bringListUUID", list.uuid));
    }

    private Reply content(StubRequest r) {
        State.BringList list = state.memberList(r.param("listUuid"), r.user);
        return Reply.json(Json.obj(
                "uuid", list.uuid,
                "status", status(list),
                "items", Json.obj("purchase", items(list.purchase.values()), "recently", items(list.recently.values()))));
    }

    /**
     * Applies the changes of BringListContentBatchUpdateRequest {"sender", "changes": [{"operation":
     * TO_PURCHASE | TO_RECENTLY | REMOVE | ATTRIBUTE_UPDATE, "uuid", "itemId", "spec", ...}]} in order.
     */
    private Reply batchUpdate(StubRequest r) {
        State.BringList list = state.memberList(r.param("listUuid"), r.user);
        JsonObject request = r.jsonObject();
        JsonElement changes = request.get("changes");
        if (changes == null || !changes.isJsonArray()) {
            return Reply.badRequest("INVALID");
        }
        Instant now = Instant.now();
        for (JsonElement element : changes.getAsJsonArray()) {
            JsonObject change = element.getAsJsonObject();
            String operation = Json.string(change, "operation");
            String uuid = Json.string(change, "uuid");
            String itemId = Json.string(change, "itemId");
            if (operation == null || itemId == null || itemId.isBlank()) {
                return Reply.badRequest("INVALID");
            }
            State.Item existing = find(list, uuid, itemId);
            switch (operation) {
                case "TO_PURCHASE" -> toPurchase(list, r.user, existing, uuid, itemId, Json.string(change, "spec"), now);
                case "TO_RECENTLY" -> toRecently(list, r.user, existing, uuid, itemId, Json.string(change, "spec"), now);
                case "REMOVE" -> {
                    if (existing != null) {
                        list.purchase.remove(existing.uuid);
                        list.recently.remove(existing.uuid);
                        session(list, r.user, "LIST_ITEMS_REMOVED", now).items.add(existing.copy());
                    }
                }
                case "ATTRIBUTE_UPDATE" -> {
                    if (existing == null) {
                        return Reply.notFound();
                    }
                    updateAttribute(existing, change.get("attribute"));
                }
                default -> {
                    return Reply.badRequest("INVALID");
                }
            }
        }
        return Reply.ok();
    }

    private void toPurchase(State.BringList list, State.User user, State.Item existing, String uuid, String itemId, String spec, Instant now) {
        State.Item item = adopt(list, existing, uuid, itemId, spec);
        boolean wasOnList = list.purchase.containsKey(item.uuid);
        boolean specChanged = spec != null && !spec.equals(item.spec);
        if (spec != null) {
            item.spec = spec;
        }
        list.recently.remove(item.uuid);
        list.purchase.put(item.uuid, item);
        if (!wasOnList) {
            session(list, user, "LIST_ITEMS_ADDED", now).items.add(item.copy());
            list.history.add(new State.History(item.itemId, item.spec, "PURCHASE", user.publicUuid, now));
        } else if (specChanged) {
            session(list, user, "LIST_ITEMS_CHANGED", now).purchase.add(item.copy());
        }
    }

    private void toRecently(State.BringList list, State.User user, State.Item existing, String uuid, String itemId, String spec, Instant now) {
        State.Item item = adopt(list, existing, uuid, itemId, spec);
        if (spec != null) {
            item.spec = spec;
        }
        boolean bought = list.purchase.remove(item.uuid) != null;
        Map<String, State.Item> recently = new LinkedHashMap<>();
        recently.put(item.uuid, item);
        for (State.Item other : list.recently.values()) {
            if (!other.uuid.equals(item.uuid) && recently.size() < RECENTLY_LIMIT) {
                recently.put(other.uuid, other);
            }
        }
        list.recently.clear();
        list.recently.putAll(recently);
        if (bought) {
            session(list, user, "LIST_ITEMS_CHANGED", now).recently.add(item.copy());
            list.history.add(new State.History(item.itemId, item.spec, "RECENTLY", user.publicUuid, now));
        }
    }

    /**
     * The item a change is about: the existing one, or a new one. The uuid the app sent wins: an
     * item found by its name under another uuid takes the app's uuid (keeping its place on the
     * list, its specification and attributes).
     */
    private static State.Item adopt(State.BringList list, State.Item existing, String uuid, String itemId, String spec) {
        if (existing == null) {
            return new State.Item(uuid != null ? uuid : State.newUuid(), itemId, spec);
        }
        if (uuid == null || uuid.equals(existing.uuid)) {
            return existing;
        }
        State.Item renamed = new State.Item(uuid, existing.itemId, existing.spec);
        renamed.attributes = existing.attributes;
        replace(list.purchase, existing.uuid, renamed);
        replace(list.recently, existing.uuid, renamed);
        return renamed;
    }

    private static void replace(Map<String, State.Item> items, String oldUuid, State.Item replacement) {
        if (!items.containsKey(oldUuid)) {
            return;
        }
        Map<String, State.Item> copy = new LinkedHashMap<>();
        items.forEach((key, value) -> copy.put(key.equals(oldUuid) ? replacement.uuid : key, key.equals(oldUuid) ? replacement : value));
        items.clear();
        items.putAll(copy);
    }

    /** {"type": "PURCHASE_CONDITIONS" | "RETAIL_PRODUCT", "content": {...}} replaces the item's attribute of that type. */
    private static void updateAttribute(State.Item item, JsonElement attribute) {
        if (attribute == null || !attribute.isJsonObject()) {
            throw StubError.badRequest("INVALID");
        }
        String type = Json.string(attribute.getAsJsonObject(), "type");
        for (int i = item.attributes.size() - 1; i >= 0; i--) {
            if (type != null && type.equals(Json.string(item.attributes.get(i).getAsJsonObject(), "type"))) {
                item.attributes.remove(i);
            }
        }
        JsonElement content = attribute.getAsJsonObject().get("content");
        if (content != null && !content.isJsonNull()) {
            item.attributes.add(attribute.deepCopy());
        }
    }

    private static State.Item find(State.BringList list, String uuid, String itemId) {
        if (uuid != null) {
            State.Item item = list.purchase.get(uuid);
            if (item == null) {
                item = list.recently.get(uuid);
            }
            if (item != null) {
                return item;
            }
        }
        for (State.Item item : list.purchase.values()) {
            if (item.itemId.equals(itemId)) {
                return item;
            }
        }
        for (State.Item item : list.recently.values()) {
            if (item.itemId.equals(itemId)) {
                return item;
            }
        }
        return null;
    }

    /** The member's open activity entry of [type], or a new one when the last is older than SESSION_SECONDS. */
    private static State.Session session(State.BringList list, State.User user, String type, Instant now) {
        for (int i = list.sessions.size() - 1; i >= 0; i--) {
            State.Session session = list.sessions.get(i);
            if (Duration.between(session.date, now).getSeconds() > SESSION_SECONDS) {
                break;
            }
            if (session.type.equals(type) && session.publicUserUuid.equals(user.publicUuid)) {
                session.date = now;
                return session;
            }
        }
        State.Session session = new State.Session(type, user.publicUuid);
        session.date = now;
        list.sessions.add(session);
        return session;
    }

    private Reply activity(StubRequest r) {
        State.BringList list = state.memberList(r.param("listUuid"), r.user);
        List<Object> timeline = new ArrayList<>();
        for (int i = list.sessions.size() - 1; i >= 0; i--) {
            State.Session session = list.sessions.get(i);
            Map<String, Object> content = Json.obj(
                    "uuid", session.uuid,
                    "sessionDate", Json.iso(session.date),
                    "publicUserUuid", session.publicUserUuid);
            if (session.type.equals("LIST_ITEMS_CHANGED")) {
                content.put("purchase", items(session.purchase));
                content.put("recently", items(session.recently));
            } else {
                content.put("items", items(session.items));
            }
            timeline.add(Json.obj("type", session.type, "content", content));
        }
        return Reply.json(Json.obj(
                "totalEvents", timeline.size(),
                "timestamp", Json.iso(Instant.now()),
                "timeline", timeline,
                "listChangesSessionDurationInSeconds", SESSION_SECONDS));
    }

    /**
     * BringNotificationRequest {"listNotificationType": SHOPPING_DONE | GOING_SHOPPING |
     * CHANGED_LIST | URGENT_MESSAGE | LIST_ACTIVITY_STREAM_REACTION, "senderPublicUserUuid", ...}:
     * kept for every other member of the list (see BringBackendStub.notifications).
     */
    private Reply notifyMembers(StubRequest r) {
        State.BringList list = state.memberList(r.param("listUuid"), r.user);
        JsonObject request = r.jsonObject();
        if (Json.string(request, "listNotificationType") == null) {
            return Reply.badRequest("INVALID");
        }
        for (String member : list.members) {
            State.User receiver = state.user(member);
            if (receiver == null || receiver == r.user) {
                continue;
            }
            String onlyTo = Json.string(request, "receiverPublicUserUuid");
            if (onlyTo != null && !onlyTo.equals(receiver.publicUuid)) {
                continue;
            }
            JsonObject notification = request.deepCopy();
            notification.addProperty("listUuid", list.uuid);
            notification.addProperty("receiverUserUuid", receiver.uuid);
            notification.addProperty("sentAt", Json.iso(Instant.now()));
            state.notifications.add(notification);
        }
        return Reply.ok();
    }

    String status(State.BringList list) {
        if (list.members.size() > 1) {
            return "SHARED";
        }
        boolean invited = state.invitations.values().stream().anyMatch(i -> i.listUuid.equals(list.uuid) && "PENDING".equals(i.state));
        if (invited) {
            return "INVITATION";
        }
        State.User owner = state.user(list.ownerUuid);
        return owner != null && !owner.isAnonymous() ? "REGISTERED" : "UNREGISTERED";
    }

    static List<Object> items(Iterable<State.Item> items) {
        List<Object> result = new ArrayList<>();
        for (State.Item item : items) {
            result.add(Json.obj("uuid", item.uuid, "itemId", item.itemId, "specification", item.spec == null ? "" : item.spec, "attributes", item.attributes));
        }
        return result;
    }

    private static String themeOr(String theme) {
        return theme == null || theme.isBlank() ? Json.string(Json.dataObject("settings.json"), "defaultListTheme") : theme;
    }
}
