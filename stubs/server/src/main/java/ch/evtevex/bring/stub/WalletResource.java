package ch.evtevex.bring.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet: loyalty cards the user saves and vouchers taken from the offered ones of
 * data/vouchers.json (wallet/common/rest/retrofit/RetrofitBringWalletService). Answers are
 * BringWalletResponse, BringLoyaltyCardResponse and BringVoucherResponse.
 */
final class WalletResource {

    private final State state;

    WalletResource(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.user("GET v2/bringusers/{userUuid}/wallet", this::wallet);
        router.user("POST v2/bringusers/{userUuid}/wallet/loyaltycards", this::saveCard);
        router.user("PUT v2/bringusers/{userUuid}/wallet/loyaltycards/{cardUuid}", this::updateCard);
        router.user("DELETE v2/bringusers/{userUuid}/wallet/loyaltycards/{cardUuid}", this::deleteCard);
        router.user("POST v2/bringusers/{userUuid}/wallet/vouchers/{voucherUuid}", this::saveVoucher);
        router.user("PUT v2/bringusers/{userUuid}/wallet/vouchers/{voucherUuid}", this::updateVoucher);
        router.user("DELETE v2/bringusers/{userUuid}/wallet/vouchers/{voucherUuid}", this::deleteVoucher);
    }

    private Reply wallet(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        return Reply.json(Json.obj(
                "loyaltyCards", new ArrayList<>(user.loyaltyCards.values()),
                "vouchers", new ArrayList<>(user.vouchers.values()),
                "tracking", Json.obj()));
    }

    private Reply saveCard(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        JsonObject card = new JsonObject();
        card.addProperty("uuid", State.newUuid());
        card.addProperty("order", user.loyaltyCards.size());
        fill(r, card);
        user.loyaltyCards.put(card.get("uuid").getAsString(), card);
        return Reply.json(card);
    }

    private Reply updateCard(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        JsonObject card = user.loyaltyCards.get(r.param("cardUuid"));
        if (card == null) {
            return Reply.notFound();
        }
        fill(r, card);
        return Reply.json(card);
    }

    private Reply deleteCard(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        if (user.loyaltyCards.remove(r.param("cardUuid")) == null) {
            return Reply.notFound();
        }
        int order = 0;
        for (JsonObject card : user.loyaltyCards.values()) {
            card.addProperty("order", order++);
        }
        return Reply.ok();
    }

    /** Takes the offered voucher {voucherUuid} (data/vouchers.json, for the request's country) into the wallet. */
    private Reply saveVoucher(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        String uuid = r.param("voucherUuid");
        JsonObject voucher = user.vouchers.get(uuid);
        if (voucher == null) {
            List<JsonElement> offered = Json.select(Json.dataObject("vouchers.json").get("vouchers"), r.country(), r,
                    v -> uuid.equals(Json.string(v, "uuid")));
            if (offered.isEmpty()) {
                return Reply.notFound();
            }
            voucher = offered.get(0).getAsJsonObject();
            voucher.addProperty("order", user.vouchers.size());
            voucher.addProperty("showOnMain", true);
            user.vouchers.put(uuid, voucher);
        }
        return Reply.json(voucher);
    }

    private Reply updateVoucher(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        JsonObject voucher = user.vouchers.get(r.param("voucherUuid"));
        if (voucher == null) {
            return Reply.notFound();
        }
        voucher.addProperty("showOnMain", r.booleanField("showOnMain"));
        return Reply.json(voucher);
    }

    private Reply deleteVoucher(StubRequest r) {
        State.User user = State.self(r, r.param("userUuid"));
        return user.vouchers.remove(r.param("voucherUuid")) == null ? Reply.notFound() : Reply.ok();
    }

    /** The form fields name, code, codeType, retailer, showOnMain, backgroundColor, logoImage. */
    private static void fill(StubRequest r, JsonObject card) {
        card.addProperty("name", r.requireField("name"));
        card.addProperty("code", r.requireField("code"));
        String codeType = r.field("codeType");
        card.addProperty("codeType", codeType == null || codeType.isBlank() ? "EAN_13" : codeType);
        String retailer = r.field("retailer");
        card.addProperty("retailer", retailer == null ? "" : retailer);
        card.addProperty("showOnMain", r.booleanField("showOnMain"));
        putOrRemove(card, "backgroundColor", r.field("backgroundColor"));
        putOrRemove(card, "logoImage", r.field("logoImage"));
    }

    private static void putOrRemove(JsonObject card, String key, String value) {
        if (value == null || value.isBlank()) {
            card.remove(key);
        } else {
            card.addProperty(key, value);
        }
    }
}
