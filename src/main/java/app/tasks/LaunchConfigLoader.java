package app.tasks;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elmemex.coloringbook.Launcher;
import com.elmemex.coloringbook.item.AppConfig;

import helper.AdHelper;

import util.FileStore;

public final class LaunchConfigLoader implements Runnable {
	public final Launcher launcher;
	public LaunchConfigLoader(Launcher launcher) {
		this.launcher = launcher;
	}
	@Override
	public final void run() {
		Context applicationContext = launcher.getApplicationContext();
		com.facebook.appevents.n_2 logger = new com.facebook.appevents.n_2(applicationContext, null);
		// The open event is logged only when j4.a_2.b returns false. A throw is passed to
		// j4.a_2.a, so config loading still runs.
		if (!j4.a_2.b(logger)) {
			try {
				logger.d(null, "game_open");
			} catch (Throwable throwable) {
				j4.a_2.a(logger, throwable);
			}
		}
		Context ctx = launcher.getApplicationContext();
		try {
			String config = FileStore.readFile(ctx, "config.dat");
			// A missing or empty saved config falls back to the bundled asset.
			if (config == null || "".equals(config)) {
				config = FileStore.readAsset(ctx, "bin/data/config.json");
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
