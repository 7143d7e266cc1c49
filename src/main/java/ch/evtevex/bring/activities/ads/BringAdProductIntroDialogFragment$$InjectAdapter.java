/*
 * Wires the dependencies of BringAdProductIntroDialogFragment through Dagger's binding graph.
 * attach must run before getDependencies, get or injectMembers, because it fills the seven binding
 * fields that those methods read. get builds a fresh fragment and hands it to injectMembers.
 * injectMembers sets the six injected fields from their bindings, then passes the same object to
 * the supertype binding so that BringDialogFragment's own fields are filled too.
 */
package ch.evtevex.bring.activities.ads;

/**
 * Each binding field stays null until attach runs. The supertype field is a binding that only
 * fills fields of an existing object; it does not construct one.
 */
public final class BringAdProductIntroDialogFragment$$InjectAdapter extends dagger.internal.Binding<ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment> {
  private dagger.internal.Binding<ch.evtevex.bring.core.icons.BringIconLoader> bringIconLoader;
  private dagger.internal.Binding<com.squareup.picasso.Picasso> picasso;
  private dagger.internal.Binding<ch.evtevex.bring.lib.model.BringModel> bringModel;
  private dagger.internal.Binding<ch.evtevex.bring.ad.nativeAds.BringAdManager> adManager;
  private dagger.internal.Binding<ch.evtevex.bring.ad.productIntro.BringAdProductIntroManager> adProductIntroManager;
  private dagger.internal.Binding<ch.evtevex.bring.core.BringModelManager> bringModelManager;
  private dagger.internal.Binding<ch.evtevex.bring.base.activities.base.BringDialogFragment> supertype;

  public BringAdProductIntroDialogFragment$$InjectAdapter() {
    // Passes the provide key and the members/ key for the fragment. The false flag marks the
    // binding as not a singleton, so each get call yields a new instance.
    super("ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment", "members/ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment", false, ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(dagger.internal.Linker linker) {
    // Each request is keyed by the fully qualified type name and names the fragment class as the
    // requirer. The casts are unchecked because the linker returns an untyped binding.
    bringIconLoader = (dagger.internal.Binding<ch.evtevex.bring.core.icons.BringIconLoader>) linker.requestBinding("ch.evtevex.bring.core.icons.BringIconLoader", ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment.class, getClass().getClassLoader());
    picasso = (dagger.internal.Binding<com.squareup.picasso.Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment.class, getClass().getClassLoader());
    bringModel = (dagger.internal.Binding<ch.evtevex.bring.lib.model.BringModel>) linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment.class, getClass().getClassLoader());
    adManager = (dagger.internal.Binding<ch.evtevex.bring.ad.nativeAds.BringAdManager>) linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringAdManager", ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment.class, getClass().getClassLoader());
    adProductIntroManager = (dagger.internal.Binding<ch.evtevex.bring.ad.productIntro.BringAdProductIntroManager>) linker.requestBinding("ch.evtevex.bring.ad.productIntro.BringAdProductIntroManager", ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment.class, getClass().getClassLoader());
    bringModelManager = (dagger.internal.Binding<ch.evtevex.bring.core.BringModelManager>) linker.requestBinding("ch.evtevex.bring.core.BringModelManager", ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for a binding that only injects fields into an object that already
    // exists, which is what injectMembers needs for the parent class.
    supertype = (dagger.internal.Binding<ch.evtevex.bring.base.activities.base.BringDialogFragment>) linker.requestBinding("members/ch.evtevex.bring.base.activities.base.BringDialogFragment", ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given instance together.
   */
  @Override
  public void getDependencies(java.util.Set<dagger.internal.Binding<?>> getBindings, java.util.Set<dagger.internal.Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into getBindings, because the
    // fragment is built with its no-argument constructor and needs nothing for construction.
    injectMembersBindings.add(bringIconLoader);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(bringModel);
    injectMembersBindings.add(adManager);
    injectMembersBindings.add(adProductIntroManager);
    injectMembersBindings.add(bringModelManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance with its members injected.
   */
  @Override
  public ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment get() {
    // The fragment is created here without an arguments Bundle. onCreate reads the intro from that
    // Bundle, which newInstance sets.
    ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment result = new ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields of {@code object}, then into those of its supertype.
   */
  @Override
  public void injectMembers(ch.evtevex.bring.activities.ads.BringAdProductIntroDialogFragment object) {
    // The fragment's own fields are set first; then the supertype binding fills
    // BringDialogFragment's fields on the same object.
    object.bringIconLoader = bringIconLoader.get();
    object.picasso = picasso.get();
    object.bringModel = bringModel.get();
    object.adManager = adManager.get();
    object.adProductIntroManager = adProductIntroManager.get();
    object.bringModelManager = bringModelManager.get();
    supertype.injectMembers(object);
  }

}
