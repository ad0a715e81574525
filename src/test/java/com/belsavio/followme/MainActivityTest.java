/*
 * Drives MainActivity under Robolectric the way the launcher and the native game would. Tests
 * start it through the package's launch intent, call its private static entry points by
 * reflection, change the shadow connectivity state and send Wi-Fi broadcasts. They then check the
 * banner view, the ad flag and the log lines that the stubbed SDKs write. The stubs keep the
 * outcomes fixed: a banner gets an ad only when a connected network is active, and analytics and
 * interstitial calls show up as log entries under their own tags.
 */
package com.belsavio.followme;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	// Calls a private static method as the native game does through JNI.
	private static Object call(String name, Object... args) throws Exception {
		// Matches on the name alone and invokes the first declared method with that name, with a
		// null receiver, so the target must be static and its parameters must accept args exactly
		// as passed.
		for (Method m : MainActivity.class.getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				return m.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private ActivityController<MainActivity> launch() {
		// Resolving the launcher intent also checks that the manifest's launcher entry is
		// MainActivity; setup then runs the activity through create, start and resume until it is
		// visible.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	private static View banner(MainActivity activity) {
		FrameLayout content = activity.findViewById(android.R.id.content);
		// The banner must be the only child of the content frame, so any other view added there
		// makes every test that uses this helper fail.
		assertEquals(1, content.getChildCount());
		return content.getChildAt(0);
	}

	private static int gravity(View view) {
		return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
	}

	private void setNetwork(NetworkInfo network) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
	}

	private static NetworkInfo networkInfo(boolean connected) {
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
			: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected);
	}

	private void broadcast(Intent intent) {
		context.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	@Test
	public void startsFromLauncherWithBannerAtBottom() {
		MainActivity activity = launch().get();
		View banner = banner(activity);
		// measure(0, 0) passes UNSPECIFIED specs, which the AdView stub ignores; its width is the
		// size in dp times the density, so 320 dp times the default density of 1 gives 320.
		banner.measure(0, 0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.CENTER | Gravity.BOTTOM, gravity(banner));
		assertEquals(320, banner.getMeasuredWidth());
		assertEquals("Follow ME", activity.getString(R.string.app_name));
	}

	@Test
	@Config(qualifiers = "w800dp")
	public void wideScreenGetsLeaderboard() {
		View banner = banner(launch().get());
		banner.measure(0, 0);
		assertEquals(728, banner.getMeasuredWidth());
	}

	@Test
	public void adReceivedOnlyWithNetwork() throws Exception {
		launch();
		// The first assertion relies on Robolectric starting with a connected active network;
		// after it is set to null, the stub's loadAd reports NETWORK_ERROR and the second launch
		// overwrites the static flag with false.
		assertEquals(true, call("isReceivedAD"));
		setNetwork(null);
		launch();
		assertEquals(false, call("isReceivedAD"));
	}

	@Test
	public void reconnectBroadcastReloadsAd() throws Exception {
		setNetwork(null);
		launch();
		// The active network is connected before any broadcast, so the false result below shows
		// that neither a broadcast without EXTRA_NETWORK_INFO nor one carrying a disconnected info
		// reloads the ad.
		setNetwork(networkInfo(true));
		broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
			.putExtra(WifiManager.EXTRA_NETWORK_INFO, networkInfo(false)));
		assertEquals(false, call("isReceivedAD"));
		// Only a broadcast whose extra reports a connected network triggers a reload, which turns
		// the flag true.
		broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
			.putExtra(WifiManager.EXTRA_NETWORK_INFO, networkInfo(true)));
		assertEquals(true, call("isReceivedAD"));
	}

	@Test
	public void showsHidesAndCentresBanner() throws Exception {
		View banner = banner(launch().get());
		call("hideAD");
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// 3 is the argument the game passes; the test checks only that the banner becomes visible
		// again.
		call("showAD", 3);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Centring and uncentring change the gravity of the same banner view, from CENTER|BOTTOM
		// to CENTER and back.
		call("showMiddleAD");
		assertEquals(Gravity.CENTER, gravity(banner));
		call("hideMiddleAD");
		assertEquals(Gravity.CENTER | Gravity.BOTTOM, gravity(banner));
	}

	@Test
	public void showsCachedInterstitial() throws Exception {
		launch();
		call("showChartBoost");
		// Index 1 is used because the cache call during launch writes the first ChartBoost line;
		// the stub logs the app id only when an interstitial is cached.
		assertEquals("showing interstitial for YOUR_CHARTBOOST_APP_ID", log("ChartBoost").get(1));
	}

	@Test
	public void analyticsSessionFollowsActivity() throws Exception {
		ActivityController<MainActivity> controller = launch();
		call("flurryLogEvent", "level1");
		// Pausing and stopping must end the session, leaving exactly three FlurryAgent lines in
		// order: the start at launch, the event, then the end.
		controller.pause().stop();
		assertEquals(List.of("session start YOUR_FLURRY_API_KEY", "event level1", "session end"),
			log("FlurryAgent"));
	}

	@Test
	public void exitDialogFinishesOnlyWhenConfirmed() throws Exception {
		ActivityController<MainActivity> controller = launch();
		call("showExitDialog2");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Confirm Exit", shadowOf(dialog).getTitle());
		assertEquals("Are you sure that you want to exit Follow ME?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs whatever the click posted to the main looper before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(controller.get().isFinishing());
		call("showExitDialog2");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().isFinishing());
		// Destroying the activity must clear the static thiz field.
		controller.pause().stop().destroy();
		assertNull(MainActivity.thiz);
	}
}
