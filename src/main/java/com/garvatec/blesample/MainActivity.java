/*
 * Starts the app's screen and runs the dialog-based update check each time the activity is
 * created, including after recreation.
 */
package com.garvatec.blesample;

import android.app.Activity;
import android.os.Bundle;

import com.garvatec.blesample.update.UpdateChecker;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UpdateChecker.checkForDialog(this);
	}
}
