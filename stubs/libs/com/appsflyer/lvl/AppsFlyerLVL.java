// Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer.lvl), which no registry serves; the AppsFlyer
// SDK calls it when tracking starts. Like every licence-server stand-in here it always refuses: no licence server
// can be reached, so the SDK gets a failure and goes on without the licence data.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

  /** What the SDK hands in to hear the licence check's outcome. */
  public interface resultListener {
    void onLvlResult(String signedData, String signature);

    void onLvlFailure(Exception error);
  }

  private AppsFlyerLVL() {}

  public static void checkLicense(long nonce, Context context, resultListener listener) {
    listener.onLvlFailure(new Exception("no licence server can be reached"));
  }
}
