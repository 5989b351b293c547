/*
 * Checks that a string is a non-empty address that parses and whose scheme is http or https.
 */
package cn.jpush.android.helpers;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlHelper {

  /** True for an http or https address that parses. */
  public static boolean isValidUrl(String url)
  {
    if (TextUtils.isEmpty(url))
      return false;
    try
    {
      String protocol = new URL(url).getProtocol();
      return protocol.equals("http") || protocol.equals("https");
    }
    catch (MalformedURLException exception)
    {
      return false;
    }
  }
}
