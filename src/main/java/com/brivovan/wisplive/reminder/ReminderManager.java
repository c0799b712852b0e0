/*
 * Keeps reminders as JSON objects in a JsonDataStore capped at 30 entries and pairs each stored
 * reminder with an AlarmManager alarm. Adding a TimedItem converts it to JSON by type, stores and
 * saves it, then sets an alarm at its absTime, and each removal path saves and cancels the alarm
 * with the same name-and-time request code. The alarm broadcasts to NKAlarmReceiver with the
 * stored object inside an "extra" JSON string, along with the activity names to open and to return
 * to.
 */
package com.brivovan.wisplive.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.cache.JsonDataStore;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.channel.TimedItem;
import com.brivovan.player.data.medal.ZhiboProgram;
import com.brivovan.player.data.schedule.MatchItem;
import com.brivovan.utils.AppUtils;
import com.brivovan.wisplive.service.NKAlarmReceiver;

import java.util.List;

public class ReminderManager extends JsonDataStore {
    private static ReminderManager instance;

    public ReminderManager() {
        setMax(30);
    }

    public static ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    /**
     * @return 1 if the item is already stored, 0 if it was added and its alarm set, 2 if it was
     *         added and more than the maximum (30) are now kept
     */
    public int addItem(TimedItem timedItem) {
        if (isExist(timedItem)) {
            return 1;
        } else {
            JSONObject obj = new JSONObject();
            // absTime and name together identify a reminder, both for isExist and for the alarm's
            // request code, so both must be set.
            obj.put("absTime", timedItem.getAbsTime());
            obj.put("time", timedItem.getTime());
            obj.put("name", timedItem.getName());
            // Other TimedItem types are stored with only absTime, time and name, without
            // protocolType or a url.
            if (timedItem instanceof MatchItem) {
                MatchItem matchItem = (MatchItem) timedItem;
                obj.put("protocolType", 1210);
                obj.put("url", matchItem.getUrl());
                obj.put("label", matchItem.getLabel());
            } else if (timedItem instanceof ZhiboProgram) {
                ZhiboProgram zhiboProgram = (ZhiboProgram) timedItem;
                obj.put("protocolType", 10);
                JSONArray playList = new JSONArray();
                // Only the name and url of each channel are kept, in a playList array.
                for (PlayableChannel channel : (List<PlayableChannel>) (List) zhiboProgram.getChannels()) {
                    JSONObject item = new JSONObject();
                    item.put("name", channel.getName());
                    item.put("url", channel.getUrl());
                    playList.add(item);
                }
                obj.put("playList", playList);
            }
            // Duplicates were ruled out above, so the store's own check by url finds none.
            int result = addItem(obj, "url");
            saveData();
            setAlarm(obj, true);
            return result;
        }
    }

    public boolean isExist(TimedItem timedItem) {
        boolean ret = false;
        JSONArray items = getItems();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Two reminders are the same only if both absTime and name are equal, so the same name
            // at a different time counts as new.
            if (item.getLong("absTime") == timedItem.getAbsTime() && item.getString("name")
                .equals(timedItem.getName())) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    public void removeExpiredItem() {
        JSONArray items = getItems();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            // 30000 ms: a reminder is removed once its absTime is more than 30 seconds in the
            // past.
            long timeLimit = 30000;
            if (System.currentTimeMillis() - item.getLong("absTime") > timeLimit) {
                // i-- keeps the loop on the element that shifted into this index: with expired
                // items at 0 and 1, removing 0 moves the other item to 0, and i comes back to 0.
                items.remove(i--);
                setAlarm(item, false);
            }
        }
        saveData();
    }

    public void removeItem(TimedItem timedItem) {
        JSONArray items = getItems();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            // Matches by name alone, so only the first reminder with that name is removed even
            // when several times are stored.
            if (timedItem.getName().equals(item.getString("name"))) {
                items.remove(i);
                saveData();
                setAlarm(item, false);
                break;
            }
        }
    }

    /** Removes a stored reminder, as the subscriptions list does, and cancels its alarm. */
    @Override
    public void removeItem(JSONObject item) {
        super.removeItem(item);
        saveData();
        setAlarm(item, false);
    }

    /**
     * Builds the same broadcast intent for set and cancel; AlarmManager.cancel matches the request
     * code and intent identity but not extras, so a cancel needs only the name and absTime used
     * when setting.
     */
    private void setAlarm(JSONObject timedItem, boolean isSet) {
        try {
            Context context = AppUtils.getContext();
            Intent intent = new Intent(AppUtils.getContext(), NKAlarmReceiver.class);
            intent.setAction("com.brivovan.action.wisplive");
            JSONObject extra = new JSONObject();
            extra.put("returnActivity", "com.brivovan.wisplive.activity.MainActivity_");
            extra.put("toActivity", "com.brivovan.wisplive.activity.PlayActivity_");
            extra.put("extra", timedItem);
            intent.putExtra("extra", extra.toJSONString());
            // Each reminder gets its own request code from its name and time, so each has its own
            // PendingIntent: setting one keeps the others, and a cancel cancels only this one.
            int UID = (timedItem.getString("name") + timedItem.getLongValue("absTime")).hashCode();
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // code, so setting a reminder again sends the newest JSON.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, UID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (isSet) {
                // RTC_WAKEUP fires at absTime, read as wall-clock epoch milliseconds, and wakes
                // the device if it is asleep.
                am.set(AlarmManager.RTC_WAKEUP, timedItem.getLong("absTime"), pendingIntent);
            } else {
                am.cancel(pendingIntent);
            }
        } catch (Exception e) {
            // Errors are printed and not rethrown, so the callers' store changes stand either way.
            e.printStackTrace();
        }
    }
}
