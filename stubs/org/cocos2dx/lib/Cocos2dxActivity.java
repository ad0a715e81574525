/*
 * The engine's real activity also creates and drives the game's OpenGL view.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Stand-in for the cocos2d-x engine's activity: only the exit dialog that the game calls. */
public class Cocos2dxActivity extends Activity {
	// Called from the native game's thread, so the dialog is built on the UI thread.
	protected void showExitDialog(final String title, final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(Cocos2dxActivity.this).setTitle(title).setMessage(message)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					})
					.setNegativeButton(android.R.string.cancel, null).show();
			}
		});
	}
}
