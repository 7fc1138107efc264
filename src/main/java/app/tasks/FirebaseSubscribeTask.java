package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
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
			// n6.e_2.f gets the application context before the messaging instance is fetched under
			// the class lock.
			n6.e_2.f(launcher.getApplicationContext());
			FirebaseMessaging firebaseMessaging;
			synchronized (FirebaseMessaging.class) {
				firebaseMessaging = FirebaseMessaging.getInstance(n6.e_2.c());
			}
			n0.d_2 subscribeContinuation = new n0.d_2("base", 12);
			firebaseMessaging.j.onSuccessTask(subscribeContinuation).addOnCompleteListener(new OnCompleteListener<Void>() {
				@Override
				public final void onComplete(Task<Void> task) {
					// The preference flag and the event are written only on success. A failed
					// subscription leaves the flag unchanged.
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
