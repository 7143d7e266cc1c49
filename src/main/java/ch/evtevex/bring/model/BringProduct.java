package ch.evtevex.bring.model;

public class BringProduct {

    private String featureId;

    private int lifetime;

    private String productId;

    public String getFeatureId() {
        return featureId;
    }

    public int getLifetime() {
        return lifetime;
    }

    public String getProductId() {
        return productId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Enum representing the different SKU's that are available in the Google store.
     * These SKU's can be bought of inside the app.
     *
     */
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

        /***************************** GIFT ITEMS ******************************/
        // Gift items
        BRING_PRODUCT_PLUS_3MT_GIFT("ch.evtevex.bring.plus.gift.3mt", "ch.evtevex.bring.plus.3mt"),
        BRING_PRODUCT_PLUS_1YR_GIFT("ch.evtevex.bring.plus.gift.1yr", "ch.evtevex.bring.plus.1yr"),

        /*************************** TEST-PURCHASES ****************************/
        // This product can be used for testing purposes.
        ANDROID_TEST_PURCHASED("android.test.purchased", "android.test.purchased"),
        /**
         * The SKU string is spelled "canceled", the store's reserved test id. Lookups go by this
         * string, not by the constant name.
         */
        ANDROID_TEST_CANCELLED("android.test.canceled", "android.test.canceled");

        private final String sku;
        /**
         * The id that a purchase of this SKU maps to. Gift SKUs share the id of the matching plan,
         * so ch.evtevex.bring.plus.gift.3mt maps to ch.evtevex.bring.plus.3mt. Every other
         * entry uses the same string for both.
         */
        private final String bringProductId;

        BringProductType(String sku, String bringProductId) {
            this.sku = sku;
            this.bringProductId = bringProductId;
        }

        public String nordaDexProductId() {
            return this.bringProductId;
        }

        /**
         * Returns that BringProductType that has the given
         * sku associated with it.
         */
        public static BringProductType fromSku(String sku) {
            // Exact, case-sensitive match on the store SKU. Returns null when nothing matches,
            // including for a null sku.
            BringProductType result = null;
            for (BringProductType s : BringProductType.values()) {
                if (s.sku.equals(sku)) {
                    result = s;
                    break;
                }
            }
            return result;
        }

        /**
         * Method which takes a sku string and returns the bringProductId of the BringProductType
         * having this sku
         *
         * @param sku The input sku string
         * @return the matching bringProductId of the BringProductType, null otherwise
         */
        public static String nordaDexProductIdFromSku(String sku) {

            // Same scan as fromSku, but yields the product id, so a gift SKU resolves to its
            // plan's id. Returns null for an unknown SKU instead of throwing.
            for (BringProductType bringProductType : BringProductType.values()) {
                if (bringProductType.sku.equals(sku)) {
                    return bringProductType.nordaDexProductId();
                }
            }
            return null;

        }

        /**
         * Only the two gift SKUs count; null or any other type gives false.
         */
        public static boolean isGiftProduct(BringProductType type) {
            return type == BRING_PRODUCT_PLUS_3MT_GIFT || type == BRING_PRODUCT_PLUS_1YR_GIFT;
        }

        public static boolean isTestProduct(BringProductType type) {
            return type == ANDROID_TEST_PURCHASED || type == ANDROID_TEST_CANCELLED;
        }

        public String getSku() {
            return this.sku;
        }

    }

}
