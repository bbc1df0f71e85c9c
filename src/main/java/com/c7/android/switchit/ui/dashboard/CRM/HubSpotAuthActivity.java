/*
 * Runs HubSpot's OAuth authorize page in a WebView and returns the authorization code to the
 * caller. onCreate sets up the WebView client, then loads the authorize URL built from the client
 * id, scope and redirect address. When the page tries to navigate to the redirect address with a
 * code, the client takes the code from the query, sets RESULT_OK with it and finishes. Pressing
 * back asks for confirmation; if confirmed, the activity finishes with RESULT_CANCELED and no
 * data.
 */
package com.c7.android.switchit.ui.dashboard.CRM;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.c7.android.switchit.R;

public class HubSpotAuthActivity extends AppCompatActivity {

  private ProgressBar pbWebLoader;
  private WebView paymentWebView;
  private static final String CLIENT_ID = "YOUR_HUBSPOT_CLIENT_ID";
  private static final String CLIENT_SCOPE = "contacts";
  private static final String REDIRECT_URI = "https://mobile.app.example/hubspot/";
  /**
   * Built once per instance from the three constants. The redirect address here has to match the
   * prefix checked in shouldOverrideUrlLoading, or the code is never caught.
   */
  private String hubSpotUrl = String.format("https://app.hubspot.com/oauth/authorize?client_id=%s&scope=%s&redirect_uri=%s", CLIENT_ID, CLIENT_SCOPE, REDIRECT_URI);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_hub_spot_auth);
    paymentWebView = findViewById(R.id.paymentWebView);
    pbWebLoader = findViewById(R.id.pbWebLoader);
    initWebView();
    paymentWebView.loadUrl(hubSpotUrl);
  }


  private void initWebView() {
    paymentWebView.setWebChromeClient(new WebChromeClient());
    paymentWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // catch the OAuth redirect and hand the authorization code back to the caller
        if(url.contains("https://mobile.app.example/hubspot/?code=")){
          // getQueryParameter returns the decoded code value. Returning true stops the WebView
          // from loading the redirect page itself.
          String code= Uri.parse(url).getQueryParameter("code");
          Intent data=new Intent();
          data.putExtra("code",code);
          setResult(Activity.RESULT_OK,data);
          finish();
          return true;
        }
        // Any other URL loads normally, including HubSpot's own login and consent pages.
        return false;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pbWebLoader != null)
          pbWebLoader.setVisibility(View.GONE);
      }
    });

    // Cached pages, stored SSL choices and history are cleared before the first load, so nothing
    // from an earlier session in this WebView is reused.
    paymentWebView.clearCache(true);
    paymentWebView.clearSslPreferences();
    paymentWebView.clearHistory();

    //to enable the javascript of the webview
    paymentWebView.getSettings().setJavaScriptEnabled(true);
    paymentWebView.setHorizontalScrollBarEnabled(false);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // setCancelable(false) makes the user pick a button. Only "yes" ends the activity, and its
    // RESULT_CANCELED with no Intent makes the fragment turn the switch back off.
    AlertDialog dialog = new AlertDialog.Builder(HubSpotAuthActivity.this)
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
      okButton.setTextColor(ContextCompat.getColor(HubSpotAuthActivity.this, R.color.colorAccent));
      noButton.setTextColor(ContextCompat.getColor(HubSpotAuthActivity.this, R.color.colorAccent));
    });

    dialog.show();
  }
}
