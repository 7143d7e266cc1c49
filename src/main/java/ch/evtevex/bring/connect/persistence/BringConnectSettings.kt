/*
 * Persists Connect state in the private "connect-data" SharedPreferences file through
 * BringPreferences. The delivery address is stored as Gson JSON, and basket sizes are kept in a
 * string map keyed by list UUID. Voucher codes are stored as "partner:code" strings in one set.
 * Reading the address runs a one-time migration guarded by a flag, and storing an address also
 * sets that flag. Saving a basket size writes the map first, then pushes an event onto
 * basketSizeChanged.
 */
package ch.evtevex.bring.connect.persistence

import android.content.Context
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.ConnectCheckoutPaymentInformation.PaymentMethod
import ch.evtevex.bring.connect.model.convertBrackTitleToGender
import ch.evtevex.bring.lib.preferences.BringPreferences
import ch.evtevex.bring.utils.extensions.orDefault
import ch.evtevex.bring.utils.extensions.splitToPair
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import javax.inject.Inject

@Suppress("MemberVisibilityCanBePrivate", "unused")
class BringConnectSettings @Inject constructor(context: Context,
                                               private val gson: Gson) {


    @Suppress("PropertyName")
    private val PREFERENCE_FILE = "connect-data"

    private val preferences: BringPreferences =
            BringPreferences(context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE))

    /**
     * BehaviorRelay replays the latest event to each new subscriber. It lives only in memory, so
     * after a restart it emits nothing until the next save.
     */
    val basketSizeChanged: BehaviorRelay<BasketSizeChangedEvent> = BehaviorRelay.create<BasketSizeChangedEvent>()

    /**
     * The key strings are what is written to disk, not the constant names. Changing a string
     * leaves the values already stored under it unread.
     */
    enum class BringConnectPreferences(val key: String) {
        CONNECT_BRACK_GUEST_DELIVERY_ADDRESS("connect-brack-guest-delivery-address"),
        CONNECT_ACTIVATION_LEVEL("connect-activation-level"),
        CONNECT_PAYMENT_METHOD("connect-payment-option"),
        CONNECT_PAYMENT_INVOICE_T_AND_C("connect-payment-invoice-terms-and-condtions"),
        CONNECT_PAYMENT_DIRECT_DEBIT_HOLDER("connect-payment-direct-debit-holder"),
        CONNECT_PAYMENT_DIRECT_DEBIT_IBAN("connect-payment-direct-debit-iban"),
        CONNECT_ADDRESS_MIGRATION("migrated-address-with-new-fields"),
        CONNECT_TAX_NUMBER("connect-tax-number"),
        CONNECT_BASKET_SIZE("connect-basket-size"),
        CONNECT_APPLIED_VOUCHERS("connect-applied-vouchers"),
        CONNECT_ZIP_HAS_STORE("connect-zip-has-store")
    }

    /**
     * This clears nothing in basketSizeChanged, and it emits no event.
     */
    fun resetSettings() {
        preferences.reset()
    }

    val deliveryAddress: BringConnectAddress? get() {
        val json = preferences.readStringPreference(BringConnectPreferences.CONNECT_BRACK_GUEST_DELIVERY_ADDRESS.key, null)
        return if (json != null) {
            // Gson throws JsonSyntaxException if the stored text is not valid JSON.
            var connectAddress = gson.fromJson(json, BringConnectAddress::class.java)
            // Runs once, on the first read that finds a stored address; a missing address leaves
            // the flag unset. Names become empty and gender comes from the old title.
            if (!getAddressMigrated()) {
                // The flag is set before the rewrite, so a later read skips the migration even
                // though storeDeliveryAddress sets the flag again.
                setAddressMigrated(true)
                // Fill in the fields that addresses stored before the migration don't have yet
                connectAddress = connectAddress.copy(
                        gender = convertBrackTitleToGender(connectAddress.title),
                        firstname = "",
                        lastname = ""
                )
                // Replace with updated model
                storeDeliveryAddress(connectAddress)
            }
            return connectAddress
        } else {
            null
        }
    }

    /**
     * The flag is set first, so an address written after the migration is never blanked by it. A
     * null address writes null for the key.
     */
    fun storeDeliveryAddress(connectAddress: BringConnectAddress?) {
        setAddressMigrated(true)
        preferences.writeStringPreference(
                BringConnectPreferences.CONNECT_BRACK_GUEST_DELIVERY_ADDRESS.key,
                if (connectAddress != null) gson.toJson(connectAddress) else null
        )
    }

    /**
     * Returns -1 when no level has been stored yet.
     */
    fun getConnectActivationLevel(): Int = preferences.readIntPreference(BringConnectPreferences.CONNECT_ACTIVATION_LEVEL.key, -1)

    fun setConnectActivationLevel(level: Int) {
        preferences.writeIntPreference(BringConnectPreferences.CONNECT_ACTIVATION_LEVEL.key, level)
    }

    /**
     * The stored name is matched against the enum names. A missing name or an unknown one, such as
     * a renamed constant, yields null.
     */
    var paymentMethod: PaymentMethod?
        get() = preferences.readStringPreference(BringConnectPreferences.CONNECT_PAYMENT_METHOD.key)
                    .let { paymentMethodFromString -> PaymentMethod.values().find { paymentMethod -> paymentMethod.name == paymentMethodFromString } }
        set(value) {
            preferences.writeStringPreference(BringConnectPreferences.CONNECT_PAYMENT_METHOD.key, value?.name)
        }

    fun getInvoiceTermsAndConditionsAccepted(): Boolean =
            preferences.readBooleanPreference(BringConnectPreferences.CONNECT_PAYMENT_INVOICE_T_AND_C.key)

    fun setInvoiceTermsAndConditionsAccepted(value: Boolean) {
        preferences.writeBooleanPreference(BringConnectPreferences.CONNECT_PAYMENT_INVOICE_T_AND_C.key, value)
    }

    var directDebitHolder: String?
        get() = preferences.readStringPreference(BringConnectPreferences.CONNECT_PAYMENT_DIRECT_DEBIT_HOLDER.key)
        set(value) {
            preferences.writeStringPreference(BringConnectPreferences.CONNECT_PAYMENT_DIRECT_DEBIT_HOLDER.key, value)
        }

    var taxNumber: String?
        get() = preferences.readStringPreference(BringConnectPreferences.CONNECT_TAX_NUMBER.key)
        set(value) {
            preferences.writeStringPreference(BringConnectPreferences.CONNECT_TAX_NUMBER.key, value)
        }

    var directDebitIban: String?
        get() = preferences.readStringPreference(BringConnectPreferences.CONNECT_PAYMENT_DIRECT_DEBIT_IBAN.key)
        set(value) {
            preferences.writeStringPreference(BringConnectPreferences.CONNECT_PAYMENT_DIRECT_DEBIT_IBAN.key, value)
        }

    fun getAddressMigrated(): Boolean =
            preferences.readBooleanPreference(BringConnectPreferences.CONNECT_ADDRESS_MIGRATION.key, false)

    fun setAddressMigrated(value: Boolean) {
        preferences.writeBooleanPreference(BringConnectPreferences.CONNECT_ADDRESS_MIGRATION.key, value)
    }

    /**
     * The values are stored as strings. A list with no entry gives "0", which becomes 0, and toInt
     * throws on a non-numeric value.
     */
    fun getBasketSizeForList(listUuid: String): Int {
        val map = preferences.readMapPreference(BringConnectPreferences.CONNECT_BASKET_SIZE.key)
        return map[listUuid].orDefault("0").toInt()
    }

    /**
     * A null basket counts as 0. The whole map is read, updated and written back, for example
     * {a="2"} saved with ("a", 5) becomes {a="5"} and emits (a, 5).
     */
    fun saveBasketSizeForList(listUuid: String, basket: Int?) {
        val safeBasket = basket ?: 0
        val map = preferences.readMapPreference(BringConnectPreferences.CONNECT_BASKET_SIZE.key) + (listUuid to safeBasket.toString())
        preferences.writeMapPreference(BringConnectPreferences.CONNECT_BASKET_SIZE.key, map)
        // The event is emitted only after the write, so a subscriber that reads back gets the new
        // size.
        basketSizeChanged.accept(BasketSizeChangedEvent(listUuid, safeBasket))
    }

    fun saveAppliedVoucherCode(partnerId: String, voucherCode: String) {
        // Because the codes live in a set, saving the same partner and code twice keeps a single
        // entry.
        preferences.addToStringSetPreference(BringConnectPreferences.CONNECT_APPLIED_VOUCHERS.key, "$partnerId:$voucherCode")
    }

    /**
     * Entries that splitToPair cannot turn into a pair are skipped. Of the rest, only those whose
     * first part equals partnerId are kept, and their second parts are returned in set iteration
     * order.
     */
    fun getAppliedVoucherCodes(partnerId: String): List<String> {
        val set = preferences.readStringSetPreference(BringConnectPreferences.CONNECT_APPLIED_VOUCHERS.key, emptySet())
        return set.mapNotNull {
            it.splitToPair(":")
        }.filter {
            it.first == partnerId
        }.map {
            it.second
        }
    }

    /**
     * Reads as true until a value has been written.
     */
    var doesZipHasSupportedStore: Boolean
        get() = preferences.readBooleanPreference(BringConnectPreferences.CONNECT_ZIP_HAS_STORE.key, true)
        set(value) {
            preferences.writeBooleanPreference(BringConnectPreferences.CONNECT_ZIP_HAS_STORE.key, value)
        }

    /**
     * Carries the list UUID and the size after null was replaced by 0.
     */
    data class BasketSizeChangedEvent(val listUuid: String, val size: Int)
}
