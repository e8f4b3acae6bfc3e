/*
 * Receives broadcast intents for the player and reads the data each one carries.
 */
package ankita.ogeninfo.com.aceplayer.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // getDataString gives the intent's data URI as an encoded string, or null when the intent
        // has no data.
        String dataString = intent.getDataString();
        throw new UnsupportedOperationException("Not yet implemented");
    }

}
