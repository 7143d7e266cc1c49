package ch.evtevex.bring.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * User and per-list settings: common/lib/rest/retrofit/service/RetrofitBringUserSettingsService.
 * GET answers BringUserSettingsResponse {"usersettings": [{"key", "value"}], "userlistsettings":
 * [{"listUuid", "usersettings": [...]}]}; a setting posted is read back by the next GET.
 */
final class SettingsResource {

    private final State state;

    SettingsResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.user("GET bringusersettings/{uuid}", this::all);
        router.user("POST bringusersettings/{uuid}/{key}", this::put);
        router.user("POST bringusersettings/{uuid}/{listUuid}/{key}", this::putForList);
    }

    private Reply all(StubRequest r) {
        State.User user = State.self(r, r.param("uuid"));
        List<Object> listSettings = new ArrayList<>();
        for (State.BringList list : state.listsOf(user)) {
            Map<String, String> settings = user.listSettings.get(list.uuid);
            if (settings != null && !settings.isEmpty()) {
                listSettings.add(Json.obj("listUuid", list.uuid, "usersettings", entries(settings)));
            }
        }
        return Reply.json(Json.obj("userlistsettings", listSettings, "usersettings", entries(user.settings)));
    }

    private Reply put(StubRequest r) {
        State.User user = State.self(r, r.param("uuid"));
        user.settings.put(r.param("key"), r.field("value"));
        return Reply.ok();
    }

    private Reply putForList(StubRequest r) {
        State.User user = State.self(r, r.param("uuid"));
        State.BringList list = state.memberList(r.param("listUuid"), user);
        user.listSettings.computeIfAbsent(list.uuid, k -> new java.util.LinkedHashMap<>()).put(r.param("key"), r.field("value"));
        return Reply.ok();
    }

    private static List<Object> entries(Map<String, String> settings) {
        List<Object> entries = new ArrayList<>();
        settings.forEach((key, value) -> entries.add(Json.obj("key", key, "value", value)));
        return entries;
    }
}
