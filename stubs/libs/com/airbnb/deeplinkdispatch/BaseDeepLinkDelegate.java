// Stand-in for DeepLinkDispatch 5's BaseDeepLinkDelegate (the AAR of version 5 is not served; see README, "Stand-ins").
// It matches an intent's URI against the URI templates of the registries' entries, puts the template's {placeholders}
// and the query parameters into the extras, starts the matched activity (or the intent / task stack that the matched
// static method returns), and tells DeepLinkHandler listeners about the outcome through a local broadcast.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.TaskStackBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {
  protected final List<? extends BaseRegistry> registries;

  public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
    this.registries = registries;
  }

  public DeepLinkResult dispatchFrom(Activity activity) {
    return dispatchFrom(activity, activity.getIntent());
  }

  public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
    Uri uri = sourceIntent == null ? null : sourceIntent.getData();
    if (uri == null) {
      return result(activity, false, null, null, "No Uri in given activity's intent.");
    }
    String uriString = uri.toString();
    Map<String, String> parameters = new HashMap<>();
    DeepLinkEntry entry = findEntry(uri, parameters);
    if (entry == null) {
      return result(activity, false, uri, null, "No registered entity to handle deep link: " + uriString);
    }
    Bundle extras = sourceIntent.getExtras() != null ? new Bundle(sourceIntent.getExtras()) : new Bundle();
    for (Map.Entry<String, String> parameter : parameters.entrySet()) {
      extras.putString(parameter.getKey(), parameter.getValue());
    }
    for (String name : uri.getQueryParameterNames()) {
      extras.putString(name, uri.getQueryParameter(name));
    }
    extras.putBoolean(DeepLink.IS_DEEP_LINK, true);
    extras.putString(DeepLink.URI, uriString);
    try {
      if (entry.getType() == DeepLinkEntry.Type.CLASS) {
        Intent intent = new Intent(activity, entry.getActivityClass());
        start(activity, sourceIntent, intent, extras);
      } else {
        Object target = invoke(entry, activity, extras);
        if (target instanceof TaskStackBuilder) {
          TaskStackBuilder stack = (TaskStackBuilder) target;
          if (stack.getIntentCount() == 0) {
            return result(activity, false, uri, entry.getUriTemplate(), "Could not deep link to method: " + entry.getMethod());
          }
          Intent last = stack.editIntentAt(stack.getIntentCount() - 1);
          last.setData(uri);
          last.putExtras(extras);
          stack.startActivities();
        } else if (target instanceof Intent) {
          start(activity, sourceIntent, (Intent) target, extras);
        } else {
          return result(activity, false, uri, entry.getUriTemplate(), "Could not deep link to method: " + entry.getMethod());
        }
      }
    } catch (ReflectiveOperationException e) {
      return result(activity, false, uri, entry.getUriTemplate(), "Could not deep link to method: " + entry.getMethod() + " " + e);
    }
    return result(activity, true, uri, entry.getUriTemplate(), null);
  }

  public boolean supportsUri(String uriString) {
    return uriString != null && findEntry(Uri.parse(uriString), new HashMap<>()) != null;
  }

  /**
   * As DeepLinkDispatch matches: of all the templates that fit, the most specific one – from the left, the first
   * segment where two differ decides, a literal segment beating a {placeholder}; among equals the first registered.
   */
  private DeepLinkEntry findEntry(Uri uri, Map<String, String> parameters) {
    DeepLinkEntry best = null;
    Map<String, String> found = new HashMap<>();
    for (BaseRegistry registry : registries) {
      for (DeepLinkEntry entry : registry.getRegisteredDeepLinks()) {
        found.clear();
        if (matches(entry.getUriTemplate(), uri, found)
            && (best == null || moreSpecific(entry.getUriTemplate(), best.getUriTemplate()))) {
          best = entry;
          parameters.clear();
          parameters.putAll(found);
        }
      }
    }
    return best;
  }

  /** Both templates fit the same URI (same number of segments). */
  private static boolean moreSpecific(String template, String than) {
    List<String> a = Uri.parse(template).getPathSegments();
    List<String> b = Uri.parse(than).getPathSegments();
    for (int i = 0; i < a.size(); i++) {
      boolean literalA = !a.get(i).startsWith("{");
      boolean literalB = !b.get(i).startsWith("{");
      if (literalA != literalB) {
        return literalA;
      }
    }
    return false;
  }

  /** Scheme and host compare as they are; each path segment either equals the template's or fills its {name}. */
  static boolean matches(String template, Uri uri, Map<String, String> parameters) {
    Uri pattern = Uri.parse(template);
    // Scheme and host must equal the template's own text, so a {placeholder} in either never
    // matches in this stub, unlike DeepLinkDispatch 5, which fills placeholders in scheme and host
    // as well.
    if (!eq(pattern.getScheme(), uri.getScheme()) || !eq(pattern.getHost(), uri.getHost())) {
      return false;
    }
    List<String> want = pattern.getPathSegments();
    List<String> have = uri.getPathSegments();
    if (want.size() != have.size()) {
      return false;
    }
    for (int i = 0; i < want.size(); i++) {
      String segment = want.get(i);
      // Only {name} segments are filled here, and a configurable <name> path segment is compared
      // as plain text; DeepLinkDispatch 5 first replaces such segments from the replacement map
      // handed to the delegate.
      if (segment.startsWith("{") && segment.endsWith("}")) {
        parameters.put(segment.substring(1, segment.length() - 1), have.get(i));
      } else if (!segment.equals(have.get(i))) {
        return false;
      }
    }
    return true;
  }

  private static boolean eq(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  private static Object invoke(DeepLinkEntry entry, Context context, Bundle extras) throws ReflectiveOperationException {
    Class<?> owner = entry.getActivityClass();
    try {
      Method method = owner.getMethod(entry.getMethod(), Context.class);
      return method.invoke(null, context);
    } catch (NoSuchMethodException e) {
      Method method = owner.getMethod(entry.getMethod(), Context.class, Bundle.class);
      return method.invoke(null, context, extras);
    }
  }

  private static void start(Activity activity, Intent sourceIntent, Intent intent, Bundle extras) {
    if (intent.getAction() == null) {
      intent.setAction(sourceIntent.getAction());
    }
    if (intent.getData() == null) {
      intent.setData(sourceIntent.getData());
    }
    intent.putExtras(extras);
    activity.startActivity(intent);
  }

  private static DeepLinkResult result(Context context, boolean successful, Uri uri, String template, String error) {
    Intent intent = new Intent(DeepLinkHandler.ACTION);
    intent.putExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, successful);
    intent.putExtra(DeepLinkHandler.EXTRA_URI, uri == null ? "" : uri.toString());
    intent.putExtra(DeepLinkHandler.EXTRA_URI_TEMPLATE, template == null ? "" : template);
    if (!successful) {
      intent.putExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE, error);
    }
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    return new DeepLinkResult(successful, uri == null ? null : uri.toString(), error);
  }
}
