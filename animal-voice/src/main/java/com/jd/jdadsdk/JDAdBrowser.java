/*
 * Opens an ad link either as an in-app web page or by handing it to an external app through a
 * custom-scheme URL. launch packs the URL and display mode into an Intent; onCreate reads them,
 * shows either the browser or the loading view, and setupViews wires buttons, WebView clients and
 * the first load. In mode 1, a URL with a tracking host fragment loads in the WebView, and
 * non-tracking targets are turned by buildOpenAppUrl into an app URL given to JUtil.startApp. The
 * title field is shared by the Intent, page callbacks and saved state.
 */
package com.jd.jdadsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.ui.LoadingView;
import com.jd.util.JUtil;

import org.json.JSONObject;

/**
 * 浏览器组件
 */

public class JDAdBrowser extends Activity {

	/**
	 * Set from the Intent in onCreate; the retry button and both first-load paths in setupViews
	 * use it.
	 */
	private String url;
	/**
	 * Seeded from URL_TITLE, then replaced by each page's title and set back to null once shown.
	 */
	private String title;
	
	/**
	 * 1 打开应用
	 * 4 普通网页
	 */
	int displayMode = 4;
	
	private BrowserView browserView;
	private LoadingView loadingView;
	
	private LinearLayout contentLayout;  
	private Button closeButton;  
    private LinearLayout errorLayout;  
    private Button retryButton;
    
    WebView webView;
	TextView titleView;
	private ImageView forwardButton, backButton, homeButton, refreshButton,
			favoriteButton, unfavoriteButton;

	/**
	 * Returns silently on a null context. No URL_TITLE extra is sent, so activities started here
	 * begin with a null title; property becomes displayMode.
	 */
	public static void launch(Context context, String url, int property) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent();
		if (!(context instanceof Activity)) {// 如果不是activity ，要加入这个标志
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("URL_EXTRA", url);
		intent.putExtra("property", property);
		intent.setClass(context, JDAdBrowser.class);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		url = intent.getStringExtra("URL_EXTRA");
		title= intent.getStringExtra("URL_TITLE");
		displayMode = intent.getIntExtra("property", 4);
		// An empty or missing URL finishes the activity before any view is built.
		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}
		
		// Both views are built in every mode because setupViews takes buttons and layouts from
		// each; only one becomes the content view.
		browserView = new BrowserView(this);
		loadingView = new LoadingView(this);
		
		if(displayMode == 1){
			setContentView(loadingView);
		}else{
			setContentView(browserView);
		}
		
		setupViews();
	}
	
	/**
	 * Swaps the loading view's content and error layouts; INVISIBLE keeps the hidden one's space
	 * in the layout.
	 */
	private void toggleLoading(boolean success) { 
        if (success) {  
            contentLayout.setVisibility(View.VISIBLE);  
            errorLayout.setVisibility(View.INVISIBLE);  
        } else {  
            contentLayout.setVisibility(View.INVISIBLE);  
            errorLayout.setVisibility(View.VISIBLE);  
        }  
    } 
	
	@SuppressWarnings("deprecation")
	private void setupViews() {
			CookieManager cookieManager = CookieManager.getInstance();
			// Cookies must be accepted so cookies set by loaded pages can be read later by
			// buildOpenAppUrl.
			cookieManager.setAcceptCookie(true);
			
			webView = browserView.getWebView();
			
//--------------加载动画------------------//
			closeButton = loadingView.getCloseButton();
			contentLayout = loadingView.getContentLayout();
			errorLayout = loadingView.getErrorLayout();
			retryButton = loadingView.getRetryButton();
			
			closeButton.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			retryButton.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					// Retry always reloads the original url, not the page that failed.
					webView.loadUrl(url);
				}
			});
		//-------------------------------//
			titleView = browserView.getTitleView();
			if(!TextUtils.isEmpty(title)){
				titleView.setText(title);
			}
			// js 交互
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebChromeClient(new WebChromeClient() {

			});
	
			// 拦截点击链接
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) { 
					// Only mode 1 switches to the error layout; in other modes the WebView's own
					// error page stays.
					if(displayMode == 1){
						toggleLoading(false); 
					}
				}
				// Returning true tells the WebView this load was handled here (view.loadUrl below
				// starts it); false lets it continue with the tracking URL itself. In mode 1 a
				// landing page also launches the app URL and shows the loading content after 1000
				// ms.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					
					int mode = 1;
					// Any URL without one of these five tracking host fragments is treated as a
					// landing page (mode 2). A landing page is loaded explicitly here; a tracking
					// host is left to the WebView to load, so its redirects go on.
					if (!url.contains("ccc.x.jd.com") && !url.contains("ccc-x.jd.com") && !url.contains("union.click.jd.com") && !url.contains("union-click.jd.com") && !url.contains("x.jd.com/sia")) {
						mode = 2;
					}
					
					if(displayMode == 1){
						if(mode ==2){
							String openurl = buildOpenAppUrl(url,CookieManager.getInstance() );
							new Handler().postDelayed(new Runnable(){
							    @Override
							    public void run() {
							    	toggleLoading(true); 
							    }
							}, 1000);
							JUtil.startApp(JDAdBrowser.this, openurl);
						}else{
							browserView.getContentLayout().setVisibility(View.VISIBLE);
						}
					}
					
					if( mode ==2){
						view.loadUrl(url);
						title = webView.getTitle();
						if(!TextUtils.isEmpty(title)){
							titleView.setText(title);
						}
						title = null;
						updateNavButtons();
					}
					return mode == 2;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					title = webView.getTitle();
					if(!TextUtils.isEmpty(title)){
						titleView.setText(title);
					}
					title = null;
					updateNavButtons();
				}
			});
	
			backButton = browserView.getBackButton();
			homeButton = browserView.getHomeButton();
			backButton.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View arg0) {
					// Back walks WebView history first and closes the activity only when there is
					// none.
					if (webView.canGoBack()) {
						webView.goBack();
						updateNavButtons();
					} else {
						finish();
					}
				}
	
			});
			forwardButton = browserView.getForwardButton();
			refreshButton = browserView.getRefreshButton();
			forwardButton.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View v) {
					webView.goForward();
					updateNavButtons();
				}
			});
			
			favoriteButton = browserView.getFavoriteButton();
			unfavoriteButton = browserView.getUnfavoriteButton();
			favoriteButton.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View arg0) {
				}
			});
	
			// This local closeButton is the browser bar's close icon and shadows the field taken
			// from the loading view.
			ImageView closeButton = browserView.getCloseButton();
			closeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
	
			});
			// Mode 1 repeats the tracking-host test: a tracking URL is loaded so its redirects
			// reach shouldOverrideUrlLoading, and any other URL goes straight to the app through
			// buildOpenAppUrl.
			if(displayMode == 1){
				
				if(TextUtils.isEmpty(url) || url.contains("ccc.x.jd.com") || url.contains("ccc-x.jd.com") || url.contains("union.click.jd.com") || url.contains("union-click.jd.com") || url.contains("x.jd.com/sia")){
					
					browserView.getContentLayout().setVisibility(View.VISIBLE);
					
					this.loadUrl(url);
					updateNavButtons();
				}else{
					String openurl = buildOpenAppUrl(url,cookieManager );
					new Handler().postDelayed(new Runnable(){
					    @Override
					    public void run() {
					    	toggleLoading(true); 
					    }
					}, 1000);
					JUtil.startApp(this, openurl);
				}
			}else{
				loadUrl(url);
				updateNavButtons();
			}
	}
	
	/**
	 * Forward and refresh share a slot: refresh shows only without forward history. Back and home
	 * share another, home showing only without back history.
	 */
	final void updateNavButtons() {
		forwardButton.setVisibility(webView.canGoForward() ? View.VISIBLE
				: View.INVISIBLE);
		forwardButton.setEnabled(webView.canGoForward());
		refreshButton.setVisibility(webView.canGoForward() ? View.INVISIBLE
				: View.VISIBLE);
		backButton.setVisibility(webView.canGoBack() ? View.VISIBLE
				: View.INVISIBLE);
		backButton.setEnabled(webView.canGoBack());
		homeButton.setVisibility(webView.canGoBack() ? View.INVISIBLE
				: View.VISIBLE);
	}

	/**
	 * Favorite and unfavorite are shown alternately; loadUrl passes false, so unfavorite is the
	 * one shown after each explicit load.
	 */
	final void updateActionButtons(boolean isFavorite) {
		favoriteButton.setVisibility(isFavorite?View.VISIBLE:View.INVISIBLE);
		favoriteButton.setEnabled(isFavorite);
		unfavoriteButton.setVisibility(isFavorite?View.INVISIBLE:View.VISIBLE);
	}

	private void loadUrl(String url) {
		webView.loadUrl(url);
		updateActionButtons(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same keys as the Intent extras that onCreate reads.
		outState.putString("URL_EXTRA", url);
		outState.putString("URL_TITLE", title);
	}

	// 打开应用
	final String buildOpenAppUrl(String url, CookieManager cookieManager) {
		// Collects chosen cookie values into a JSON object, tags url with ksource and kvalue,
		// wraps both in a jump JSON string, then encodes it and prefixes the app scheme.
		String wifiSource = "";
		String wifiValue = "";
		String cookie = cookieManager.getCookie("jd.com");
		JSONObject jo = new JSONObject();
		if (!TextUtils.isEmpty(cookie)) {
			try {
				String[] splits = cookie.split(";");
				if (splits != null && splits.length > 0) {
					for (String split : splits) {
						// Each "name=value" pair is split on '=' and the second piece kept; names
						// match by contains, so a leading space after ';' does not matter.
						String[] split2 = split.split("=");
						if (split2 != null && split2.length > 1) {
							// Checks run in order and the first match wins; CCC_Q is stored under
							// jdv and CCC_SE under SE.
							if (split2[0].contains("jda")) {
								jo.put("jda", split2[1]);
							} else if (split2[0].contains("CCC_Q")) {
								jo.put("jdv", split2[1]);
							} else if (split2[0].contains("mt_xid")) {
								jo.put("mt_xid", split2[1]);
							} else if (split2[0].contains("unpl")) {
								jo.put("unpl", split2[1]);
							} else if (split2[0].contains("CCC_SE")) {
								// Only the SE value is decoded, and it is also kept as a raw JSON
								// fragment added beside m_param.
								split2[1] = JUtil.decodeValue(split2[1]);
								jo.put("SE", split2[1]);
								wifiValue = "\"SE\":\"" + split2[1] + "\"";
							}

						}
					}
				}
			} catch (Exception e) {
				// A parse failure is only logged; keys put before it stay in jo.
				e.printStackTrace();
			}
		}
		
		String ksource = "app_union";
		String kvalue = getPackageName();
		// Appends with '&' to a URL that already carries a query string, else starts one with '?'.
		url += (url.contains("?") ? "&" : "?") + "ksource=" + ksource + "&kvalue=" + kvalue;
		// The package name fills both sourcevalue and packagename.
		String str = "\"sourcetype\":\""+ksource+"\",\"sourcevalue\":\""+kvalue+"\",\"packagename\":\""+getPackageName()+"\"";
		
			// The two branches differ only in whether the SE fragment sits before the source
			// fields.
			if (!TextUtils.isEmpty(wifiValue)) {
				wifiSource = "{\"category\":\"jump\",\"des\":\"getCoupon\",\"action\":\"to\",\"url\":\"" + url + "\",\"m_param\":" + jo.toString() + ","
						+ wifiValue + ","+str+"}";
			} else {
				wifiSource = "{\"category\":\"jump\",\"des\":\"getCoupon\",\"action\":\"to\",\"url\":\"" + url + "\",\"m_param\":" + jo.toString()
						+ ","+str+"}";
			}
			// The whole JSON string is encoded once before being appended as the params query
			// value.
			wifiSource = JUtil.encodeParams(wifiSource);
			wifiSource = "openapp.jdmobile://virtual?params=" + wifiSource;
			return wifiSource;
		
	}
}
