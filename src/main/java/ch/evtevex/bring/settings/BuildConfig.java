package ch.evtevex.bring.settings;

public final class BuildConfig {
  public static final boolean IS_DEVELOPMENT_FLAVOR = false;
  /** Scheme and host of the app's external deep links (the one BringDeeplinkNavigator builds). */
  public static final String DEEPLINK_URI = "bring://deeplink.nordadex.com";
}
