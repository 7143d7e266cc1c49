/*
 * Builds a new BringUserProfileNavigator on each get() call, giving it the
 * share-text-with-deeplink creator from the stored provider.
 */
package ch.evtevex.bring.settings.userprofile;

import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator;
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BringUserProfileNavigator_Factory implements Factory {
  public final Provider<BringShareTextWithDeeplinkCreator> deeplinkCreatorProvider;

  public BringUserProfileNavigator_Factory(
      BringShareTextWithDeeplinkCreator_Factory deeplinkCreatorProvider) {
    // The concrete creator factory is stored as a plain Provider, and get() relies only on that
    // interface.
    this.deeplinkCreatorProvider = deeplinkCreatorProvider;
  }

  @Override
  public final Object get() {
    return new BringUserProfileNavigator(deeplinkCreatorProvider.get());
  }
}
