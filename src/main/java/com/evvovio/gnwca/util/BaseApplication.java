/*
 * Holds app-wide state in one lazily created instance: company info, theme, map manager, version
 * code, company code, server URL, storage path and a map of cached image files, each stored and
 * read through plain accessors. It also prepares the shared ImageLoader. On its first call,
 * getImageLoader configures the library's global loader, using an unlimited disk cache in cacheDir
 * if setCacheDir was given a non-empty path beforehand, and every later call returns that same
 * loader. So setCacheDir must run before the first getImageLoader call to have any effect.
 */
package com.evvovio.gnwca.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.mapapi.BMapManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.evvovio.gnwca.bean.CompanyInfo;
import com.evvovio.gnwca.bean.ThemeInfo;
import com.evvovio.gnwcczwl.R;

import java.io.File;
import java.util.LinkedHashMap;

public class BaseApplication extends Application {

	protected ImageLoader imageLoader;
	/**
	 * The same placeholder drawable shows while loading, for an empty URI and on failure; images
	 * are cached in memory and on disk, EXIF orientation is honored, and RGB_565 stores two bytes
	 * per pixel instead of four.
	 */
	public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_evvovio)
			.showImageForEmptyUri(R.drawable.default_evvovio)
			.showImageOnFail(R.drawable.default_evvovio)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Uses the library's default disk cache location, a 5 MB LRU memory cache, LIFO queueing so
	 * the newest requests load first, threads two steps below normal priority, MD5-hashed cache
	 * file names and debug logging.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheSize(10 * 1024 * 1024)
				// 10 Mb
				.memoryCache(new LruMemoryCache(5 * 1024 * 1024))
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 初始化 ImageLoader
	 * 
	 * @param context
	 * @param cacheDir
	 *            指定缓存目录
	 */
	public static void initImageLoader(Context context, String cacheDir) {
		// Same settings as the one-argument form, but with a 2 MB memory cache, no debug logs and
		// an unlimited disk cache in the directory cacheDir.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheSize(10 * 1024 * 1024)
				// 10 Mb
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.discCache(new UnlimitedDiscCache(new File(cacheDir)))
				.build();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	// 缓存目录
	private String cacheDir;
	/**
	 * setCacheImgs merges into this map rather than replacing it, so entries build up across
	 * calls, and a later value replaces an earlier one for the same URL.
	 */
	private LinkedHashMap<String, String> cacheImgs;// 缓存文件集合<URL,FileName>

	private int versionCode;// 版本号
	private BMapManager appMap;// APP地图

	// 文件存储地址
	private String filePath;
	// 公司HTTP地址
	private String GnwHttpUrl;

	// 公司信息
	private CompanyInfo appCInfo;
	// 加载图标
	private ThemeInfo appTheme;

	// 公司CODE
	private String companyCode;

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static BaseApplication instance;

	private BaseApplication() {
	}

	/**
	 * 获取单例
	 * 
	 * @return
	 */
	public synchronized static BaseApplication getInstance() {
		// The method is synchronized, so two threads making the first call at once still produce
		// only one instance.
		if (null == instance) {
			instance = new BaseApplication();
		}
		return instance;
	}

	/**
	 * 获取CompanyInfo
	 * 
	 * @return the appCInfo
	 */
	public CompanyInfo getAppCInfo() {
		return appCInfo;
	}

	/**
	 * 设置CompanyInfo
	 * 
	 * @param appCInfo
	 */
	public void setAppCInfo(CompanyInfo appCInfo) {
		this.appCInfo = appCInfo;
	}

	/**
	 * 获取BMapManager
	 * 
	 * @return
	 */
	public BMapManager getAppMap() {
		return appMap;
	}

	/**
	 * 设置BMapManager
	 * 
	 * @param appMap
	 */
	public void setAppMap(BMapManager appMap) {
		this.appMap = appMap;
	}

	/**
	 * 获取版本
	 * 
	 * @return
	 */
	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * 设置版本
	 * 
	 * @param versionCode
	 */
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * 获取ThemeInfo
	 * 
	 * @return
	 */
	public ThemeInfo getAppTheme() {
		return appTheme;
	}

	/**
	 * 设置ThemeInfo
	 * 
	 * @param appTheme
	 */
	public void setAppTheme(ThemeInfo appTheme) {
		this.appTheme = appTheme;
	}

	/**
	 * 获取公司code
	 * 
	 * @return
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	/**
	 * @param companyCode
	 *            the companyCode to set
	 */
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * 获取存储路径
	 * 
	 * @return
	 */
	public String getFilePath() {
		// Adds the literal "gnwca" with no separator, so a stored "/img" yields "gnwca/img";
		// before setFilePath is called the result is "gnwcanull".
		return "gnwca" + filePath;
	}

	/**
	 * 获取GnwHttpUrl
	 * 
	 * @return
	 */
	public String getGnwHttpUrl() {
		return GnwHttpUrl;
	}

	/**
	 * 设置GnwHttpUrl
	 * 
	 * @param gnwUrl
	 */
	public void setGnwHttpUrl(String gnwUrl) {
		this.GnwHttpUrl = gnwUrl;
	}

	/**
	 * 设置存储路径
	 * 
	 * @param filePath
	 *            ,文件存储路径
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * 获取缓存文件集合
	 * 
	 * @return
	 */
	public LinkedHashMap<String, String> getCacheImgs() {
		return cacheImgs;
	}

	/**
	 * 动态创建新的缓存文件集合
	 * 
	 * @param cacheImgs
	 */
	public void setCacheImgs(
			LinkedHashMap<String, String> cacheImgs) {
		// The first call keeps the caller's map object itself, so later merges also change that
		// map; if no map is held yet, a null argument leaves the field null, and once a map is
		// held, a null argument makes putAll throw NullPointerException.
		if (this.cacheImgs == null) {
			this.cacheImgs = cacheImgs;
		} else {
			this.cacheImgs.putAll(cacheImgs);
		}
	}

	/**
	 * 获取缓存ImageLoader
	 * 
	 * @return
	 */
	public ImageLoader getImageLoader(Context context) {
		// Configuration runs only while no loader is held, so changing cacheDir after the first
		// call has no effect.
		if (imageLoader == null) {
			// A null or empty cacheDir falls back to the default-location configuration.
			if (cacheDir != null && !"".equals(cacheDir)) {
				initImageLoader(context, cacheDir);
			} else {
				initImageLoader(context);
			}
			// Keeps the library's global singleton so that later calls skip configuration.
			imageLoader = ImageLoader.getInstance();
		}
		return imageLoader;
	}

	/**
	 * 设置缓存ImageLoader目录
	 * 
	 * @param cacheDir
	 */
	public void setCacheDir(String cacheDir) {
		// Only getImageLoader reads this value, and only before it holds a loader, so call this
		// first.
		this.cacheDir = cacheDir;
	}
}
