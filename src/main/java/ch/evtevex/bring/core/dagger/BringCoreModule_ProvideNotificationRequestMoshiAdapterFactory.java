/*
 * Provides a set holding one Moshi adapter factory that encodes and decodes notification requests.
 * It chooses the BringNotificationRequest subclass from the "listNotificationType" field, and
 * registers five subtypes under fixed string labels.
 */
package ch.evtevex.bring.core.dagger;

import ch.evtevex.bring.core.notifications.model.BringUserNotificationIdentifier;
import ch.evtevex.bring.core.notifications.rest.retrofit.request.BringNotificationRequest;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class BringCoreModule_ProvideNotificationRequestMoshiAdapterFactory implements Factory {
    @Override
    public final Object get() {
        PolymorphicJsonAdapterFactory factory = PolymorphicJsonAdapterFactory.of(BringNotificationRequest.class, "listNotificationType");
        BringUserNotificationIdentifier.Companion companion = BringUserNotificationIdentifier.Companion;
        // The labels are literal strings rather than enum keys, so they must match the JSON
        // exactly. For example, ListChanged uses CHANGED_LIST. With no fallback configured, any
        // other label fails to decode.
        Set set = SetsKt.setOf(factory
                .withSubtype(BringNotificationRequest.ShoppingDone.class, "SHOPPING_DONE")
                .withSubtype(BringNotificationRequest.GoingShopping.class, "GOING_SHOPPING")
                .withSubtype(BringNotificationRequest.ListChanged.class, "CHANGED_LIST")
                .withSubtype(BringNotificationRequest.UrgentMessage.class, "URGENT_MESSAGE")
                .withSubtype(BringNotificationRequest.ListActivitystreamReaction.class, "LIST_ACTIVITY_STREAM_REACTION"));
        // Throws a NullPointerException if the set is null, as Dagger requires for provides
        // methods not marked nullable.
        Preconditions.checkNotNullFromProvides(set);
        return set;
    }

    public static final class InstanceHolder {
        public static final BringCoreModule_ProvideNotificationRequestMoshiAdapterFactory INSTANCE = new BringCoreModule_ProvideNotificationRequestMoshiAdapterFactory();
    }
}
