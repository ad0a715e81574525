/*
 * Hosts a Cocos2d-x game and attaches an AdMob banner, a ChartBoost interstitial and Flurry
 * session tracking to it. onCreate must run first: it builds the single ad view that loadAD and
 * the static helpers use, passes screen size, density and ad height to the native side, and only
 * then publishes the instance in thiz. The static helpers that touch the activity reach it only
 * through thiz, and all of them except isReceivedAD skip their work when it is null. Changes to ad
 * placement and visibility are posted to the UI thread with runOnUiThread.
 */
package com.belsavio.followme;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.chartboost.sdk.ChartBoost;
import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity{
	private ChartBoost cb;
	private AdView ad;
	/**
	 * Set at the end of onCreate and cleared in onDestroy; NetworkStateChangeReceiver also reads
	 * it.
	 */
	public static MainActivity thiz = null;
	/**
	 * Holds the views that showAD picks from and hideAllAD hides; onCreate adds exactly one.
	 */
	private Vector<AdView> adVector = new Vector<AdView>();
	private boolean isADReceive = false;

    static {
        // Runs when the class loads, so the native methods declared at the bottom are bound before
        // onCreate calls them.
        System.loadLibrary("game");
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Must come first so the content frame exists when onCreateAdView looks it up.
        super.onCreate(savedInstanceState);
        adVector.add(onCreateAdView("YOUR_ADMOB_PUBLISHER_ID"));
        onCreateChartBoost();

        setCurrentActivity(this);
        // densityDpi is passed as the raw dpi value, e.g. 240, not as a scale factor.
        setScaleFactor(getScreenWidth(), getScreenHeight(),getDensity());
        thiz = this;
    }
    protected void onStart(){
        super.onStart();
        // Runs on every start, so each call replaces the previous listener and sends a new
        // request.
        loadAD();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }
    protected void onDestroy(){
        // The native engine is shut down, and the ad view and static reference released, before
        // the activity is torn down.
        endEngine();
        ad.destroy();
        thiz = null;
        super.onDestroy();
    }

    protected void onStop() { 
        FlurryAgent.onEndSession(this); 
        super.onStop();
    }

    /**
     * Public so that NetworkStateChangeReceiver can request a new ad when connectivity returns.
     */
    public void loadAD(){
    	ad.setAdListener(new AdListener() {
            
            @Override
            public void onReceiveAd(Ad source) {
            	// The listener reaches the activity through thiz, so a callback that arrives after
            	// onDestroy has nothing to update.
            	if(thiz!=null){
            		thiz.isADReceive = true;
            	}
            }
            

            @Override
            public void onPresentScreen(Ad source) {
            	
            }
            

            @Override
            public void onLeaveApplication(Ad source) {
            	
            }
            

            @Override
            public void onFailedToReceiveAd(Ad source, AdRequest.ErrorCode errorCode) {
            	if(thiz!=null && thiz.isADReceive == false)
            		thiz.isADReceive = false;
            	
            }
            

            @Override
            public void onDismissScreen(Ad source) {
            	
            }
            });
        ad.loadAd(new AdRequest());
    }
    //initial AdView;
    private AdView onCreateAdView(String adID){
    	// A width above 480 px picks a 90 dp leaderboard, otherwise a 50 dp banner; the height
    	// sent to native code is converted to pixels, e.g. at 240 dpi 240*90/160 = 135 px, or
    	// 240*50/160 = 75 px.
    	if(getScreenWidth()>480){
	       	ad = new AdView(this, AdSize.IAB_LEADERBOARD, adID);
	       	setADHeight((int)(getDensity()*90.0/DisplayMetrics.DENSITY_DEFAULT));
    	}
    	else{	
        	ad = new AdView(this, AdSize.BANNER, adID);
        	setADHeight((int)(getDensity()*50.0/DisplayMetrics.DENSITY_DEFAULT));
    	}
    	FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER | Gravity.BOTTOM;
        ad.setLayoutParams(lp);


        // The ad is added to the activity's root content frame, so it overlays the game view
        // rather than taking layout space from it.
        FrameLayout framelayout = findViewById(android.R.id.content);
        framelayout.addView(ad);
        
    	ad.setVisibility(View.VISIBLE);
    	return ad;
    }
    private void onCreateChartBoost(){
    	cb = ChartBoost.getSharedChartBoost(this);
        String appId = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        cb.setAppId(appId);
        cb.setAppSignature(appSignature);
        
    	cb.cacheInterstitial();
    }
    private static void showChartBoost(){
        if(thiz!=null){
        	// The shared instance is fetched again before the interstitial is shown, instead of
        	// relying on the one stored in onCreate.
        	thiz.cb = ChartBoost.getSharedChartBoost(thiz);
        	thiz.cb.showInterstitial();
        }
    }
    
    private static void flurryLogEvent(String log){
    	FlurryAgent.logEvent(log);
    }
	private static void showMiddleAD(){
		if(thiz!=null){
			// The ad is moved by replacing its layout params with centred gravity; hideMiddleAD
			// puts it back to bottom-centre.
			thiz.runOnUiThread(new Runnable(){// run on the UI thread
				@Override
				public void run() {
				    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				    lp.gravity = Gravity.CENTER;
				    thiz.ad.setLayoutParams(lp);
				}
			});
		}
	}
	private static void hideMiddleAD(){
		if(thiz!= null){
			thiz.runOnUiThread(new Runnable(){// run on the UI thread
				@Override
				public void run() {
				    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				    lp.gravity = Gravity.CENTER | Gravity.BOTTOM;
				    thiz.ad.setLayoutParams(lp);
				}
			});
		}
	}
	private static void showAD(final int index){
		if(thiz!= null){
			thiz.runOnUiThread(new Runnable(){// run on the UI thread
				@Override
				public void run() {
					// All ads are hidden first, so at most one ad from adVector is visible
					// afterwards.
					thiz.hideAllAD();
					// The index wraps around the vector size; with the one ad added in onCreate,
					// any index such as 3 gives 3 % 1 = 0.
					int i =  index%thiz.adVector.size();
					thiz.adVector.get(i).setVisibility(View.VISIBLE);
				}
			});
		}
	}
	private static void hideAD(){
		if(thiz!= null){
			thiz.runOnUiThread(new Runnable(){// run on the UI thread
				@Override
				public void run() {
					thiz.hideAllAD();
				}
			});
		}
	}
	private void hideAllAD(){
		for(int i=0;i<adVector.size();i++){
			adVector.get(i).setVisibility(View.INVISIBLE);
		}
	}
    private int getScreenWidth(){
    	Display display = getWindowManager().getDefaultDisplay(); 
    	return display.getWidth();
    }
    private int getScreenHeight(){
    	Display display = getWindowManager().getDefaultDisplay(); 
    	return display.getHeight();
    }
    private int getDensity(){
    	return getResources().getDisplayMetrics().densityDpi;
    	// 120 - LDPI, 160 - MDPI, 213 - TVDPI, 240 - HDPI, 320 - XHDPI
    }
	private static void showExitDialog2(){
		if(thiz!=null){
			thiz.showExitDialog("Confirm Exit", "Are you sure that you want to exit Follow ME?");
		}
	}
	/**
	 * Reports whether the listener has received an ad since the instance was created.
	 */
	private static boolean isReceivedAD(){
		return thiz.isADReceive;
	}
	/**
	 * Implemented in the native game library loaded above.
	 */
	private static native void endEngine();
	private static native void setScaleFactor(int width, int height, int density);
	private static native void setCurrentActivity(MainActivity thiz);
	private static native void setADHeight(int height);

}
