package ch.evtevex.bring.settings;

public final class BuildConfig {
  public static final boolean IS_DEVELOPMENT_FLAVOR = false;
}
