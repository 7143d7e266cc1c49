package ch.evtevex.bring.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Templates and recipes (templates/common/rest/retrofit/service/RetrofitBringTemplateService and
 * RetrofitBringTemplateContentService) and the inspiration stream (inspirations/rest/retrofit/
 * service/RetrofitBringInspirationService). The stream and the ready-made templates come from
 * data/inspirations.json, filtered by country and filter tags; the user's own templates join it
 * under the tag "mine". Web recipes the parser knows are in data/recipes.json.
 */
final class TemplateResource {

    private static final Pattern LEADING_NUMBER = Pattern.compile("^(\\d+(?:[.,]\\d+)?)(.*)$");

    private final State state;

    TemplateResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.open("GET v2/bringtemplates/{templateUuid}", this::template);
        router.open("GET bringrecipes/parser", this::parseRecipe);
        router.user("POST v2/bringtemplates", this::store);
        router.user("PUT v2/bringtemplates/{templateUuid}", this::update);
        router.user("DELETE v2/bringtemplates/{templateUuid}", this::delete);
        router.user("DELETE v2/bringtemplates/{templateUuid}/image", this::deleteImage);
        router.file("GET templatecontent/{templateUuid}", this::content);
        router.user("GET v2/bringusers/{userUuid}/inspirationstreamfilters", this::filters);
        router.user("GET v2/bringusers/{userUuid}/inspirations", this::inspirations);
    }

    private Reply template(StubRequest r) {
        String uuid = r.param("templateUuid");
        State.Template own = state.templates.get(uuid);
        if (own != null) {
            return Reply.json(templateResponse(r, own));
        }
        JsonObject entry = dataEntry(uuid);
        if (entry == null) {
            return Reply.notFound();
        }
        JsonObject content = Json.clean(entry.get("content"), r).getAsJsonObject();
        return Reply.json(Json.obj(
                "uuid", Json.string(content, "uuid"),
                "type", Json.string(content, "type") == null ? entry.get("type").getAsString() : Json.string(content, "type"),
                "contentSrcUrl", Json.string(content, "contentSrcUrl"),
                "linkOutUrl", Json.string(content, "linkOutUrl"),
                "name", Json.string(content, "title"),
                "likeCount", content.get("likeCount"),
                "tags", content.get("tags")));
    }

    /** ?url= is the recipe page's address in URL-safe base64; known pages are parsed from data/recipes.json. */
    private Reply parseRecipe(StubRequest r) {
        String encoded = r.query("url");
        if (encoded == null || encoded.isBlank()) {
            return Reply.badRequest("INVALID");
        }
        String url;
        try {
            url = new String(Base64.getUrlDecoder().decode(encoded.trim().replace('+', '-').replace('/', '_')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            url = encoded;
        }
        String ownPrefix = r.apiUrl("rest") + "templatecontent/";
        if (url.startsWith(ownPrefix)) {
            return contentOf(r, url.substring(ownPrefix.length()), null, null);
        }
        for (JsonElement element : Json.dataObject("recipes.json").getAsJsonArray("recipes")) {
            JsonObject recipe = element.getAsJsonObject();
            String known = Json.string(recipe, "_url");
            if (known != null && (url.equals(known) || url.startsWith(known))) {
                return Reply.json(Json.clean(recipe, r));
            }
        }
        return Reply.notFound();
    }

    /** StoreTemplateContentRequest as JSON, or as the multipart part "template" with the part "templateImage". */
    private Reply store(StubRequest r) {
        boolean multipart = r.contentType().startsWith("multipart/");
        JsonObject request = multipart ? templatePart(r) : r.jsonObject();
        State.self(r, Json.string(request, "userUuid"));
        State.Template template = new State.Template(r.user.uuid);
        apply(r, template, request);
        state.templates.put(template.uuid, template);
        Map<String, Object> response = templateResponse(r, template);
        return multipart ? Reply.text(Json.write(response)) : Reply.json(response);
    }

    private Reply update(StubRequest r) {
        State.Template template = ownTemplate(r);
        JsonObject request = r.contentType().startsWith("multipart/") ? templatePart(r) : r.jsonObject();
        apply(r, template, request);
        return Reply.ok();
    }

    private Reply delete(StubRequest r) {
        State.Template template = ownTemplate(r);
        state.templates.remove(template.uuid);
        if (template.imageFileId != null) {
            state.files.remove(template.imageFileId);
        }
        return Reply.ok();
    }

    private Reply deleteImage(StubRequest r) {
        State.Template template = ownTemplate(r);
        if (template.imageFileId != null) {
            state.files.remove(template.imageFileId);
            template.imageFileId = null;
        }
        template.content.remove("imageUrl");
        template.content.remove("imageWidth");
        template.content.remove("imageHeight");
        return Reply.ok();
    }

    private Reply content(StubRequest r) {
        return contentOf(r, r.param("templateUuid"), r.query("baseQuantity"), r.query("requestedQuantity"));
    }

    /**
     * The BringTemplateContentPayload of a template; with baseQuantity and requestedQuantity the
     * leading amounts of the specifications are scaled by requested / base.
     */
    private Reply contentOf(StubRequest r, String uuid, String baseQuantity, String requestedQuantity) {
        JsonObject content;
        State.Template own = state.templates.get(uuid);
        if (own != null) {
            content = own.content.deepCopy();
        } else {
            JsonElement stored = Json.dataObject("inspirations.json").getAsJsonObject("contents").get(uuid);
            if (stored == null) {
                return Reply.notFound();
            }
            content = Json.clean(stored, r).getAsJsonObject();
        }
        if (baseQuantity != null && requestedQuantity != null) {
            double factor = Double.parseDouble(requestedQuantity) / Math.max(1, Double.parseDouble(baseQuantity));
            scale(content.getAsJsonArray("items"), factor);
            scale(content.getAsJsonArray("ingredients"), factor);
            content.addProperty("baseQuantity", Integer.parseInt(requestedQuantity));
        }
        return Reply.json(content);
    }

    private Reply filters(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        boolean hasOwn = state.templates.values().stream().anyMatch(t -> t.ownerUuid.equals(user.uuid));
        List<JsonElement> filters = Json.select(Json.dataObject("inspirations.json").get("filters"), r.country(), r,
                f -> !f.has("_requiresOwnTemplates") || hasOwn);
        return Reply.json(Json.obj("filters", filters));
    }

    /**
     * The entries whose tags meet the filterTags (the tag "all" takes everything from the data
     * files), then offset and limit; with projections=uuid only {"type", "content": {"uuid"}}.
     */
    private Reply inspirations(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        Set<String> tags = new HashSet<>(r.queries("filterTags"));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : Json.select(Json.dataObject("inspirations.json").get("entries"), r.country(), r, e -> true)) {
            JsonObject entry = element.getAsJsonObject();
            List<String> entryTags = Json.strings(entry.getAsJsonObject("content").get("tags"));
            if (tags.contains("all") || entryTags.stream().anyMatch(tags::contains)) {
                matches.add(entry);
            }
        }
        if (tags.contains("mine")) {
            for (State.Template template : state.templates.values()) {
                if (template.ownerUuid.equals(user.uuid)) {
                    matches.add(ownEntry(r, template));
                }
            }
        }
        if ("uuid".equals(r.query("projections"))) {
            List<Object> entries = new ArrayList<>();
            for (JsonObject entry : matches) {
                entries.add(Json.obj("type", entry.get("type"), "content", Json.obj("uuid", entry.getAsJsonObject("content").get("uuid"))));
            }
            return Reply.json(Json.obj("entries", entries));
        }
        int offset = r.query("offset") == null ? 0 : Integer.parseInt(r.query("offset"));
        int limit = r.query("limit") == null ? matches.size() : Integer.parseInt(r.query("limit"));
        List<JsonObject> page = matches.subList(Math.min(offset, matches.size()), Math.min(matches.size(), offset + Math.max(0, limit)));
        return Reply.json(Json.obj("entries", page, "count", page.size(), "total", matches.size()));
    }

    private JsonObject ownEntry(StubRequest r, State.Template template) {
        JsonObject content = template.content;
        JsonArray tags = new JsonArray();
        tags.add("mine");
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "TEMPLATE");
        entry.add("content", Json.tree(Json.obj(
                "uuid", template.uuid,
                "contentUuid", template.uuid,
                "contentSrcUrl", contentUrl(r, template),
                "title", Json.string(content, "name"),
                "name", Json.string(content, "name"),
                "attribution", Json.string(content, "author"),
                "imageUrl", Json.string(content, "imageUrl"),
                "imageWidth", content.get("imageWidth"),
                "imageHeight", content.get("imageHeight"),
                "linkOutUrl", Json.string(content, "linkOutUrl"),
                "isAd", false,
                "isPromoted", false,
                "type", template.type,
                "likeCount", 0,
                "contentVersion", template.contentVersion,
                "tags", tags)));
        return entry;
    }

    private void apply(StubRequest r, State.Template template, JsonObject request) {
        JsonElement content = request.get("content");
        if (content == null || !content.isJsonObject()) {
            throw StubError.badRequest("INVALID");
        }
        template.type = Json.string(request, "type") == null ? "TEMPLATE" : Json.string(request, "type");
        template.originSource = Json.string(request, "originSource");
        template.contentVersion = request.has("contentVersion") ? request.get("contentVersion").getAsLong() : 1;
        String oldImage = template.content == null ? null : Json.string(template.content, "imageUrl");
        template.content = content.getAsJsonObject().deepCopy();
        StubRequest.Part image = r.part("templateImage");
        if (image != null && image.data.length > 0) {
            if (template.imageFileId != null) {
                state.files.remove(template.imageFileId);
            }
            template.imageFileId = state.storeFile(image.contentType.startsWith("image/") ? image.contentType : "image/jpeg", image.data);
            template.content.addProperty("imageUrl", r.filesUrl("images/" + template.imageFileId));
        } else if (oldImage != null && !template.content.has("imageUrl") && template.imageFileId != null) {
            template.content.addProperty("imageUrl", oldImage);
        }
    }

    private JsonObject templatePart(StubRequest r) {
        StubRequest.Part part = r.part("template");
        if (part == null) {
            throw StubError.badRequest("INVALID");
        }
        JsonElement element = Json.parse(part.text());
        if (!element.isJsonObject()) {
            throw StubError.badRequest("INVALID");
        }
        return element.getAsJsonObject();
    }

    private State.Template ownTemplate(StubRequest r) {
        State.Template template = state.templates.get(r.param("templateUuid"));
        if (template == null) {
            throw StubError.notFound();
        }
        if (!template.ownerUuid.equals(r.user.uuid)) {
            throw StubError.forbidden();
        }
        return template;
    }

    private Map<String, Object> templateResponse(StubRequest r, State.Template template) {
        return Json.obj(
                "uuid", template.uuid,
                "type", template.type,
                "contentSrcUrl", contentUrl(r, template),
                "linkOutUrl", Json.string(template.content, "linkOutUrl"),
                "name", Json.string(template.content, "name"),
                "likeCount", 0,
                "tags", template.content.get("tags"));
    }

    private static String contentUrl(StubRequest r, State.Template template) {
        return r.apiUrl("rest") + "templatecontent/" + template.uuid;
    }

    private static JsonObject dataEntry(String uuid) {
        for (JsonElement element : Json.dataObject("inspirations.json").getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            if (uuid.equals(Json.string(entry.getAsJsonObject("content"), "uuid"))) {
                return entry;
            }
        }
        return null;
    }

    private static void scale(JsonArray items, double factor) {
        if (items == null) {
            return;
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String spec = Json.string(item, "spec");
            if (spec == null) {
                continue;
            }
            Matcher m = LEADING_NUMBER.matcher(spec.trim());
            if (m.matches()) {
                double amount = Double.parseDouble(m.group(1).replace(',', '.')) * factor;
                String formatted = amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(java.util.Locale.ROOT, "%.1f", amount);
                item.add("spec", new JsonPrimitive(formatted + m.group(2)));
            }
        }
    }
}
