package ch.evtevex.bring.firebase.remoteconfig

import android.content.Context

import ch.evtevex.bring.firebase.R

import org.xmlpull.v1.XmlPullParser

// Collects the text of every <key> element in the remote config defaults resource
fun readDefaultRemoteConfigValues(context: Context): List<String> {
  val list = arrayListOf<String>()
  val xmlResourceParser = context.resources.getXml(R.xml.remote_config_defaults)
  // nextText leaves the parser on the closing tag, and next() then moves past it. A key holding
  // nested tags makes nextText throw.
  while (xmlResourceParser.eventType != XmlPullParser.END_DOCUMENT) {
    if (xmlResourceParser.eventType == XmlPullParser.START_TAG && xmlResourceParser.name == "key") {
      list.add(xmlResourceParser.nextText())
    }
    xmlResourceParser.next()
  }
  return list
}
