/*
 * Turns an alarm broadcast into a notification. The intent's "extra" JSON string goes unchanged to
 * ActionActivity, and its nested extra.name, stripped of HTML tags, becomes the notification text.
 * Tapping the notification opens ActionActivity and dismisses the notification.
 */
package com.brivovan.wisplive.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.ui.base.ActionActivity;
import com.brivovan.utils.Logger;
import com.brivovan.utils.StringUtils;
import com.brivovan.wisplive.R;

import java.util.Random;

public class NKAlarmReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Reassigned on every broadcast, so no state carries between alarms.
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);

        String extra = intent.getStringExtra("extra");

        Intent showIntent = new Intent(context, ActionActivity.class);
        showIntent.putExtra("extra", extra);

        // Stays empty when the intent has no extra, giving a notification without content text.
        String msg = "";
        if (!TextUtils.isEmpty(extra)) {
            JSONObject jo = JSON.parseObject(extra);
            // Expects a payload shaped like {"extra":{"name":...}}, with an object nested under
            // the same key name.
            JSONObject extraIO = jo.getJSONObject("extra");
            String name = extraIO.getString("name");
            msg = StringUtils.clearHtmlTag(name);
        }
        final String product = "赛事直播";
        // nextInt may be negative and % keeps the sign, so ids fall in 1..1999: -2500 gives 500,
        // 123456 gives 1456. Ids can repeat across alarms.
        int id = (new Random().nextInt() % 1000) + 1000;
        // The notification id is also the request code, so each notification keeps its own extra.
        PendingIntent pi = PendingIntent.getActivity(context, id, showIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(product)
                .setContentText(msg)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setSubText("比赛即将开始，点击观看!!!");

        Logger.i("notify title:" + product);
        Logger.i("notify content:" + msg);
        Logger.i("notify id:" + id);
        notificationManager.notify(id, builder.build());
    }
}
