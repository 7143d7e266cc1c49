/*
 * Fills the three injectable fields of a BringConnectCategoryOverviewFragment: the presenter,
 * tracking and the Picasso image loader. injectMembers fetches one value from each provider and
 * stores it through the matching static setter, which assigns the field directly with no null
 * check.
 */
package ch.evtevex.bring.connect.ui.categories;

import ch.evtevex.bring.connect.BringConnectTracking;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringConnectCategoryOverviewFragment_MembersInjector implements MembersInjector<BringConnectCategoryOverviewFragment> {
    private final Provider<BringConnectCategoryOverviewPresenter> categoryOverviewPresenterProvider;

    private final Provider<BringConnectTracking> connectTrackingProvider;

    private final Provider<Picasso> picassoProvider;

    /**
     * The providers are stored as given, and none is called until injectMembers runs.
     */
    public BringConnectCategoryOverviewFragment_MembersInjector(Provider<BringConnectCategoryOverviewPresenter> categoryOverviewPresenterProvider, Provider<BringConnectTracking> connectTrackingProvider, Provider<Picasso> picassoProvider) {
        this.categoryOverviewPresenterProvider = categoryOverviewPresenterProvider;
        this.connectTrackingProvider = connectTrackingProvider;
        this.picassoProvider = picassoProvider;
    }

    @Override
    public void injectMembers(BringConnectCategoryOverviewFragment instance) {
        // Each call fetches values from all three providers again and overwrites the fields,
        // because this class keeps no cached values between calls.
        injectCategoryOverviewPresenter(instance, categoryOverviewPresenterProvider.get());
        injectConnectTracking(instance, connectTrackingProvider.get());
        injectPicasso(instance, picassoProvider.get());
    }

    /**
     * The fragment's field is assigned directly, so it must be visible to this package, and any
     * earlier presenter is replaced.
     */
    public static void injectCategoryOverviewPresenter(BringConnectCategoryOverviewFragment instance, BringConnectCategoryOverviewPresenter categoryOverviewPresenter) {
        instance.categoryOverviewPresenter = categoryOverviewPresenter;
    }

    public static void injectConnectTracking(BringConnectCategoryOverviewFragment instance, BringConnectTracking connectTracking) {
        instance.connectTracking = connectTracking;
    }

    public static void injectPicasso(BringConnectCategoryOverviewFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
