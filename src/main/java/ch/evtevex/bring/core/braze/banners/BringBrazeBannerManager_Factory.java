/*
 * One factory class serves two products. The classId fixed at construction decides whether get
 * builds a Braze banner manager or an inspiration stream manager. The two provider fields are
 * reused for whichever dependencies that product takes, and each call returns a new object.
 */
package ch.evtevex.bring.core.braze.banners;

import ch.evtevex.bring.core.braze.BrazeSettings;
import ch.evtevex.bring.inspirations.BringInspirationStreamManager;
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.joda.time.Hours;

public final class BringBrazeBannerManager_Factory implements Factory {
    // 0 builds the banner manager, any other value the inspiration stream manager
    public final int classId;

    /**
     * In the non-zero case this provider must yield a BringLocalInspirationStore, because get
     * casts its result to that type.
     */
    public final Provider bannerApiProvider;

    public final Provider brazeSettingsProvider;

    public BringBrazeBannerManager_Factory(Provider bannerApiProvider, Provider brazeSettingsProvider, int classId) {
        this.classId = classId;
        this.bannerApiProvider = bannerApiProvider;
        this.brazeSettingsProvider = brazeSettingsProvider;
    }

    @Override
    public final Object get() {
        switch (classId) {
            case 0:
                return new BringBrazeBannerManager((BrazeBannerApi) bannerApiProvider.get(), (BrazeSettings) brazeSettingsProvider.get());
            default:
                BringLocalInspirationStore store = (BringLocalInspirationStore) bannerApiProvider.get();
                BringUserSettings settings = (BringUserSettings) brazeSettingsProvider.get();
                // Turns a 24-hour period into seconds (24 × 3600 = 86400), which is passed as the
                // stream manager's third argument.
                int seconds = Hours.hours(24).toStandardSeconds().getSeconds();
                return new BringInspirationStreamManager(store, settings, seconds);
        }
    }
}
