/*
 * Sets up the start screen. It stores the screen size in GrobalVar, themes the title bar and sets
 * its text to the company name, and shows the cached images whose keys start with "home" in a
 * GalleryFlow. Tapping an image opens WebActivity with the link URL from the matching row returned
 * by AppInfoDBHelper.getImgsByType. When no such images are cached, it shows the single image
 * cached under "six" instead. Back uses the same two-press exit counter as FloorActivity.
 */
package com.evvovio.gnwca.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.gnwca.animation.GalleryFlow;
import com.evvovio.gnwca.animation.ImageAdapter;
import com.evvovio.gnwca.bean.CompanyInfo;
import com.evvovio.gnwca.bean.ThemeInfo;
import com.evvovio.gnwca.db.AppInfoDBHelper;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.GrobalVar;
import com.evvovio.gnwcczwl.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 广告页面
 * 
 */
@SuppressWarnings("deprecation")
public class HomePageActivity extends Activity{
    /**
     * Image URLs for the gallery, filled by init in cache order; onCreate uses its size to choose
     * between the gallery and the single image.
     */
    List<String> gallerys=new ArrayList<String>();
    LinearLayout homeTitle;
    TextView homeTitle_text;
    ImageView img;
    private ImageLoader imageLoader;
    //变量初始化
    @SuppressWarnings({"deprecation", "unchecked"})
    private void init(){
        //获取屏幕分辨率
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // These GrobalVar fields receive the display size in pixels every time this screen is
        // created.
        GrobalVar.width = displayMetrics.widthPixels;
        GrobalVar.hight = displayMetrics.heightPixels ;

        homeTitle=(LinearLayout) findViewById(R.id.homepage_title);
        homeTitle_text=(TextView) findViewById(R.id.homepage_title_text);
        
        LinkedHashMap<String, String> imgs=BaseApplication.getInstance().getCacheImgs();
        // LinkedHashMap keeps insertion order, so the gallery follows the order images were
        // cached. For example, keys "home1", "one", "home2" give the URLs for home1 and home2, in
        // that order.
        for(String key:imgs.keySet()){
        	if(key.startsWith("home")){
        		gallerys.add(imgs.get(key));
        	}
        }
        imageLoader = BaseApplication.getInstance().getImageLoader(this);
        img=(ImageView) findViewById(R.id.home_img);
	}
    
	//设置回调数据
    private void onCallBack(){
        ThemeInfo theme=BaseApplication.getInstance().getAppTheme();
        if(null!=theme){
           // A null or empty theme color falls back to GrobalVar.titleColor for the background and
           // GrobalVar.backColor for the text.
           if(null!=theme.getTitlebgcolor()&&!theme.getTitlebgcolor().equals("")) //背景色
        	   homeTitle.setBackgroundColor(Color.parseColor(theme.getTitlebgcolor()));
           else
        	   homeTitle.setBackgroundColor(Color.parseColor(GrobalVar.titleColor));
           if(null!=theme.getTitlefontcolor()&&!theme.getTitlefontcolor().equals("")) //字体色
        	   homeTitle_text.setTextColor(Color.parseColor(theme.getTitlefontcolor()));
           else
        	   homeTitle_text.setTextColor(Color.parseColor(GrobalVar.backColor));
        }
        CompanyInfo companyInfo=BaseApplication.getInstance().getAppCInfo();
        // Without a company name, the title keeps the text from the layout.
        if(null!=companyInfo&&null!=companyInfo.getCompanyname()){  //标题内容
        	homeTitle_text.setText(companyInfo.getCompanyname());
        }
    }
    private List<Map<String,String>> list;
    @SuppressWarnings("unchecked")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        
        init();
        onCallBack();
        
        if(gallerys.size()>0){
        	ImageAdapter adapter = new ImageAdapter(this, gallerys,imageLoader);
        	GalleryFlow flowView = (GalleryFlow) findViewById(R.id.gallery_flow);
            flowView.setAdapter(adapter);
            // The item click indexes this list by gallery position, so row i is assumed to belong
            // to the i-th "home" image.
            list=(List<Map<String, String>>) (List<?>) AppInfoDBHelper.getInstance(this).getImgsByType();
            
            flowView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        		@Override
        		public void onItemClick(AdapterView<?> parent, View view,
        				int position, long id) {
        			Intent intent =new Intent(HomePageActivity.this, WebActivity.class);
        			// The URL travels inside a Bundle stored under "bd", with the key "url".
        			String url=list.get(position).get("linkpageurl");
        			Bundle data=new Bundle();
        			data.putString("url", url);
        			intent.putExtra("bd", data);
        			startActivity(intent);
        		}
        	});
        }else{
        	img.setVisibility(View.VISIBLE);
        	// Fallback when no "home" images exist: the image cached under the key "six" is shown
        	// in a plain ImageView.
        	String url=BaseApplication.getInstance().getCacheImgs().get("six");
        	imageLoader.displayImage(url, img, BaseApplication.defaultOptions);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // GrobalVar.PressBack_num is shared with FloorActivity. A count other than 1 shows the
            // toast and increments it; at 1 the count resets to 0 and the screen finishes.
            if(GrobalVar.PressBack_num!=1) {
                Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
                GrobalVar.PressBack_num++;
            }else{
                GrobalVar.PressBack_num=0;
                GrobalVar.isWeb=false;
                finish();
            }
        }else{
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }
}
