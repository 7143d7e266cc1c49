package ch.evtevex.bring.utils;

public final class BuildConfig {
  public static final boolean IS_DEVELOPMENT_FLAVOR = false;
}
