/*
 * Push message for a web page; FullScreenView shows its url in the title bar.
 */
package cn.jpush.android.data;

public class WebPushMessage extends PushMessage {
  public int contentType;
  public String url;
  public String localUrl;
  public boolean fullScreen;
}
