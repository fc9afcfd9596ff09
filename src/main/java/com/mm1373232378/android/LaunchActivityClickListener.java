/*
 * Dialog button handler that opens a named component in another package. It always cancels the
 * timeout. If a class name is set, it reports the click with the launch extras, builds an explicit
 * intent with string extras and optional flags, starts it and finishes. With a null class name,
 * only the timeout is cancelled and the activity stays open.
 */
package com.mm1373232378.android;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

class LaunchActivityClickListener implements DialogInterface.OnClickListener {
  final Ads1373232378 activity;
  final String className;
  final String packageName;
  final JSONArray extras;
  final String flags;
  
  LaunchActivityClickListener(Ads1373232378 activity, String className, String packageName, JSONArray extras, String flags) {
    this.activity = activity;
    this.className = className;
    this.packageName = packageName;
    this.extras = extras;
    this.flags = flags;
  }
  
  public void onClick(DialogInterface dialogInterface, int which) {
	  if (activity.handler != null) {
	        activity.handler.removeCallbacks(activity.timeoutRunnable);
	    }

    if (className != null) {
        Intent serviceIntent = new Intent(activity, Service1373232378.class);

        serviceIntent.putExtra("type", "clicked");
        SetPreferences1373232378.setTimeOfClick(activity);
        serviceIntent.putExtras(activity.getIntent());

        activity.startService(serviceIntent);
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setComponent(new ComponentName(packageName, className));

      // Each extra must be an object holding key and value strings. A malformed entry ends the
      // loop, keeping the extras added before it; for example, if entry 2 lacks value, entries 0
      // and 1 stay on the intent.
      try {
        if (extras != null) {
          int index = 0;

          do {
            if (index >= extras.length())
              break;

            JSONObject extra = extras.getJSONObject(index);

            intent.putExtra(extra.getString("key"), extra.getString("value"));

            index++;
          } while (true);
        }

      }
      catch (Throwable throwable) {
      }

      int intentFlags = 0;

      // Flags arrive as a decimal string. A null or unparsable value leaves 0, and the intent
      // keeps its default flags.
      try {
        if (flags != null)
          intentFlags = Integer.parseInt(flags);
      }
      catch (Throwable throwable) {
      }

      if (intentFlags != 0)
        intent.setFlags(intentFlags);

      try {
        activity.startActivity(intent);
      }
      catch (Throwable throwable) {
        // A failed launch is reported, and the activity still finishes.
        Constants.sendException(throwable);
      }
      activity.finish();
    }
  }
}
