// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (firebase-config is served by no registry; see README, "Stand-ins").
package com.google.firebase.remoteconfig;

/** When the config was last fetched and how that went. */
public interface FirebaseRemoteConfigInfo {
  long getFetchTimeMillis();

  int getLastFetchStatus();

  FirebaseRemoteConfigSettings getConfigSettings();
}
