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
  
  LaunchActivityClickListener(Ads1373232378 ads, String s, String s1, JSONArray jsonarray, String s2) {
    activity = ads;
    className = s;
    packageName = s1;
    extras = jsonarray;
    flags = s2;
  }
  
  public void onClick(DialogInterface dialogInterface, int i) {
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

      try {
        if (extras != null) {
          int i1 = 0;

          do {
            if (i1 >= extras.length())
              break;

            JSONObject jsonobject = extras.getJSONObject(i1);

            intent.putExtra(jsonobject.getString("key"), jsonobject.getString("value"));

            i1++;
          } while (true);
        }

      }
      catch (Throwable throwable) {
      }

      int j = 0;

      try {
        if (flags != null)
          j = Integer.parseInt(flags);
      }
      catch (Throwable throwable1) {
      }

      if (j != 0)
        intent.setFlags(j);

      try {
        activity.startActivity(intent);
      }
      catch (Throwable throwable2) {
        Constants.sendException(throwable2);
      }
      activity.finish();
    }
  }
}
