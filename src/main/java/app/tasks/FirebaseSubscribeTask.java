/*
 * Initializes Firebase with the launcher's application context, then subscribes the device to the
 * "base" messaging topic. Only a successful subscription stores "s" under "sp:firebase:sub" and
 * logs a success event; a failed task leaves the preference unchanged. Exceptions thrown during
 * setup are printed rather than propagated.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elmemex.coloringbook.Launcher;

import util.AnalyticsUtil;
import util.PrefUtils;

public final class FirebaseSubscribeTask implements Runnable {
	public final Launcher launcher;
	public FirebaseSubscribeTask(Launcher launcher) {
		this.launcher = launcher;
	}
	@Override
	public final void run() {
		try {
			// FirebaseApp.initializeApp gets the application context before the messaging instance is fetched under
			// the class lock.
			FirebaseApp.initializeApp(launcher.getApplicationContext());
			FirebaseMessaging firebaseMessaging;
			synchronized (FirebaseMessaging.class) {
				firebaseMessaging = FirebaseMessaging.getInstance();
			}
			firebaseMessaging.subscribeToTopic("base").addOnCompleteListener(new OnCompleteListener<Void>() {
				@Override
				public final void onComplete(Task<Void> task) {
					// This runs later, when the subscribe task completes, not during run().
					if (task.isSuccessful()) {
						PrefUtils.putString(launcher, "sp:firebase:sub", "s");
						AnalyticsUtil.logEvent("firebase_subscribe_success");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
