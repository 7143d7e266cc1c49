package ch.evtevex.bring.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Everything computed from what the members did on their lists: item history, purchase cycles and
 * pantry suggestions (prediction/pantry/rest/retrofit/service/RetrofitBringStatisticsService), the
 * year in review (settings/statistics), and the personal models of the prediction API
 * (personalised search, specifications, product recommendations, shopper DNA, item predictor).
 */
final class StatisticsResource {

    /** Below this many own purchases the shopper DNA is the country's, not the user's. */
    static final int MIN_USER_EVENTS = 10;

    private final State state;

    StatisticsResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.user("GET v2/bringstatistics/history/list/{listUuid}/{itemId}", this::lastHistoryEntry);
        router.user("GET v2/bringstatistics/cycletime/{listUuid}", this::cycleTimes);
        router.user("POST v2/bringstatistics/cycletime/{listUuid}/feedback", this::feedback);
        router.user("GET v2/bringusers/{userUuid}/yearinreview/{year}", this::yearInReview);
        router.user("GET v1/bringusers/{userUuid}/personalizedsearch/model", this::personalizedSearch);
        router.user("GET v1/bringusers/{userUuid}/specification/model", this::specifications);
        router.user("GET v1/bringusers/{userUuid}/productrecommendations/model", this::productRecommendations);
        router.user("GET v1/bringusers/{userUuid}/shopperdna/model", this::shopperDna);
        router.open("POST v1/itempredictor/prediction", this::predictItem);
    }

    private Reply lastHistoryEntry(StubRequest r) {
        State.BringList list = state.memberList(r.param("listUuid"), r.user);
        String itemId = r.param("itemId");
        for (int i = list.history.size() - 1; i >= 0; i--) {
            State.History entry = list.history.get(i);
            if (entry.itemId.equals(itemId)) {
                return Reply.json(Json.obj(
                        "listUuid", list.uuid,
                        "itemId", entry.itemId,
                        "action", entry.action,
                        "publicUserUuid", entry.publicUserUuid,
                        "dateTimeUtc", Json.iso(entry.at)));
            }
        }
        return Reply.notFound();
    }

    /**
     * A prediction for every item bought at least twice: the mean days between purchases (cycle)
     * and the days since the last one (currentCycle). Items whose cycle has come round and that
     * are not on the list are suggested, unless hidden since their last purchase or unsubscribed.
     */
    private Reply cycleTimes(StubRequest r) {
        State.BringList list = state.memberList(r.param("listUuid"), r.user);
        State.User owner = state.user(list.ownerUuid);
        String country = owner != null && owner.country != null ? owner.country : r.country();
        Map<String, List<State.History>> purchases = purchasesByItem(list);
        List<Object> predictions = new ArrayList<>();
        List<Object> suggestions = new ArrayList<>();
        Instant now = Instant.now();
        for (Map.Entry<String, List<State.History>> e : purchases.entrySet()) {
            List<State.History> bought = e.getValue();
            String feedback = list.feedback.get(e.getKey());
            if (bought.size() < 2 || (feedback != null && feedback.startsWith("UNSUBSCRIBED"))) {
                continue;
            }
            Instant last = bought.get(bought.size() - 1).at;
            double cycle = days(bought.get(0).at, last) / (bought.size() - 1);
            double current = days(last, now);
            predictions.add(Json.obj(
                    "itemId", e.getKey(),
                    "listUuid", list.uuid,
                    "cycle", cycle,
                    "currentCycle", current,
                    "country", country,
                    "predictionMethod", "GENERAL",
                    "lastPurchase", Json.iso(last)));
            boolean onList = list.purchase.values().stream().anyMatch(item -> item.itemId.equals(e.getKey()));
            boolean hidden = feedback != null && feedback.startsWith("HIDDEN") && feedback.endsWith("|" + Json.iso(last));
            if (current >= cycle && !onList && !hidden) {
                suggestions.add(Json.obj("itemId", e.getKey(), "specification", bought.get(bought.size() - 1).spec));
            }
        }
        return Reply.json(Json.obj("predictions", predictions, "suggestions", suggestions));
    }

    /** feedbackType HIDDEN (until the item is bought again) or UNSUBSCRIBED (for good). */
    private Reply feedback(StubRequest r) {
        State.BringList list = state.memberList(r.param("listUuid"), r.user);
        String itemId = r.requireField("itemId");
        String type = r.requireField("feedbackType");
        if (!type.equals("HIDDEN") && !type.equals("UNSUBSCRIBED")) {
            return Reply.badRequest("INVALID");
        }
        List<State.History> bought = purchasesByItem(list).get(itemId);
        Instant last = bought == null || bought.isEmpty() ? Json.parseInstant(r.field("lastPurchaseUTC")) : bought.get(bought.size() - 1).at;
        list.feedback.put(itemId, type + "|" + Json.iso(last));
        return Reply.ok();
    }

    private Reply yearInReview(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        int year = Integer.parseInt(r.param("year"));
        int[] perMonth = new int[12];
        Map<String, Integer> itemCounts = new HashMap<>();
        List<Object> listRanking = new ArrayList<>();
        List<Object> shoppingRanking = new ArrayList<>();
        for (State.BringList list : state.listsOf(user)) {
            int listCount = 0;
            Map<String, Integer> byMember = new LinkedHashMap<>();
            for (State.History entry : list.history) {
                ZonedDateTime at = entry.at.atZone(ZoneOffset.UTC);
                if (at.getYear() != year || !entry.action.equals("RECENTLY")) {
                    continue;
                }
                listCount++;
                byMember.merge(entry.publicUserUuid, 1, Integer::sum);
                if (entry.publicUserUuid.equals(user.publicUuid)) {
                    perMonth[at.getMonthValue() - 1]++;
                    itemCounts.merge(entry.itemId, 1, Integer::sum);
                }
            }
            listRanking.add(Json.obj("listUuid", list.uuid, "numberOfArticles", listCount));
            int best = byMember.values().stream().max(Integer::compare).orElse(0);
            List<Object> members = new ArrayList<>();
            byMember.forEach((member, count) -> members.add(Json.obj("isLeader", count == best, "numberOfArticles", count, "publicUserUuid", member)));
            shoppingRanking.add(Json.obj("listUuid", list.uuid, "members", members));
        }
        List<Integer> articlesPerMonth = new ArrayList<>();
        int total = 0;
        for (int count : perMonth) {
            articlesPerMonth.add(count);
            total += count;
        }
        List<String> topItems = itemCounts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(5).map(Map.Entry::getKey).toList();
        long ownTemplates = state.templates.values().stream().filter(t -> t.ownerUuid.equals(user.uuid) && t.createdAt.atZone(ZoneOffset.UTC).getYear() == year).count();
        return Reply.json(Json.obj(
                "monthlyActivity", Json.obj("articlesPerMonth", articlesPerMonth, "averageArticlesPerMonth", total / 12,
                        "startsInDecemberOfPreviousYear", false, "startsInNovemberOfPreviousYear", false),
                "publicUserUuid", user.publicUuid,
                "listRanking", listRanking,
                "shoppingRanking", shoppingRanking,
                "topItems", topItems,
                "userNumber", String.valueOf(new ArrayList<>(state.users.keySet()).indexOf(user.uuid) + 1),
                "userSinceYear", String.valueOf(user.createdAt.atZone(ZoneOffset.UTC).getYear()),
                "recipes", Json.obj("isUserImportedRecipeCount", true, "numberOfImportedRecipes", (int) ownTemplates)));
    }

    /** The items the user put on lists, most often first; relevance is the share of the most frequent one. */
    private Reply personalizedSearch(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        Map<String, Integer> counts = new HashMap<>();
        for (State.History entry : ownEvents(user, "PURCHASE")) {
            counts.merge(entry.itemId, 1, Integer::sum);
        }
        int max = counts.values().stream().max(Integer::compare).orElse(1);
        List<Object> model = new ArrayList<>();
        counts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .forEach(e -> model.add(Json.obj("itemId", e.getKey(), "relevance", String.format(Locale.ROOT, "%.3f", e.getValue() / (double) max))));
        return Reply.json(Json.obj("model", model, "source", model.isEmpty() ? "COUNTRY" : "USER"));
    }

    /** The specifications the user gave each item. */
    private Reply specifications(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        Map<String, Set<String>> specs = new TreeMap<>();
        for (State.History entry : ownEvents(user, "PURCHASE")) {
            if (entry.spec != null && !entry.spec.isBlank()) {
                specs.computeIfAbsent(entry.itemId, k -> new LinkedHashSet<>()).add(entry.spec);
            }
        }
        List<Object> model = new ArrayList<>();
        specs.forEach((itemId, set) -> model.add(Json.obj("itemId", itemId, "specifications", set)));
        return Reply.json(Json.obj("model", model));
    }

    /**
     * Items often added together on the user's lists: for each item the others added in the same
     * activity entry, with lift = P(a and b) / (P(a) * P(b)) over those entries.
     */
    private Reply productRecommendations(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        List<Set<String>> baskets = new ArrayList<>();
        for (State.BringList list : state.listsOf(user)) {
            for (State.Session session : list.sessions) {
                if (session.type.equals("LIST_ITEMS_ADDED") && session.items.size() > 1) {
                    Set<String> basket = new LinkedHashSet<>();
                    session.items.forEach(item -> basket.add(item.itemId));
                    baskets.add(basket);
                }
            }
        }
        Map<String, Integer> single = new TreeMap<>();
        Map<String, Map<String, Integer>> pairs = new TreeMap<>();
        for (Set<String> basket : baskets) {
            for (String a : basket) {
                single.merge(a, 1, Integer::sum);
                for (String b : basket) {
                    if (!a.equals(b)) {
                        pairs.computeIfAbsent(a, k -> new TreeMap<>()).merge(b, 1, Integer::sum);
                    }
                }
            }
        }
        double n = baskets.size();
        List<Object> model = new ArrayList<>();
        pairs.forEach((a, others) -> {
            List<Map<String, Object>> recommendations = new ArrayList<>();
            others.forEach((b, both) -> recommendations.add(Json.obj("itemId", b, "lift", (both / n) / ((single.get(a) / n) * (single.get(b) / n)))));
            recommendations.sort(Comparator.comparingDouble((Map<String, Object> m) -> (Double) m.get("lift")).reversed());
            model.add(Json.obj("itemIds", List.of(a), "recommendations", recommendations));
        });
        return Reply.json(Json.obj("model", model));
    }

    /**
     * When the user plans (adds items) and shops (buys them), per weekday (1 = Monday) in UTC hours;
     * the country's model while the user has fewer than MIN_USER_EVENTS purchases.
     */
    private Reply shopperDna(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        List<State.History> events = new ArrayList<>();
        for (State.BringList list : state.lists.values()) {
            events.addAll(list.history);
        }
        long own = events.stream().filter(e -> e.publicUserUuid.equals(user.publicUuid) && e.action.equals("RECENTLY")).count();
        boolean userModel = own >= MIN_USER_EVENTS;
        List<Object> weekly = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            Set<Integer> shopping = new java.util.TreeSet<>();
            Set<Integer> planning = new java.util.TreeSet<>();
            for (State.History event : events) {
                if (userModel && !event.publicUserUuid.equals(user.publicUuid)) {
                    continue;
                }
                ZonedDateTime at = event.at.atZone(ZoneOffset.UTC);
                if (at.getDayOfWeek().getValue() == day) {
                    (event.action.equals("RECENTLY") ? shopping : planning).add(at.getHour());
                }
            }
            List<Integer> idle = new ArrayList<>();
            for (int hour = 0; hour < 24; hour++) {
                if (!shopping.contains(hour) && !planning.contains(hour)) {
                    idle.add(hour);
                }
            }
            weekly.add(Json.obj("dayOfWeek", day, "idleHoursUtc", idle, "shoppingHoursUtc", new ArrayList<>(shopping), "planningHoursUtc", new ArrayList<>(planning)));
        }
        return Reply.json(Json.obj("shoppingBehaviourModel", Json.obj("modelType", userModel ? "USER" : "COUNTRY", "weeklyBehaviour", weekly)));
    }

    /**
     * The icon and section of an item from data/catalog.json: the item itself, else a catalog item
     * its name contains ("Vollmilch" takes "Milch"), else the catalog's default section and the
     * item's initial as icon.
     */
    private Reply predictItem(StubRequest r) {
        String itemId = Json.string(r.jsonObject(), "itemId");
        if (itemId == null || itemId.isBlank()) {
            return Reply.badRequest("INVALID");
        }
        JsonObject catalog = Json.dataObject("catalog.json");
        JsonObject items = catalog.getAsJsonObject("items");
        JsonObject match = null;
        String lower = itemId.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, JsonElement> e : items.entrySet()) {
            String key = e.getKey().toLowerCase(Locale.ROOT);
            if (key.equals(lower)) {
                match = e.getValue().getAsJsonObject();
                break;
            }
            if (match == null && lower.contains(key)) {
                match = e.getValue().getAsJsonObject();
            }
        }
        String icon = match != null ? Json.string(match, "icon") : itemId.substring(0, 1).toUpperCase(Locale.ROOT);
        String section = match != null ? Json.string(match, "section") : Json.string(catalog, "defaultSection");
        return Reply.json(Json.obj("itemId", itemId, "iconPrediction", icon, "sectionPrediction", section));
    }

    private List<State.History> ownEvents(State.User user, String action) {
        List<State.History> events = new ArrayList<>();
        for (State.BringList list : state.listsOf(user)) {
            for (State.History entry : list.history) {
                if (entry.publicUserUuid.equals(user.publicUuid) && entry.action.equals(action)) {
                    events.add(entry);
                }
            }
        }
        return events;
    }

    private static Map<String, List<State.History>> purchasesByItem(State.BringList list) {
        Map<String, List<State.History>> byItem = new LinkedHashMap<>();
        for (State.History entry : list.history) {
            if (entry.action.equals("RECENTLY")) {
                byItem.computeIfAbsent(entry.itemId, k -> new ArrayList<>()).add(entry);
            }
        }
        return byItem;
    }

    private static double days(Instant from, Instant to) {
        return Duration.between(from, to).toMillis() / 86_400_000.0;
    }
}
