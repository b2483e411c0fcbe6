/*
 * Shows the company's mobile web page in a WebView, with a bar of five buttons: return home, back,
 * forward, reload, and more. onCreate first builds the Handler that shows or hides the progress
 * bar and attaches the touch listener. It then runs init, onCallBack, setListener and initWeb
 * before loading the URL, because each step uses views or the url set by the step before. The
 * touch listener is attached only once a page reaches 100%; after that a long vertical drag slides
 * the button bar in, and GrobalVar.isWeb records whether it is showing. The first and fifth
 * buttons hide the bar again and send delayed messages to HostActivity.handler, which restore the
 * host's navigation and switch the host's content to another screen.
 */
package com.evvovio.gnwca.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evvovio.gnwca.bean.CompanyInfo;
import com.evvovio.gnwca.bean.ThemeInfo;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.GrobalVar;
import com.evvovio.gnwcczwl.R;

/**
 * 
 * 导购页面
 * 
 */
public class FloorActivity extends Activity implements View.OnTouchListener,
		View.OnClickListener {
	/**
	 * The host_group2 layout that holds the five buttons. It gets the theme color, is slid in and
	 * out, and is set to GONE.
	 */
	LinearLayout webBar;

	private WebView contactWeb;
	private ProgressBar progressBar;
	private Handler handlerPro;
	ThemeInfo theme;
	private String url;
	/**
	 * Y of the last ACTION_DOWN, which onTouch subtracts from later ACTION_MOVE positions to
	 * measure how far the finger has dragged.
	 */
	private float startY;

	/**
	 * Both arrays are indexed alike: index i in tabTexts labels the layout at index i in
	 * webLayouts, and showSelect depends on that pairing.
	 */
	private TextView[] tabTexts = new TextView[5];
	private LinearLayout[] webLayouts = new LinearLayout[5];

	// 变量初始化
	private void init() {
		webBar = (LinearLayout) findViewById(R.id.host_group2);

		webLayouts[0] = (LinearLayout) findViewById(R.id.web_lay1);
		webLayouts[1] = (LinearLayout) findViewById(R.id.web_lay2);
		webLayouts[2] = (LinearLayout) findViewById(R.id.web_lay3);
		webLayouts[3] = (LinearLayout) findViewById(R.id.web_lay4);
		webLayouts[4] = (LinearLayout) findViewById(R.id.web_lay5);

		tabTexts[0] = (TextView) findViewById(R.id.web_tv1);
		tabTexts[1] = (TextView) findViewById(R.id.web_tv2);
		tabTexts[2] = (TextView) findViewById(R.id.web_tv3);
		tabTexts[3] = (TextView) findViewById(R.id.web_tv4);
		tabTexts[4] = (TextView) findViewById(R.id.web_tv5);
	}

	// 设置回调数据
	private void onCallBack() {
		theme = BaseApplication.getInstance().getAppTheme();
		// With no theme at all the bar keeps its layout background; with a theme but a null or
		// empty color it falls back to GrobalVar.titleColor.
		if (null != theme) {
			if (null != theme.getTitlebgcolor()
					&& !theme.getTitlebgcolor().equals(""))// 背景色
				webBar.setBackgroundColor(
						Color.parseColor(theme.getTitlebgcolor()));
			else
				webBar.setBackgroundColor(
						Color.parseColor(GrobalVar.titleColor));
		}
		CompanyInfo companyInfo = BaseApplication.getInstance().getAppCInfo();
		// If there is no company info or no wap URL, url stays null and onCreate still passes it
		// to loadurl.
		if (null != companyInfo && null != companyInfo.getWapurl()) {
			url = companyInfo.getWapurl();
		}
	}

	private void setListener() {
		webLayouts[0].setOnClickListener(this);
		webLayouts[1].setOnClickListener(this);
		webLayouts[2].setOnClickListener(this);
		webLayouts[3].setOnClickListener(this);
		webLayouts[4].setOnClickListener(this);
	}

	void display() {
		// The Y offset starts one full own height below and ends at 0, so the bar slides up into
		// place over 500 ms.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		webBar.setAnimation(animation);
	}

	void hide() {
		// This is the reverse of display: the bar slides from its place down by its own height.
		// onClick calls it right after setting the bar to GONE.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		animation.setDuration(500);
		webBar.setAnimation(animation);
	}

	// 初始化webview
	public void initWeb() {
		contactWeb = (WebView) findViewById(R.id.contactus_web);
		contactWeb.getSettings().setJavaScriptEnabled(true);
		contactWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// Every link the page follows is routed through loadurl, so the progress bar reappears for
		// it; returning true tells the WebView the app has handled the load itself.
		contactWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				loadurl(view, url);
				return true;
			}
		});
		contactWeb.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Activity和Webview根据加载程度决定进度条的进度大小
				// 当加载到100%的时候 进度条自动消失
				if (progress == 100) {
					handlerPro.sendEmptyMessage(1);
					handlerPro.sendEmptyMessage(2);
				}
				super.onProgressChanged(view, progress);
			}
		});
	}

	public void loadurl(final WebView view, final String url) {
		// Message 0 shows the progress bar before the load starts; only onProgressChanged reaching
		// 100 hides it again.
		handlerPro.sendEmptyMessage(0);
		view.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.web_lay1:
			showSelect(0);
			// Message 2 after 300 ms shows the host's navigation with tab 0 selected. Message 4
			// after 500 ms replaces the host's content with HomePageActivity, which removes this
			// screen.
			HostActivity.handler.sendEmptyMessageDelayed(2, 300);
			webBar.setVisibility(View.GONE);
			hide();
			GrobalVar.isWeb = false;
			HostActivity.handler.sendEmptyMessageDelayed(4, 500);
			break;
		case R.id.web_lay2:
			// Back and forward highlight only when there is history to move through; otherwise the
			// tap does nothing and the previous highlight stays.
			if (contactWeb.canGoBack()) {
				showSelect(1);
				contactWeb.goBack(); // goBack()表示返回WebView的上一页面
			}
			break;
		case R.id.web_lay3:
			if (contactWeb.canGoForward()) {
				showSelect(2);
				contactWeb.goForward();// 前进
			}
			break;
		case R.id.web_lay4:
			showSelect(3);
			contactWeb.reload();// 刷新
			break;
		case R.id.web_lay5:
			showSelect(4);
			// This follows the same path as the first button, but message 3 selects host tab 4 and
			// message 5 opens MoreInfoActivity.
			HostActivity.handler.sendEmptyMessageDelayed(3, 300);
			webBar.setVisibility(View.GONE);
			hide();
			GrobalVar.isWeb = false;
			HostActivity.handler.sendEmptyMessageDelayed(5, 500);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_floor);

		progressBar = (ProgressBar) findViewById(R.id.contactus_progress);
		handlerPro = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (!Thread.currentThread().isInterrupted()) {
					switch (msg.what) {
					case 0:
						progressBar.setVisibility(View.VISIBLE);
						break;
					case 1:
						progressBar.setVisibility(View.GONE);
						break;
					case 2:
						// Every full load sets the same listener again, which simply replaces the
						// earlier one.
						contactWeb.setOnTouchListener(FloorActivity.this);
						break;
					}
				}
				super.handleMessage(msg);
			}
		};

		init();
		onCallBack();
		setListener();
		initWeb();
		loadurl(contactWeb, url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through WebView history. Only at the start of history does the shared
		// two-press exit apply: with PressBack_num at 0 the first press shows a toast and sets it
		// to 1, and the next press resets it to 0 and finishes.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && contactWeb.canGoBack()) {
			contactWeb.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (GrobalVar.PressBack_num != 1) {
				Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT)
						.show();
				GrobalVar.PressBack_num++;
			} else {
				GrobalVar.PressBack_num = 0;
				GrobalVar.isWeb = false;
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Drags count only while the button bar is hidden; once isWeb is true, further moves are
		// ignored until a button hides the bar.
		if (!GrobalVar.isWeb) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float currY = event.getY();
				// For example, a down at y=400 and a move to y=520 gives 120, which is above 100
				// and opens the bar. A move to y=450 gives 50 and does nothing. Upward drags count
				// too.
				if (currY - startY > 100 || currY - startY < -100) {
					webBar.setVisibility(View.VISIBLE);
					showSelect(0);
					display();
					// Message 1 after 250 ms hides the host's navigation, so this bar takes its
					// place.
					HostActivity.handler.sendEmptyMessageDelayed(1, 250);
					GrobalVar.isWeb = true;
				}
				break;
			}

		}
		// Returning false lets the WebView still receive the touch, so the page scrolls as usual.
		return false;
	}

	/**
	 * The selected button's background gets alpha 50 of 255 and the others get 0, so each layout
	 * needs a background drawable. Label colors come from GrobalVar.selectColor and unselectColor.
	 */
	void showSelect(int select) {
		for (int i = 0; i < 5; i++) {
			if (i == select) {
				webLayouts[i].getBackground().setAlpha(50);
			} else
				webLayouts[i].getBackground().setAlpha(0);
		}

		for (int i = 0; i < 5; i++) {
			if (i == select)
				tabTexts[i].setTextColor(Color.parseColor(
						GrobalVar.selectColor));
			else
				tabTexts[i].setTextColor(Color.parseColor(
						GrobalVar.unselectColor));
		}
	}
}
