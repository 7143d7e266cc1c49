/*
 * Provides a set holding one Moshi adapter factory that maps list content change requests to and
 * from JSON by the value of an "operation" field. Each BringListContentChangeRequest subtype is
 * registered under the API key of the matching BringBatchUpdateOperation. Encoding writes that
 * key, and decoding picks the subclass from it.
 */
package ch.evtevex.bring.core.dagger;

import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringBatchUpdateOperation;
import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListContentChangeRequest;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class BringCoreModule_ProvideListContentChangedUpdateRequestMoshiAdapterFactory implements Factory {
    @Override
    public final Object get() {
        // withSubtype returns a new factory each time, so the calls must stay chained. Because no
        // default adapter is set, a label outside these four makes decoding fail.
        Set set = SetsKt.setOf(PolymorphicJsonAdapterFactory.of(BringListContentChangeRequest.class, "operation").withSubtype(BringListContentChangeRequest.ToPurchase.class, BringBatchUpdateOperation.TO_PURCHASE.getApiKey()).withSubtype(BringListContentChangeRequest.ToRecently.class, BringBatchUpdateOperation.TO_RECENTLY.getApiKey()).withSubtype(BringListContentChangeRequest.Remove.class, BringBatchUpdateOperation.REMOVE.getApiKey()).withSubtype(BringListContentChangeRequest.AttributeUpdate.class, BringBatchUpdateOperation.ATTRIBUTE_UPDATE.getApiKey()));
        Preconditions.checkNotNullFromProvides(set);
        return set;
    }

    /**
     * Holds the single stateless instance, created when this holder class is first loaded.
     */
    public static final class InstanceHolder {
        public static final BringCoreModule_ProvideListContentChangedUpdateRequestMoshiAdapterFactory INSTANCE = new BringCoreModule_ProvideListContentChangedUpdateRequestMoshiAdapterFactory();
    }
}
