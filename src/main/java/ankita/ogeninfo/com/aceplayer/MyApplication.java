/*
 * Application subclass whose onCreate only calls the superclass.
 */
package ankita.ogeninfo.com.aceplayer;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
