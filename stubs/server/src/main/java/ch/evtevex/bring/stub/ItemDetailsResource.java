package ch.evtevex.bring.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Item details of a list (own icon, own section, assignee, photo): core/itemdetails/rest/retrofit/
 * RetrofitBringListItemDetailsService. A detail is BringListItemDetailsResponse {"uuid",
 * "listUuid", "itemId", "userIconItemId", "userSectionId", "imageUrl", "assignedTo"}.
 */
final class ItemDetailsResource {

    private final State state;

    ItemDetailsResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.user("GET bringlists/{uuid}/details", this::allOfList);
        router.user("GET v2/bringlistitemdetails/{uuid}", r -> Reply.json(detail(r)));
        router.user("GET v2/bringlistitemdetails", this::search);
        router.user("POST v2/bringlistitemdetails", this::add);
        router.user("PUT v2/bringlistitemdetails/{uuid}/usericon", r -> set(r, "userIconItemId", r.requireField("userIconItemId")));
        router.user("DELETE v2/bringlistitemdetails/{uuid}/usericon", r -> set(r, "userIconItemId", null));
        router.user("PUT v2/bringlistitemdetails/{uuid}/usersection", r -> set(r, "userSectionId", r.requireField("userSectionId")));
        router.user("PUT v2/bringlistitemdetails/{uuid}/assignedto", r -> set(r, "assignedTo", r.requireField("assignedTo")));
        router.user("DELETE v2/bringlistitemdetails/{uuid}/assignedto", r -> set(r, "assignedTo", null));
        router.user("PUT v2/bringlistitemdetails/{uuid}/image", this::uploadImage);
        router.user("DELETE v2/bringlistitemdetails/{uuid}/image", r -> set(r, "imageUrl", null));
        router.user("DELETE v2/bringlistitemdetails/{uuid}", this::remove);
        router.file("GET images/{id}", this::image);
    }

    private Reply allOfList(StubRequest r) {
        State.BringList list = state.memberList(r.param("uuid"), r.user);
        return Reply.json(new ArrayList<>(list.details.values()));
    }

    private Reply search(StubRequest r) {
        State.BringList list = state.memberList(r.query("listUuid"), r.user);
        String itemId = r.query("itemId");
        for (JsonObject detail : list.details.values()) {
            if (Json.string(detail, "itemId").equals(itemId)) {
                return Reply.json(detail);
            }
        }
        return Reply.notFound();
    }

    /** Creates the detail of an item, or updates the one the item already has on that list. */
    private Reply add(StubRequest r) {
        State.BringList list = state.memberList(r.requireField("listUuid"), r.user);
        String itemId = r.requireField("itemId");
        JsonObject detail = null;
        for (JsonObject existing : list.details.values()) {
            if (Json.string(existing, "itemId").equals(itemId)) {
                detail = existing;
            }
        }
        if (detail == null) {
            detail = new JsonObject();
            detail.addProperty("uuid", State.newUuid());
            detail.addProperty("listUuid", list.uuid);
            detail.addProperty("itemId", itemId);
            list.details.put(Json.string(detail, "uuid"), detail);
        }
        putIfGiven(detail, "userIconItemId", r.field("userIconItemId"));
        putIfGiven(detail, "userSectionId", r.field("userSectionId"));
        putIfGiven(detail, "assignedTo", r.field("assignedTo"));
        return Reply.json(detail);
    }

    private Reply set(StubRequest r, String key, String value) {
        JsonObject detail = detail(r);
        if (value == null) {
            detail.remove(key);
        } else {
            detail.addProperty(key, value);
        }
        return Reply.ok();
    }

    private Reply uploadImage(StubRequest r) {
        JsonObject detail = detail(r);
        StubRequest.Part image = r.part("imageData");
        if (image == null || image.data.length == 0) {
            return Reply.badRequest("INVALID");
        }
        String type = image.contentType.startsWith("image/") ? image.contentType : "image/jpeg";
        String url = r.filesUrl("images/" + state.storeFile(type, image.data));
        detail.addProperty("imageUrl", url);
        return Reply.json(Json.obj("imageUrl", url));
    }

    private Reply remove(StubRequest r) {
        JsonObject detail = detail(r);
        state.list(Json.string(detail, "listUuid")).details.remove(Json.string(detail, "uuid"));
        return Reply.ok();
    }

    private Reply image(StubRequest r) {
        State.StoredFile file = state.files.get(r.param("id"));
        return file == null ? Reply.notFound() : Reply.bytes(file.contentType, file.data);
    }

    /** The detail {uuid} on a list the caller is a member of. */
    private JsonObject detail(StubRequest r) {
        String uuid = r.param("uuid");
        List<State.BringList> lists = new ArrayList<>(state.lists.values());
        for (State.BringList list : lists) {
            JsonObject detail = list.details.get(uuid);
            if (detail != null) {
                state.memberList(list.uuid, r.user);
                return detail;
            }
        }
        throw StubError.notFound();
    }

    private static void putIfGiven(JsonObject detail, String key, String value) {
        if (value != null && !value.isBlank() && !"null".equals(value)) {
            detail.addProperty(key, value);
        }
    }
}
