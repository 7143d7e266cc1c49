// Part of the GetApps install-referrer stand-in (see GetAppsReferrerClient): what a connected service reports.
package com.miui.referrer.api

class GetAppsReferrerDetails(
  val installReferrer: String,
  val installVersion: String,
  val referrerClickTimestampSeconds: Long,
  val installBeginTimestampSeconds: Long,
  val referrerClickTimestampServerSeconds: Long,
  val installBeginTimestampServerSeconds: Long,
)
