/*
 * Supplies production configuration to the Dagger 1 graph: endpoint URLs from string resources, an
 * empty OkHttp interceptor set, cache and sync durations, and a fixed HTTP cache flag. Because
 * overrides is true, these bindings replace same-keyed ones in the graph. Because complete is
 * false, it can take Context and BringAppSettings from elsewhere. Every provider is a @Singleton.
 */
package ch.evtevex.bring;

import android.content.Context;

import ch.evtevex.bring.dagger.BringApplicationModule;
import ch.evtevex.bring.lib.helpers.BringAppSettings;
import ch.evtevex.bring.lib.rest.BringEndpoints;
import ch.evtevex.bring.lib.rest.okhttp.BringInterceptors;

import com.google.common.collect.Lists;

import dagger.Provides;

import java.util.ArrayList;

import javax.inject.Singleton;

import okhttp3.Interceptor;

import org.joda.time.Hours;
import org.joda.time.Weeks;

@dagger.Module(complete = false, overrides = true,
        library = true,
        addsTo = BringApplicationModule.class)
public class ProductionModule {

    @Provides
	@Singleton
    BringEndpoints providesBringAPIEndpoint(Context ctx, BringAppSettings settings) {
        // The endpoint strings come from three different R classes. "Production" labels this
        // endpoint set.
        return new BringEndpoints("Production",
				ctx.getString(ch.evtevex.bring.wallet.R.string.ENDPOINT_CORE_API),
				ctx.getString(R.string.ENDPOINT_CORE_API_GW),
				ctx.getString(R.string.ENDPOINT_RECIPES_API),
				ctx.getString(R.string.ENDPOINT_STATIC_ASSETS),
				ctx.getString(ch.evtevex.bring.lib.R.string.ENDPOINT_ANALYTIC_EXPORT),
				ctx.getString(ch.evtevex.bring.lib.R.string.ENDPOINT_INSIGHTS_API));
    }
    
    @Provides
	@Singleton
    BringInterceptors providesOkHttpInterceptors(Context ctx) {
		// The list is empty, so no extra interceptors are added in production, and ctx goes
		// unused.
		ArrayList<Interceptor> ins = Lists.newArrayList();
        return new BringInterceptors(ins);
    }

	@Provides
	@Singleton
	long providesCacheExpirationSeconds() {
		// 12 hours works out to 43200 seconds.
		return Hours.hours(12).toStandardSeconds().getSeconds();
	}

	@Provides
	@Singleton
	int providesBringIndicatorOffersSyncInterval () {
		// 24 hours works out to 86400 seconds.
		return Hours.hours(24).toStandardSeconds().getSeconds();
	}

	@Provides
	@Singleton
	int providesBringOffersGeoLookupCacheDuration () {
		// Two weeks works out to 1209600 seconds.
		return Weeks.TWO.toStandardSeconds().getSeconds();
	}

	@Provides
	@Singleton
	int providesBringIndicatorInspirationsSyncInterval () {
		// 2 * 60 gives 120.
		return 2 * 60;
	}

	@Provides
	@Singleton
	boolean providesHttpCacheDisabled (BringAppSettings appSettings)
	{
		// This always returns false, whatever appSettings holds.
		return false;
	}
}
