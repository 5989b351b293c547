/*
 * Builds the web page view of the push screen. initModule creates a hidden title bar holding the
 * message's url and a WebView that fills the rest of the vertical layout. The other methods pass
 * loading, back navigation, pause, resume and teardown straight to that WebView. initModule must
 * run before any of them, since every other method uses the fields it sets.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.data.WebPushMessage;

/** The push screen's full-screen page: a title bar, hidden until showTitleBar(), over a WebView. */
public class FullScreenView extends LinearLayout {
  private TextView titleBar;
  private WebView webView;

  public FullScreenView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  /**
   * Casts message to WebPushMessage, so a plain PushMessage fails here with ClassCastException.
   */
  public void initModule(Context context, PushMessage message)
  {
    this.titleBar = new TextView(context);
    this.titleBar.setText(((WebPushMessage)message).url);
    this.titleBar.setVisibility(View.GONE);
    addView(this.titleBar);
    this.webView = new WebView(context);
    // keep followed links inside this view, so that back can return through them
    this.webView.setWebViewClient(new WebViewClient());
    addView(this.webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void showTitleBar()
  {
    this.titleBar.setVisibility(View.VISIBLE);
  }

  public void loadUrl(String url)
  {
    this.webView.loadUrl(url);
  }

  public boolean webviewCanGoBack()
  {
    return this.webView.canGoBack();
  }

  public void webviewGoBack()
  {
    this.webView.goBack();
  }

  public void pause()
  {
    this.webView.onPause();
  }

  public void resume()
  {
    this.webView.onResume();
  }

  public void destory()
  {
    // Detaches the WebView from the layout before destroying it.
    removeView(this.webView);
    this.webView.destroy();
  }
}
