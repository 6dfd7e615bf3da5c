/*
 * Hosts the website in a WebView as the app's main screen. onCreate hides the action bar, requests
 * notification permission on Android 13 and later, and then initApp sets up the WebView and
 * chooses the first page: the deep link, otherwise the notification URL, otherwise MAIN_APP_URL. A
 * link on the site's host is loaded inside the WebView and pushed onto pilhaUrls; other links open
 * externally. Back pops that stack and reloads the previous entry. Each load goes through
 * buildUtmOnUrlPath, and a wait dialog is shown on page starts and closed on finish or after site
 * resources load.
 */
package com.va.mundodocaminhao;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.va.mundodocaminhao.components.ObservableWebView;
import com.va.mundodocaminhao.components.WaitDialog;

import java.util.Objects;
import java.util.Stack;

import org.apache.commons.lang3.StringUtils;

public class PrincipalActivity extends AppCompatActivity {
	private static final String MAIN_APP_URL = "https://www.vitrine-digital.example";

	/**
	 * Its bottom entry is MAIN_APP_URL; entries are stored without the via parameter, which is
	 * added only when a page is loaded.
	 */
	private Stack<String> pilhaUrls;
	private ObservableWebView webView;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_principal);
		// requireNonNull throws if the theme supplies no action bar.
		Objects.requireNonNull(getSupportActionBar()).hide();

		// The POST_NOTIFICATIONS runtime permission exists only from API 33 (TIRAMISU).
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			checkNotificationPermission();
		}

		initApp();
	}

	private void initApp () {
		// INIT STACK
		pilhaUrls = new Stack<>();

		webView = findViewById(R.id.webView);
		final WebSettings webSettings = webView.getSettings();

		// DOM STORAGE / DATABASE
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		// Do not allow file system or content provider access from the WebView.
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowContentAccess(false);

		webSettings.setLoadWithOverviewMode(true);

		// Default cache
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setSaveFormData(true);
		webSettings.setSavePassword(true);

		// Enable JS
		webSettings.setJavaScriptEnabled(true);

		// Remove scroll bar
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// CHROME CLIENT
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert (WebView view, String url, String message, final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});

		// WEBVIEW CLIENT
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onFormResubmission (WebView view, Message dontResend, Message resend) {
				super.onFormResubmission(view, dontResend, resend);
			}

			// Returning true cancels the WebView's own navigation for every link, so each page is
			// either sent out or reloaded by hand with via=app and recorded on the stack.
			@Override
			public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
				String url = request.getUrl().toString();

				// LINK FORA DO SITE ABRE NO NAVEGADOR
				if (!isAppUrl(url)) {
					openExternalLink(url);
				} else {
					// CORRIGE ACESSO AO SITE COM http
					if (url.startsWith("http://")) {
						url = url.replaceFirst("http:", "https:");
					}

					// LOAD NEW URL
					view.loadUrl(buildUtmOnUrlPath(url));

					// ADD TO STACK
					pilhaUrls.addElement(url);
				}
				return true;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				// Each matching resource posts another close 2 s later, so the dialog closes some
				// time after site resources stop arriving even without onPageFinished.
				if (Objects.nonNull(url) && url.contains("vitrine-digital.example")) {
					(new Handler()).postDelayed(WaitDialog::closeWaitDialog, 2000);
				}
			}

			@Override
			public void onPageStarted (WebView view, String url, Bitmap favicon) {
				// A start whose URL equals MAIN_APP_URL shows no dialog here; any other site URL
				// does.
				if (!MAIN_APP_URL.equalsIgnoreCase(url)) {
					if (Objects.nonNull(url) && url.contains("vitrine-digital.example")) {
						WaitDialog.showWaitDialog(PrincipalActivity.this, "Aguarde...");
					}
				}
			}

			@Override
			public void onPageCommitVisible (WebView view, String url) {}

			@Override
			public void onPageFinished (WebView view, String url) {
				WaitDialog.closeWaitDialog();
			}
		});

		// default url
		pilhaUrls.addElement(MAIN_APP_URL);
		String urlUniversal = getIntent().getStringExtra("urlUniversal");
		String urlNotification = getIntent().getStringExtra("url");

        // LOAD URL FROM UNIVERSAL LINK
        if (StringUtils.isNotBlank(urlUniversal) && isAppUrl(urlUniversal)) {
            pilhaUrls.addElement(urlUniversal);
            // load webview
            webView.loadUrl(buildUtmOnUrlPath(urlUniversal));
		}
        // LOAD URL FROM NOTIFICATION
        else if (StringUtils.isNotBlank(urlNotification) && isAppUrl(urlNotification)) {
            pilhaUrls.addElement(urlNotification);
            // load webview
            webView.loadUrl(buildUtmOnUrlPath(urlNotification));
		}
        // DEFAULT URL
		else {
			// Only this branch shows the wait dialog itself; the other loads rely on
			// onPageStarted.
			webView.loadUrl(buildUtmOnUrlPath(MAIN_APP_URL));
			// show loading
			WaitDialog.showWaitDialog(this, "Aguarde...");
		}
	}

	// pop last page on webview
	@Override
	public void onBackPressed () {
		try {
			// CHECK FOR MORE LINKS
			if (pilhaUrls.size() <= 1) {
				return;
			}

			// remove o link atual da fila
			pilhaUrls.pop();

			// pega o link anterior
			String url = pilhaUrls.peek();

			// load webview
			webView.loadUrl(buildUtmOnUrlPath(url));
			WaitDialog.showWaitDialog(this, "Aguarde...");


		} catch (Exception ex) {
			Log.e(PrincipalActivity.class.getName(), "Erro onBackPressed", ex);
		}
	}

	/**
	 * Abre link externo no browser do device.
	 * @param url link externo; sem app que o abra, nada acontece
	 */
	private void openExternalLink(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Log.e(PrincipalActivity.class.getName(), "Erro openExternalLink", ex);
		}
	}

	/**
	 * Verifica se o app tem permissão para enviar notificações no device.
	 */
	private void checkNotificationPermission() {
		if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
			// Solicite a permissão.
			requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1);
		}
	}

	private static boolean isAppUrl(String url) {
		Uri uri = Uri.parse(url.trim());
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (scheme == null || host == null) {
			return false;
		}
		if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
			return false;
		}
		host = host.toLowerCase();
		return host.equals("vitrine-digital.example") || host.endsWith(".vitrine-digital.example");
	}

	private String buildUtmOnUrlPath(String url) {
		if (url.toLowerCase().contains("vitrine-digital.example") && !url.contains("via=app")) {
			Uri uri = Uri.parse(url);
			Uri newUri = uri.buildUpon()
					.appendQueryParameter("via", "app")
					.build();
			return newUri.toString();
		}
		return url;
	}
}
