/*
 * Reacts to a broadcast by reading the current connection state and posting a
 * NetworkConnectivityEvent on the default EventBus: true when connected, false otherwise. The
 * intent's contents are not read.
 */
package in.calvirio.naijadiary.common.managers.network.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.calvirio.naijadiary.common.managers.network.events.NetworkConnectivityEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityInfo info = ConnectivityInfo.getInstance(context);
        if (info.isConnected()) {
            EventBus.getDefault().post(new NetworkConnectivityEvent(true));
        } else {
            EventBus.getDefault().post(new NetworkConnectivityEvent(false));
        }
    }
}
