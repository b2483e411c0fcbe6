/*
 * Acts as the main screen, an ActivityGroup that runs one child activity at a time in middleView
 * above a five-tab bottom bar. A tab tap starts the matching child through the
 * LocalActivityManager and puts its window's decor view into middleView. GrobalVar.navigation_bar
 * holds the current tab, so tapping the active tab does nothing. The static handler lets children
 * such as FloorActivity hide or show the bar and switch screens by message number. Back presses
 * are passed to whichever child is current.
 */
package com.evvovio.gnwca.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.gnwca.bean.ThemeInfo;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.GrobalVar;
import com.evvovio.gnwcczwl.R;

/**
 * 
 * 主界面
 * 
 */
public class HostActivity extends ActivityGroup implements View.OnClickListener {
    /**
     * Static, and emptied and refilled by every switchActivity call, so it holds at most the one
     * child view added last.
     */
    public  static FrameLayout middleView;
    private  LinearLayout navigationView;
    private LinearLayout[] navigation=new LinearLayout[5];
    private  TextView[] navTexts=new TextView[5];
    private ImageView[] navImages=new ImageView[5];
    private ImageLoader imageLoader;
    /**
     * Read again by showSelect on every tab change for the label colors.
     */
    ThemeInfo theme;

    private void init() {
        middleView=(FrameLayout) findViewById(R.id.host_content);
        navigationView=(LinearLayout) findViewById(R.id.host_group1);

        navigation[0]= (LinearLayout) findViewById(R.id.navigation_lay1);
        navigation[1]= (LinearLayout) findViewById(R.id.navigation_lay2);
        navigation[2]= (LinearLayout) findViewById(R.id.navigation_lay3);
        navigation[3]= (LinearLayout) findViewById(R.id.navigation_lay4);
        navigation[4]= (LinearLayout) findViewById(R.id.navigation_lay5);

        navImages[0]=(ImageView) findViewById(R.id.navigation_img1);
        navImages[1]=(ImageView) findViewById(R.id.navigation_img2);
        navImages[2]=(ImageView) findViewById(R.id.navigation_img3);
        navImages[3]=(ImageView) findViewById(R.id.navigation_img4);
        navImages[4]=(ImageView) findViewById(R.id.navigation_img5);

        navTexts[0]=(TextView) findViewById(R.id.navigation_tv1);
        navTexts[1]=(TextView) findViewById(R.id.navigation_tv2);
        navTexts[2]=(TextView) findViewById(R.id.navigation_tv3);
        navTexts[3]=(TextView) findViewById(R.id.navigation_tv4);
        navTexts[4]=(TextView) findViewById(R.id.navigation_tv5);

        imageLoader = BaseApplication.getInstance().getImageLoader(this);
    }
    private void setListener() {
    navigation[0].setOnClickListener(this);
    navigation[1].setOnClickListener(this);
    navigation[2].setOnClickListener(this);
    navigation[3].setOnClickListener(this);
    navigation[4].setOnClickListener(this);
}

    private void setTheme(){
        theme= BaseApplication.getInstance().getAppTheme();
        if(null!=theme){
            // A null or empty color falls back to GrobalVar.titleColor.
            if(null!=theme.getTitlebgcolor()&&!theme.getTitlebgcolor().equals(""))  //背景色
                navigationView.setBackgroundColor(Color.parseColor(theme.getTitlebgcolor()));
            else
                navigationView.setBackgroundColor(Color.parseColor(GrobalVar.titleColor));

            // Tab icons come from cached image URLs under the keys "one" to "five", in tab order.
            setViewImg(navImages[0],"one");
            setViewImg(navImages[1],"two");
            setViewImg(navImages[2],"three");
            setViewImg(navImages[3],"four");
            setViewImg(navImages[4],"five");
        }
        // Tab 0 is selected even when there is no theme, which also sets GrobalVar.navigation_bar
        // to 0.
        showSelect(0);
    }
    
    private void setViewImg(ImageView imageView,String img){
    	String url=BaseApplication.getInstance().getCacheImgs().get(img);
    	// A missing or empty URL leaves the icon from the layout.
    	if(null!=url&&!"".equals(url)){
    		imageLoader.displayImage(url, imageView, BaseApplication.defaultOptions);
    	}
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.navigation_lay1:
                // Each case skips work when its tab is already current, so a repeat tap does not
                // restart the child.
                if(GrobalVar.navigation_bar!=0){
                    showSelect(0);
                    switchActivity("HomePageActivity",new Intent(this,HomePageActivity.class));
                }
                break;
            case R.id.navigation_lay2:
                if(GrobalVar.navigation_bar!=1){
                    showSelect(1);
                    switchActivity("FloorActivity",new Intent(this,FloorActivity.class));
                }
                break;
            case R.id.navigation_lay3:
                if(GrobalVar.navigation_bar!=2){
                    showSelect(2);
                    switchActivity("ContactUsActivity",new Intent(this,ContactUsActivity.class));
                }
                break;
            case R.id.navigation_lay4:
                if(GrobalVar.navigation_bar!=3){
                    showSelect(3);
                    switchActivity("Map",new Intent(this,Map.class));
                }
                break;
            case R.id.navigation_lay5:
                if(GrobalVar.navigation_bar!=4){
                    showSelect(4);
                    switchActivity("MoreInfoActivity",new Intent(this,MoreInfoActivity.class));
                }
                break;
        }
    }

    /**
     * Message codes: 1 hides the bar; 2 shows it with tab 0; 3 shows it with tab 4; 4 switches to
     * HomePageActivity; 5 switches to MoreInfoActivity. It is null until onCreate assigns it.
     */
    public static Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        
        init();
        setTheme();
        setListener();

        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        navigationView.setVisibility(View.GONE);
                        break;
                    case 2:
                        navigationView.setVisibility(View.VISIBLE);
                        showSelect(0);
                        break;
                    case 3:
                        navigationView.setVisibility(View.VISIBLE);
                        showSelect(4);
                        break;
                    // The switch itself does not select a tab; FloorActivity sends message 2 or 3
                    // earlier so the right tab is already highlighted.
                    case 4:
                        switchActivity("HomePageActivity",new Intent(HostActivity.this, HomePageActivity.class));
                        break;

                    case 5:
                        switchActivity("MoreInfoActivity",new Intent(HostActivity.this, MoreInfoActivity.class));
                        break;
                }
                super.handleMessage(msg);
            }
        };
       // The first child is always the home screen; setTheme has already selected tab 0 to match.
       switchActivity("HomePageActivity",new Intent(this,HomePageActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // The current child is the one started last. FloorActivity, for example, uses back to
            // go back in its WebView, and its return value is passed on unchanged.
            return getLocalActivityManager().getCurrentActivity().onKeyDown(keyCode,event);
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * GrobalVar.navigation_bar changes only when select is between 0 and 4. Label colors change
     * only when the theme has both a non-empty selected color and a non-empty unselected color.
     */
    void showSelect(int select){
        for(int i=0;i<5;i++) {
            if(i==select){
                navigation[i].getBackground().setAlpha(50);
                GrobalVar.navigation_bar=select;
            }
            else
                navigation[i].getBackground().setAlpha(0);
        }
     
        if(null!=theme&&null!=theme.getUnselmenucolor()&&null!=theme.getSelmenucolor()&&!theme.getUnselmenucolor().equals("")&&!theme.getSelmenucolor().equals("")){//字体色
            for(int i=0;i<5;i++)
                if(i==select)
                    navTexts[i].setTextColor(Color.parseColor(theme.getSelmenucolor()));
                else
                    navTexts[i].setTextColor(Color.parseColor(theme.getUnselmenucolor()));
        }
    }

    public void switchActivity(String id,Intent intent){
        // Removing the old child view first keeps only one screen in the content area.
        middleView.removeAllViews();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id names the child inside the LocalActivityManager, and the returned Window supplies
        // the view to embed.
        Window window=getLocalActivityManager().startActivity(id,intent);
        View view=window.getDecorView();
        // The child's decor view is sized to fill middleView completely.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        middleView.addView(view);
    }
}
