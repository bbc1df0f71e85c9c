/*
 * Runs the Salesforce OAuth login page in a WebView and returns the access token and instance URL
 * to the caller. onCreate reads the consumer key, OAuth URLs and callback address from string
 * resources, appends the key and callback to the OAuth URL, and loads the result through
 * LoginWebViewClient. When a finished page's URL starts with the callback address and contains no
 * error, the client parses the tokens, sets RESULT_OK with them and finishes. Otherwise the user
 * stays on the page. Back asks for confirmation before finishing with RESULT_CANCELED.
 */
package com.c7.android.switchit.ui.dashboard.CRM;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.c7.android.switchit.R;

public class SalesforceLoginActivity extends AppCompatActivity {

  private ProgressBar pbWebLoader;
  private WebView paymentWebView;
  String consumerKey;
  String oAuthRefreshUrl;
  String client_secret;
  /**
   * onCreate replaces this with the callbackUrl string resource, and that value is the prefix
   * LoginWebViewClient matches against.
   */
  String callbackUrl = "https://mobile.app.example/hubspot/";
  private static final String REDIRECT_URI = "https://mobile.app.example/hubspot/";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_hub_spot_auth);
    paymentWebView = findViewById(R.id.paymentWebView);
    pbWebLoader = findViewById(R.id.pbWebLoader);
    consumerKey = getResources().getString(R.string.consumer_key);
    String oAuthUrl = getResources().getString(R.string.oAuthUrl);
    callbackUrl = getResources().getString(R.string.callbackUrl);
    oAuthRefreshUrl = getResources().getString(R.string.oAuthRefreshUrl);
    client_secret = getResources().getString(R.string.consumer_secret);
    // The consumer key is appended straight onto oAuthUrl with no separator, so the resource must
    // already end with the parameter that takes the key. Only redirect_uri is added here by name.
    String loginUrl = oAuthUrl + consumerKey + "&redirect_uri=" + callbackUrl;
    paymentWebView.setWebViewClient(new LoginWebViewClient(this));
    paymentWebView.getSettings().setJavaScriptEnabled(true);
    Log.d("Login URL", loginUrl);
    paymentWebView.loadUrl(loginUrl);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    AlertDialog dialog = new AlertDialog.Builder(SalesforceLoginActivity.this)
            .setTitle(R.string.warning)
            .setMessage(R.string.hub_spot_error_message)
            .setPositiveButton("yes", (dialog1, which) -> {
              dialog1.dismiss();
              setResult(Activity.RESULT_CANCELED);
              finish();
            })
            .setNegativeButton("No", (dialog12, which) -> dialog12.dismiss()).setCancelable(false).create();

    dialog.setOnShowListener(dialogInterface -> {
      Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
      Button noButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
      okButton.setTextColor(ContextCompat.getColor(SalesforceLoginActivity.this, R.color.colorAccent));
      noButton.setTextColor(ContextCompat.getColor(SalesforceLoginActivity.this, R.color.colorAccent));
    });

    dialog.show();
  }

  private class LoginWebViewClient extends WebViewClient {
    Activity act;

    public LoginWebViewClient(Activity act) {
      this.act = act;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);

      // The loader is hidden as soon as any page starts loading, not when it finishes.
      pbWebLoader.setVisibility(View.GONE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // the callback URL carries the tokens once the user has logged in
      if (url.startsWith(callbackUrl)) {
        if (!url.contains("error")) {
          // Only the access token and instance URL are passed back, and the fragment both stores
          // and sends them.
          OAuthTokens tokens = OAuthUtil.parseToken(url);
          Intent data = new Intent();
          data.putExtra("access_token", tokens.get_access_token());
          data.putExtra("instance_url", tokens.get_instance_url());
          setResult(Activity.RESULT_OK, data);
          finish();
        } else {
          // On an error callback the activity stays open with this toast, so the user has to press
          // back to leave.
          Toast.makeText(act, "Error, could not log in. Access denied", Toast.LENGTH_LONG).show();
        }
      }
    }
  }
}
