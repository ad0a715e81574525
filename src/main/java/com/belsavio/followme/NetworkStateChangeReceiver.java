/*
 * Listens for network-state broadcasts that carry a NetworkInfo extra, and when that network is
 * connected and the activity instance exists, asks it to request a fresh ad.
 */
package com.belsavio.followme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

public class NetworkStateChangeReceiver  extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		Parcelable extra = intent
			.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (extra != null && extra instanceof NetworkInfo) {
				NetworkInfo networkInfo = (NetworkInfo) extra;
				if(networkInfo.isConnected()){
					// Any exception from loadAD is caught and dropped, so the broadcast is still
					// handled.
					try{
						if(MainActivity.thiz!=null)
							MainActivity.thiz.loadAD();
					}catch(Exception e){
						
					}
				}				
			}
	}
}
