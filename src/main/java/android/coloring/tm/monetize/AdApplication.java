package android.coloring.tm.monetize;

import android.app.Application;

import com.facebook.appevents.n_2;
import com.facebook.b0_2;
import com.facebook.j0_2;
import com.facebook.l_2;

import j4.a_2;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Initializes the Facebook SDK and its settings off the main thread.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                AdApplication adApplication = AdApplication.this;
                HashSet<b0_2> hashSet = l_2.a;
                // l_2.k runs while holding the l_2 class lock, so it cannot interleave with other
                // code synchronized on that class.
                synchronized (l_2.class) {
                    l_2.k(adApplication);
                }
                n_2.a(adApplication, null);
                AtomicBoolean atomicBoolean = j0_2.a;
                // The block runs only when a_2.b(j0_2.class) returns false. Any Throwable inside
                // is handed to a_2.a rather than escaping and ending this thread.
                if(!a_2.b(j0_2.class)){
                    try{
                        j0_2.b_2 setting = j0_2.d;
                        setting.b = Boolean.FALSE;
                        setting.d = System.currentTimeMillis();

                        // The branch depends on j0_2.a at this moment. Either way, the setting has
                        // already been updated above.
                        if (j0_2.a.get()) {
                            j0_2.k(setting);
                        } else {
                            j0_2.e();
                        }

                    }
                    catch(Throwable e){
                        a_2.a(j0_2.class, e);
                    }
                }
            }
        }).start();
    }
}
