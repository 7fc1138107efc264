package app.tasks;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elmemex.coloringbook.Launcher;
import com.elmemex.coloringbook.item.AppConfig;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import ads.AdHelper;

import util.FileStore;

public final class LaunchConfigLoader implements Runnable {
	public final Launcher launcher;
	public LaunchConfigLoader(Launcher launcher) {
		this.launcher = launcher;
	}
	@Override
	public final void run() {
		Context applicationContext = launcher.getApplicationContext();
		AppEventsLogger logger = AppEventsLogger.newLogger(applicationContext);
		// The open event is logged only when the crash shield has not marked the logger. A throw is
		// passed to the shield, so config loading still runs.
		if (!CrashShieldHandler.isObjectCrashing(logger)) {
			try {
				logger.logEvent("game_open");
			} catch (Throwable throwable) {
				CrashShieldHandler.handleThrowable(throwable, logger);
			}
		}
		Context ctx = launcher.getApplicationContext();
		try {
			String config = FileStore.readFile(ctx, "config.dat");
			// A missing or empty saved config falls back to the bundled asset.
			if (config == null || "".equals(config)) {
				config = FileStore.readAssetFile(ctx, "bin/data/config.json");
			}
			AppConfig temp = JSON.parseObject(config, AppConfig.class);
			AppConfig.getIns();
			// applyConfig runs only after ins has been replaced with the parsed config.
			AppConfig.ins = temp;
			AdHelper.applyConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
