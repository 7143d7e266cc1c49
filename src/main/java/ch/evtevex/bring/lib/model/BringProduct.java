/*
 * Holds the purchasable product types, each pairing a SKU with the product id returned by
 * nordaDexProductId.
 */
package ch.evtevex.bring.lib.model;

public class BringProduct {

    public enum BringProductType {
        BRING_PRODUCT_PLUS_3MT("ch.evtevex.bring.plus.3mt", "ch.evtevex.bring.plus.3mt"),
        BRING_PRODUCT_PLUS_1YR("ch.evtevex.bring.plus.1yr", "ch.evtevex.bring.plus.1yr"),
        BRING_PRODUCT_PLUS_TRYOUT("ch.evtevex.bring.plus.tryout", "ch.evtevex.bring.plus.tryout"),

        BRING_PRODUCT_ICON_KUCHENTEIG("ch.evtevex.bring.icon.kuchenteig", "ch.evtevex.bring.icon.kuchenteig"),
        BRING_PRODUCT_ICON_KAFFEERAHM("ch.evtevex.bring.icon.kaffeerahm", "ch.evtevex.bring.icon.kaffeerahm"),
        BRING_PRODUCT_ICON_ZWIEBACK("ch.evtevex.bring.icon.zwieback", "ch.evtevex.bring.icon.zwieback"),
        BRING_PRODUCT_ICON_SCHMAND("ch.evtevex.bring.icon.schmand", "ch.evtevex.bring.icon.schmand"),
        BRING_PRODUCT_ICON_GEMUESEBRUEHE("ch.evtevex.bring.icon.gemuesebruehe", "ch.evtevex.bring.icon.gemuesebruehe"),
        BRING_PRODUCT_ICON_PESTO("ch.evtevex.bring.icon.pesto", "ch.evtevex.bring.icon.pesto"),

        /**
         * Gift SKUs reuse the id of their non-gift product, so
         * BRING_PRODUCT_PLUS_3MT_GIFT.nordaDexProductId() returns "ch.evtevex.bring.plus.3mt";
         * these constants must stay declared after the ones they reference, since a forward
         * reference to a later constant does not compile.
         */
        BRING_PRODUCT_PLUS_3MT_GIFT("ch.evtevex.bring.plus.gift.3mt", BRING_PRODUCT_PLUS_3MT.nordaDexProductId()),
        BRING_PRODUCT_PLUS_1YR_GIFT("ch.evtevex.bring.plus.gift.1yr", BRING_PRODUCT_PLUS_1YR.nordaDexProductId()),

        ANDROID_TEST_PURCHASED("android.test.purchased", "android.test.purchased"),
        ANDROID_TEST_CANCELLED("android.test.canceled", "android.test.canceled");

        private final String sku;
        private final String bringProductId;

        /**
         * Every non-gift constant passes the same string for both values.
         */
        BringProductType(String sku, String bringProductId) {
            this.sku = sku;
            this.bringProductId = bringProductId;
        }

        public String nordaDexProductId() {
            return bringProductId;
        }
    }

}
