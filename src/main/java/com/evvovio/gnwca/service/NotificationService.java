/*
 * Runs as a started service that polls a push endpoint and turns new messages into status-bar
 * notifications. onCreate loads the push switch from the "tongzhi" preferences, and onStart starts
 * the polling thread only when that switch reads "kai". On each round with the network up, the
 * thread reloads the last seen message id and sends a GET with the company code, using this
 * service as the callback, then sleeps five minutes. onSucess notifies for each message whose id
 * exceeds the last seen one, saves it as news and stores the new last id, which the next round
 * reads back. onDestroy interrupts the thread.
 */
package com.evvovio.gnwca.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.evvovio.framework.net.http.HttpAnsyncTask;
import com.evvovio.framework.net.http.HttpReqCallBackHandler;
import com.evvovio.gnwca.bean.MsgBean;
import com.evvovio.gnwca.bean.Msgs;
import com.evvovio.gnwca.db.AppInfoDBHelper;
import com.evvovio.gnwca.ui.HostActivity;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.GrobalVar;
import com.evvovio.gnwcczwl.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationService extends Service  implements HttpReqCallBackHandler{
	private String Tag = "TestService";  
	 /**
	  * The polling loop runs while this is true; the More screen's push switch clears it to stop
	  * polling and sets it again before starting the service.
	  */
	 public static boolean isRunning = true;
	 public static int notificationId = 0;// 用来设置notification的id。
   
   @Override  
   public void onCreate() {  
	   // nm is set here because showNotification uses it for every message.
	   nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
       super.onCreate();
       
       // The switch is loaded before onStart checks it; the default "" leaves polling off.
       getPreferences();
       
       Log.e(Tag,"service onCreate");
   }  
   @Override
	public IBinder onBind(Intent intent) {
		return null;
	}
  
   @Override  
   public void onStart(Intent intent, int startId) {  
       super.onStart(intent, startId);  
       Log.e(Tag,"service onStart");
       
       // Any value other than "kai", the empty default included, leaves the service running
       // without a polling thread.
       if(GrobalVar.tongZhi.equals("kai")){
    	   startPlayThread();
       }
       
   }  
   @Override  
   public void onDestroy() {  
       // Ends this service's polling thread, even in its sleep.
       if (thread != null) {
           thread.interrupt();
       }
   }  
  
   @Override  
   public boolean onUnbind(Intent intent) {  
       return true;  
   }  
   
   private Thread thread;

   private void startPlayThread(){  
       // A later onStart with "kai" keeps the thread already polling; onDestroy stops it.
       if (thread != null && thread.isAlive()) {
           return;
       }
       thread = new Thread(){  
           public void run(){  
               try
				{
					while(isRunning){
						ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						android.net.NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
						android.net.NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						// A device without wifi or without a mobile radio has no info for it.
						android.net.NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
						android.net.NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
						// With no network it toasts on the main thread and waits as long as after a
						// request.
						if ((wifi==android.net.NetworkInfo.State.CONNECTED||wifi==android.net.NetworkInfo.State.CONNECTING) |(mobile==android.net.NetworkInfo.State.CONNECTED||mobile==android.net.NetworkInfo.State.CONNECTING)){	
							// Reloaded each round so the comparison uses the id last saved by
							// onSucess; a missing value reads as 0, so any message with a positive
							// id counts as new.
							getTuiSongPreferences();
							Map<String, String> params = new HashMap<String, String>();
							 params.put("code", BaseApplication.getInstance().getCompanyCode());
							 HttpAnsyncTask task = new HttpAnsyncTask("JSON",
							 NotificationService.this);
							// The result comes back through this service's onSucess or onFailure.
							task.execute(getString(R.string.gnw_url)+ "/api/push.php?action=getpush", "GET",
							 params, null, Msgs.class);
							
							// 300000 ms is five minutes between polls.
							Thread.sleep(300000);
						}else{
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								public void run() {
									Toast.makeText(getApplicationContext(), "网络无连接，请打开网络连接!", Toast.LENGTH_LONG).show();
								}
							});
							Thread.sleep(300000);
						}
					}
				     
				}
               catch (InterruptedException e)
               {
            	   // An interrupt during either sleep lands here and ends run, which is how
            	   // onDestroy stops polling; clearing isRunning instead ends the loop after the
            	   // current sleep.
            	   e.printStackTrace();
               }  
           }  
       };  
       thread.start();  
   } 
   NotificationManager nm;
   
   public void getPreferences()
   {
	   SharedPreferences mySharePreferences=getSharedPreferences("tongzhi", MODE_PRIVATE);
       GrobalVar.tongZhi = mySharePreferences.getString("tongzhi","");
   }
   public void getTuiSongPreferences()
   {
	   SharedPreferences mySharePreferences=getSharedPreferences("tuisongid", MODE_PRIVATE);
       GrobalVar.tuiSong = mySharePreferences.getInt("tuisongid",0);
   }
   
   @Override
	public void onBegin() {
	}
	
	/**
	 * Failures are dropped, and the next round simply tries again after its sleep.
	 */
	@Override
	public void onFailure(String strMgs) {
	}
	
	@Override
	public void onSucess(Object result) {
		Msgs msgs = (Msgs)result;
		
		List<MsgBean> list = msgs.getMsg();
		// An empty or missing list leaves the stored last id as it was.
		if ((list == null || list.size() == 0)) {
			return;
		}
		// Walks from the end of the list toward index 0 and raises GrobalVar.tuiSong as it goes.
		// With a stored 10 and ids [13, 12, 11, 9], 9 is skipped and 11, 12 and 13 are shown in
		// that order.
		for(int i = list.size() -1;i>=0;i--){
			if(GrobalVar.tuiSong<list.get(i).getId()){
				GrobalVar.tuiSong = list.get(i).getId();
				showNotification(R.drawable.ic_launcher, 
						getResources().getString(R.string.app_name), 
						getResources().getString(R.string.app_name), 
						list.get(i).getContent());
				try
				{
					// Pauses one second after each notification before the message is saved as
					// news.
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				AppInfoDBHelper.getInstance(NotificationService.this).insertNews(list.get(i).getId(),list.get(i).getContent());
			}
		}
		
		// Saves the first entry's id as the last seen id, 13 in the example, which
		// getTuiSongPreferences reads back on the next round.
		writeTuiSongPreferences(list.get(0).getId());
		
	}
	
	@Override
	public void onProgressUpdate(Integer values) {

	}
	
	//定义一个发送notification的函数。 
		public void showNotification(int iconId, String tickerText,
				String contentTitle, String contentText) {

			Notification notification = new Notification(iconId, tickerText,
					System.currentTimeMillis());// 创建一个notification。
			// DEFAULT_ALL applies the default sound, vibration and lights.
			notification.defaults = Notification.DEFAULT_ALL;

			Intent intent = new Intent(this, HostActivity.class);// 创建Intent，为单击notification后的动作做准备。
			// Tapping the notification opens HostActivity; with request code 0 and flags 0, every
			// notification gets the same PendingIntent.
			PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);// 获取intent。
			notification.setLatestEventInfo(this, contentTitle, contentText,
					pIntent);// 创建notification之间的关系。
			nm.notify(notificationId++, notification);// 发送notification
			if (notificationId == 100000)
				notificationId = 0;// 每一条notification的id都不应该相同，id一直增加，
										// 到100000以后就重新从0开始。
		}
	 public void writeTuiSongPreferences(int tuiSong) {  
			
		 // Same file and key that getTuiSongPreferences reads, so the saved id carries over
		 // between rounds.
		 SharedPreferences sharedPreferences=getSharedPreferences("tuisongid", MODE_PRIVATE);  
			
	     SharedPreferences.Editor editor=sharedPreferences.edit();  
			  
	     editor.putInt ("tuisongid", tuiSong);   
			  
	     editor.commit();  
		
	 }
	
}
