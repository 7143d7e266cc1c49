package ch.evtevex.bring.bundles;

public final class BuildConfig {
  public static final boolean IS_DEVELOPMENT_FLAVOR = false;
}
