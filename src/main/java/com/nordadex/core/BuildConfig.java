package com.nordadex.core;

/**
 * Build constants of the core module that the app reads: the hosts its deeplinks use and the
 * AppsFlyer OneLink domains whose links are resolved before they are handled as deeplinks.
 */
public final class BuildConfig {
  public static final String[] DEEPLINK_HOSTS = {"deeplink.nordadex.com"};
  public static final String[] ONELINK_DOMAINS = {"onelink.listapp.example"};
  public static final String[] ONELINK_CUSTOM_DOMAINS = {"links.listapp.example"};
}
