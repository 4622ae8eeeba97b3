/*
 * Application entry point that works only in the main process: there it keeps a singleton
 * reference and a main-thread Handler, then runs setup in a fixed order of logging, app holder and
 * config loading, statistics tracking, and scan handler registration. Other processes return right
 * after the superclass onCreate, so getInstance stays null there and postDelayed drops its tasks.
 */
package cn.caldavio.scanmaster;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.caldavio.scanmaster.result.handler.ChainedScanHandler;
import cn.caldavio.scanmaster.result.handler.CollectionSaveHandler;
import cn.caldavio.scanmaster.result.handler.ScanCenter;
import cn.caldavio.scanmaster.log.AppLog;
import cn.caldavio.scanmaster.config.ConstantConfig;
import cn.caldavio.scanmaster.config.StatisticsTracker;
import cn.caldavio.scanmaster.util.AdUtil;
import cn.caldavio.scanmaster.util.AppHolder;
import cn.caldavio.scanmaster.util.CommonUtils;
import cn.caldavio.scanmaster.util.LogInitializer;
import tech.caldavio.stat.StatisticsAgent;

import java.util.List;

/**
 *
 * 应用程序入口
 *
 */
public class ScanApplication extends MultiDexApplication {

	private Handler handler;

	private static ScanApplication instance;

	public static ScanApplication getInstance() {
		return instance;
	}

	//注册扫描结果处理器
	private void registerRouters() {
		ScanCenter.getInstance().addHandler(new CollectionSaveHandler());
		ScanCenter.getInstance().addHandler(ChainedScanHandler.createDefault());
	}

	private void initEmpty() {
	}

	// 初始化一些日志等辅助功能
	private void initHelpers() {
		LogInitializer.initLogger();
	}

	// 初始化启动必须的一些服务信息
	private void initComponents() {
		AppHolder.setApplication(this);
		CommonUtils.initScreenMetrics();
		ConstantConfig.load();
	}

	private void initStatistics() {
		// Must run after ConstantConfig.load() in initComponents, because the app id, key and
		// channel are read from it.
		StatisticsAgent.INSTANCE.track(
				new StatisticsTracker(this, ConstantConfig.getMiAppId(), ConstantConfig.getMiAppKey(), ConstantConfig.getChannel(), true));
	}

	/**
	 * 校验当前进程是否为主进程
	 */
	private boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		// Both pid and package name must match, so a process of this app with a ":suffix" name
		// does not count as main.
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 在主线程延迟执行任务
	 */
	public void postDelayed(Runnable runnable, long delayMs) {
		// Before onCreate creates the handler, and in non-main processes, the task is dropped
		// without any error.
		if (handler != null) {
			handler.postDelayed(runnable, delayMs);
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installs the secondary dex files before onCreate, so that classes stored in them can
		// load.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (!isMainProcess()) {
			return;
		}
		AppLog.info("ScanApplication", "onCreate");
		handler = new Handler();
		instance = this;

		initHelpers();
		initComponents();
		initStatistics();
		initEmpty();

		registerRouters();

		AdUtil.init();
		AdUtil.destroy();
		AdUtil.pause();
	}

}
