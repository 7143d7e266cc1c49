package ch.evtevex.bring.featuretoggles.model;

/**
 * Each constant maps a store product id to the id reported by nordaDexProductId. Gift plans report
 * the same id as the matching plain plan, so nordaDexProductId alone cannot tell a gift from a
 * plain purchase.
 */
public enum BringProduct$BringProductType {
    BRING_PRODUCT_PLUS_3MT("ch.evtevex.bring.plus.3mt", "ch.evtevex.bring.plus.3mt"),
    BRING_PRODUCT_PLUS_1YR("ch.evtevex.bring.plus.1yr", "ch.evtevex.bring.plus.1yr"),
    BRING_PRODUCT_PLUS_TRYOUT("ch.evtevex.bring.plus.tryout", "ch.evtevex.bring.plus.tryout"),
    BRING_PRODUCT_ICON_KUCHENTEIG("ch.evtevex.bring.icon.kuchenteig", "ch.evtevex.bring.icon.kuchenteig"),
    BRING_PRODUCT_ICON_KAFFEERAHM("ch.evtevex.bring.icon.kaffeerahm", "ch.evtevex.bring.icon.kaffeerahm"),
    BRING_PRODUCT_ICON_ZWIEBACK("ch.evtevex.bring.icon.zwieback", "ch.evtevex.bring.icon.zwieback"),
    BRING_PRODUCT_ICON_GEMUESEBRUEHE("ch.evtevex.bring.icon.gemuesebruehe", "ch.evtevex.bring.icon.gemuesebruehe"),
    BRING_PRODUCT_ICON_PESTO("ch.evtevex.bring.icon.pesto", "ch.evtevex.bring.icon.pesto"),
    /**
     * Same bringProductId as BRING_PRODUCT_PLUS_3MT.
     */
    BRING_PRODUCT_PLUS_3MT_GIFT("ch.evtevex.bring.plus.gift.3mt", "ch.evtevex.bring.plus.3mt"),
    BRING_PRODUCT_PLUS_1YR_GIFT("ch.evtevex.bring.plus.gift.1yr", "ch.evtevex.bring.plus.1yr"),
    ANDROID_TEST_PURCHASED("android.test.purchased", "android.test.purchased"),
    ANDROID_TEST_CANCELLED("android.test.canceled", "android.test.canceled"),
    ;

    private final String bringProductId;

    BringProduct$BringProductType(String productId, String bringProductId) {
        this.bringProductId = bringProductId;
    }

    public String nordaDexProductId() {
        return bringProductId;
    }
}
