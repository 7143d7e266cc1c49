package ch.evtevex.bring.partners;

import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.partners.persistence.BringLinkedPartnerListsDao;
import ch.evtevex.bring.partners.persistence.BringPartnersSettings;
import ch.evtevex.bring.partners.rest.service.BringPartnerService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringPartnersManager_Factory implements Factory<BringPartnersManager> {
  public final Provider<FeatureToggle> assistantListsToggleProvider;

  public final Provider<BringPartnerService> partnerServiceProvider;

  public final Provider<BringPartnersSettings> partnersSettingsProvider;

  public final Provider<BringLinkedPartnerListsDao> linkedPartnerListsDaoProvider;

  public final Provider<BringUserSettings> userSettingsProvider;

  public BringPartnersManager_Factory(Provider<FeatureToggle> assistantListsToggleProvider,
      Provider<BringPartnerService> partnerServiceProvider,
      Provider<BringPartnersSettings> partnersSettingsProvider,
      Provider<BringLinkedPartnerListsDao> linkedPartnerListsDaoProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.assistantListsToggleProvider = assistantListsToggleProvider;
    this.partnerServiceProvider = partnerServiceProvider;
    this.partnersSettingsProvider = partnersSettingsProvider;
    this.linkedPartnerListsDaoProvider = linkedPartnerListsDaoProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public BringPartnersManager get() {
    return new BringPartnersManager(assistantListsToggleProvider.get(), partnerServiceProvider.get(), partnersSettingsProvider.get(), linkedPartnerListsDaoProvider.get(), userSettingsProvider.get());
  }
}
