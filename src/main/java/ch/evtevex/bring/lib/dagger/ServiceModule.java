/*
 * Provides two reactive streams. The first carries recommended sections for the active list, taken
 * from the local store. The second is an internet connectivity Observable that checks whether the
 * core API host can be reached.
 */
package ch.evtevex.bring.lib.dagger;

import android.net.Uri;

import ch.evtevex.bring.lib.model.BringRecommendedSection;
import ch.evtevex.bring.lib.rest.BringEndpoints;
import ch.evtevex.bring.lib.rest.service.BringLocalRecommendationStore;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.common.base.Optional;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Observable;

import javax.inject.Singleton;

@Module(complete = false, library = true)
public class ServiceModule {

	@Provides
	@Singleton
	Observable<Optional<BringRecommendedSection>> providesRecommendedSectionObservable(BringLocalRecommendationStore localRecommendationStore) {
		return localRecommendationStore.recommendedSectionStreamForActiveList();
	}

	@Provides
	@BringInternetConnectivityChecker
	Observable<Boolean> providesInternetConnectivityChecker(BringEndpoints apiEndpoint) {
		// Host and port both come from the core API URL, which is parsed once for each.
		String host = Uri.parse(apiEndpoint.getCoreApi()).getHost();
		int port = Uri.parse(apiEndpoint.getCoreApi()).getPort();
		// no explicit port in the URL
		if (port < 0) {
			// For example, a URL with :8443 keeps port 8443, while one without a port gives -1 and
			// falls back to probing port 80.
			port = 80;
		}

		// ReactiveNetwork probes this host and port and emits Boolean reachability values to
		// subscribers.
		return ReactiveNetwork.observeInternetConnectivity(10000, host, port, 5000);
	}
}
