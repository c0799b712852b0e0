/*
 * Robolectric tests of match reminders. They drive the shared ReminderManager through screens (the
 * live grid's clock icon, the subscriptions list, the settings list) and through direct addItem
 * and removeItem calls. Each test then checks that three records agree: the manager's items, the
 * alarms scheduled with the shadow AlarmManager, and subscribe.dat as read by a freshly
 * initialised ReminderManager. Alarm firing is simulated by handing each alarm's saved intent to
 * NKAlarmReceiver. DataFetchService is created or started to check pruning and background detail
 * fetches against ReplacementServer's log of requested paths.
 */
package com.brivovan.wisplive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.nktvlib.ui.NKGridView;
import com.brivovan.player.data.playback.ExpiringDataRequest;
import com.brivovan.player.data.schedule.MatchItem;
import com.brivovan.player.data.schedule.ScheduleList;
import com.brivovan.stubs.ReplacementServer;
import com.brivovan.ui.base.ActionActivity;
import com.brivovan.utils.AppUtils;
import com.brivovan.utils.PreferenceHelper;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ScreenTest;
import com.brivovan.wisplive.Waits;
import com.brivovan.wisplive.reminder.ReminderManager;
import com.brivovan.wisplive.service.DataFetchService;
import com.brivovan.wisplive.service.NKAlarmReceiver;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends ScreenTest {

    @Before
    public void setUp() {
        Waits.wifi(false);
    }

    /**
     * The process-wide ReminderManager that screens and services use. Tests read its items to see
     * what a screen stored, while new ReminderManager() plus init on "subscribe.dat" shows only
     * what reached the file.
     */
    private static ReminderManager reminders() {
        return ReminderManager.getInstance();
    }

    /**
     * Robolectric's list of alarms currently set on the application's AlarmManager. Its size is
     * how the tests count reminders that have an alarm, and each entry's triggerAtTime and
     * operation are read back.
     */
    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        return shadowOf(am).getScheduledAlarms();
    }

    /**
     * Builds a MatchItem through fastjson from a fixed template: title and sdate vary, time is
     * always "20:00" and label "足球". The url is "/zhibo/" + name.hashCode() + ".htm", so two calls
     * with the same name give items with equal fields; that is how tests re-add or remove a
     * reminder without keeping the first object. No protocolType is set here.
     */
    private static MatchItem match(String name, String sdate) {
        return JSON.parseObject("{\"title\":\"" + name + "\",\"sdate\":\"" + sdate + "\",\"time\":\"20:00\","
                + "\"url\":\"/zhibo/" + name.hashCode() + ".htm\",\"label\":\"足球\"}", MatchItem.class);
    }

    @Test
    public void clockOnAMatchNotYetLiveAddsThenRemovesItsReminder() {
        // Touch mode is turned off so the grid takes focus and key presses as it would from a
        // remote.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // Opened with 1210, the value later expected as the stored reminder's protocolType.
        LiveActivity live = LiveTest.openLive(1210);
        NKGridView grid = LiveTest.currentGrid(live);
        // The remote's focus on the list marks the row it selects, not the match as reminded.
        grid.requestFocus();
        Waits.frames(grid, 12);
        // Focus starts on row 0, so the single DPAD_RIGHT below moves the selection to row 1,
        // whose clock is clicked. The 12-frame waits let the grid settle its selection before each
        // check.
        assertSame(grid.getChildAt(0), grid.getFocusedManager().getSelectedView());
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        Waits.frames(grid, 12);
        View row = grid.getChildAt(1);
        assertSame(row, grid.getFocusedManager().getSelectedView());
        android.widget.ImageView clock = (android.widget.ImageView) row.findViewById(R.id.clockView);
        // The first click subscribes. It shows the success toast, selects the icon, and appends an
        // item at the end of getItems() with the row's name, its labels joined as "足球,英超", and
        // protocolType 1210.
        clock.performClick();
        assertEquals(live.getString(R.string.subscribe_success), ShadowToast.getTextOfLatestToast());
        assertTrue(clock.isSelected());
        JSONObject stored = reminders().getItems().getJSONObject(reminders().getItems().size() - 1);
        assertEquals("曼联 vs 切尔西", stored.getString("name"));
        assertEquals("足球,英超", stored.getString("label"));
        assertEquals(1210, stored.getIntValue("protocolType"));
        // Exactly one alarm is set, and it fires at the stored absTime, so the item's absolute
        // time and its alarm agree.
        assertEquals(1, alarms().size());
        assertEquals(stored.getLongValue("absTime"), alarms().get(0).triggerAtTime);

        // Captured before the second click so the reminded look can be compared with the look
        // after cancelling.
        android.graphics.drawable.Drawable reminded = clock.getDrawable().getCurrent();
        // A second click on the same icon cancels, and both the store and the alarm list return to
        // empty, so a full toggle leaves nothing behind.
        clock.performClick();
        assertEquals(live.getString(R.string.subscribe_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(clock.isSelected());
        // A reminded match's clock has its own look.
        assertNotSame(reminded, clock.getDrawable().getCurrent());
        assertEquals(0, reminders().getItems().size());
        assertEquals(0, alarms().size());
    }

    @Test
    public void eachReminderHasItsOwnAlarmAndTheStoreIsFullAfterThirty() {
        // addItem answers with a code: 0 when added, 1 when an item with the same fields is
        // already stored, 2 once the store is full.
        assertEquals(0, reminders().addItem(match("A vs B", "36-01-01")));
        assertEquals(1, reminders().addItem(match("A vs B", "36-01-01")));
        assertEquals(0, reminders().addItem(match("C vs D", "36-01-02")));
        assertEquals(2, alarms().size());
        // Removal works with a newly built but equal item and cancels only that reminder's alarm:
        // 2 alarms drop to 1, leaving C vs D stored.
        reminders().removeItem(match("A vs B", "36-01-01"));
        assertEquals(1, alarms().size());
        // Trace of the limit: 1 stored plus 29 added (T0 to T28) makes 30, each accepted with 0.
        // The 31st, T29, is refused with 2.
        for (int i = 0; i < 29; i++) {
            assertEquals(0, reminders().addItem(match("T" + i, "36-02-01")));
        }
        assertEquals(2, reminders().addItem(match("T29", "36-02-01")));
    }

    @Test
    public void remindersSurviveARestartAndExpiredOnesArePruned() {
        // Both items are stored at first; the one with sdate "20-01-01" is expected to be dropped
        // later as expired, and the "36-01-01" one kept.
        reminders().addItem(match("Old vs Past", "20-01-01"));
        reminders().addItem(match("New vs Future", "36-01-01"));
        // What the next start reads: a fresh store on the same file.
        ReminderManager restarted = new ReminderManager();
        // A second manager on "subscribe.dat" sees both items, so addItem has already written to
        // that file when it returns.
        restarted.init(RuntimeEnvironment.getApplication(), "subscribe.dat");
        assertEquals(2, restarted.getItems().size());
        // The store's periodic reload reads the file again without repeating its items.
        restarted.loadData();
        assertEquals(2, restarted.getItems().size());

        // Creating DataFetchService, with no start command, is enough to prune: the shared store
        // drops the expired item and keeps "New vs Future".
        Robolectric.buildService(DataFetchService.class).create();
        assertEquals(1, reminders().getItems().size());
        assertEquals("New vs Future", reminders().getItems().getJSONObject(0).getString("name"));
        // A fresh read of the file also finds one item, so the pruning is saved and not only held
        // in memory.
        ReminderManager again = new ReminderManager();
        again.init(RuntimeEnvironment.getApplication(), "subscribe.dat");
        assertEquals(1, again.getItems().size());
    }

    @Test
    public void alarmNotifiesAndATapOpensHomeThenThePlayerWithTheReminder() {
        reminders().addItem(match("E vs F", "36-01-01"));
        reminders().addItem(match("G vs H", "36-01-02"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Each alarm is fired by hand: its PendingIntent's saved intent goes straight to a new
        // NKAlarmReceiver, as a delivered alarm would.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            new NKAlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), fired);
        }
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Two alarms give two notifications, one each, both with the content title 赛事直播.
        assertEquals(2, shown.size());
        // Each notification opens its own reminder.
        String first = shadowOf(shown.get(0).contentIntent).getSavedIntent().getStringExtra("extra");
        String second = shadowOf(shown.get(1).contentIntent).getSavedIntent().getStringExtra("extra");
        assertFalse(first.equals(second));
        assertEquals("赛事直播", shadowOf(shown.get(0)).getContentTitle().toString());

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // Created with the tap's intent, ActionActivity starts both MainActivity_ and
        // PlayActivity_ and finishes itself, all during onCreate.
        ActionActivity action = Robolectric.buildActivity(ActionActivity.class, tap).create().get();
        // Started last, the player is found first.
        Intent player = shadowOf(action).getNextStartedActivity();
        assertEquals(PlayActivity_.class.getName(), player.getComponent().getClassName());
        assertEquals(MainActivity_.class.getName(), shadowOf(action).getNextStartedActivity().getComponent().getClassName());
        // The player's extra is a JSON object with protocolType 1210, although match() builds
        // items without that field.
        assertEquals(1210, JSON.parseObject(player.getStringExtra("extra")).getIntValue("protocolType"));
        assertTrue(action.isFinishing());
    }

    @Test
    public void subscriptionsListDeletesWithTheIconAndSaysWhenEmpty() {
        // With no reminders stored, opening the list shows the 暂无预约节目 toast.
        Robolectric.setupActivity(SubscribeActivity.class);
        assertEquals("暂无预约节目", ShadowToast.getTextOfLatestToast());

        reminders().addItem(match("I vs J", "36-01-01"));
        reminders().addItem(match("K vs L", "36-01-02"));
        org.robolectric.android.controller.ActivityController<SubscribeActivity> screen =
                Robolectric.buildActivity(SubscribeActivity.class).setup();
        // Both items are added before this second screen is built, so its adapter starts with two
        // rows.
        ListView list = (ListView) screen.get().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the item's time field, "20:00" from match().
        assertEquals("20:00", ((android.widget.TextView) row.findViewById(R.id.timeText)).getText().toString());
        // The row's clock icon deletes that reminder. The adapter drops to one row, one alarm
        // remains, and a fresh read of subscribe.dat finds one item.
        row.findViewById(R.id.clockView).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, alarms().size());
        ReminderManager again = new ReminderManager();
        again.init(RuntimeEnvironment.getApplication(), "subscribe.dat");
        assertEquals(1, again.getItems().size());
        // Back from another screen, the list follows the reminders again.
        screen.pause().stop();
        // Added while the screen is stopped, and counted only after restart and resume.
        reminders().addItem(match("M vs N", "36-01-03"));
        screen.restart().resume();
        assertEquals(2, list.getAdapter().getCount());
        // Added while the screen is resumed, with no lifecycle step in between: the adapter's
        // count still follows the store at once.
        reminders().addItem(match("O vs P", "36-01-04"));
        assertEquals(3, list.getAdapter().getCount());
    }

    /**
     * Presses and releases one key on the whole screen, then waits 12 frames of the screen's
     * R.id.list, so the screen must have that list.
     */
    private static void remote(android.app.Activity screen, int keyCode) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Waits.frames(screen.findViewById(R.id.list), 12);
    }

    @Test
    public void settingsSwitchTheAlarmAndOpenSubscriptionsAndAboutAlsoWithTheRemote() {
        // With touch mode off, a list row takes focus and DPAD_CENTER acts on the focused row.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        ListView list = (ListView) settings.findViewById(R.id.list);
        ListAdapter rows = list.getAdapter();
        // The row marked invisible is left out.
        assertEquals(3, rows.getCount());
        // Row 0 is the alarm switch; its rightImageView shows the "alarm" preference, which is
        // false at first.
        View alarm = rows.getView(0, null, list);
        View icon = alarm.findViewById(R.id.rightImageView);
        assertFalse(icon.isSelected());
        // The click writes alarm=true, and a row view built again afterwards shows the icon
        // selected, so the row reads the preference each time it is built.
        icon.performClick();
        assertTrue(PreferenceHelper.shareInstance().getBoolean("alarm", false));
        assertTrue(rows.getView(0, null, list).findViewById(R.id.rightImageView).isSelected());

        // With the remote, OK on a row does what a click on that row does.
        Waits.frames(list, 2);
        // Focus is on row 0, so OK there toggles alarm back to false. Each DOWN then moves one
        // row, and OK starts SubscribeActivity and then AboutActivity in turn.
        remote(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(PreferenceHelper.shareInstance().getBoolean("alarm", false));
        remote(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        remote(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(SubscribeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        remote(settings, KeyEvent.KEYCODE_DPAD_DOWN);
        remote(settings, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** The matches whose details reach the app, as its receivers hear them. */
    public static class FetchedDetails {
        /**
         * Titles in the order they were delivered.
         */
        public final List<String> titles = new java.util.ArrayList<>();

        /**
         * Called by greenrobot EventBus, which finds it by the onEvent name, for each posted
         * MatchItem while this object is registered.
         */
        public void onEvent(MatchItem item) {
            titles.add(item.getTitle());
        }
    }

    @Test
    public void backgroundFetchGetsTheDetailsOfTodaysLiveLetvMatchesOnly() throws Exception {
        // ReplacementServer logs paths without a scheme, starting at the host. served counts
        // repeats, so Collections.frequency shows how often each path was asked for.
        String details = "m.zhibo8.cc/m/android/json/zhibo/";
        String lakers = details + "nba/2026/1215lakers.json";
        // Counted before the start because served can already hold this path. The later check only
        // requires that this start adds no request for it.
        int lakersFetched = Collections.frequency(ReplacementServer.served, lakers);
        org.robolectric.android.controller.ServiceController<DataFetchService> fetch =
                Robolectric.buildService(DataFetchService.class).create().startCommand(0, 1);
        // The service fills this shared schedule model. Day 0's program at index 2 is the live
        // match on 乐视 whose details are expected.
        ScheduleList schedule = (ScheduleList) ExpiringDataRequest.shareInstance().getModel();
        // Waits both for the ga.json request and for its data to appear on the item, since a
        // logged request alone does not mean the item has play data yet.
        Waits.until("details", () -> ReplacementServer.served.contains(details + "zuqiu/2026/1215ga.json")
                && ((MatchItem) ((com.brivovan.player.data.schedule.ScheduleDay) schedule.getGroupContentList().get(0)).getPrograms().get(2)).hasPlayData());
        MatchItem letv = (MatchItem) ((com.brivovan.player.data.schedule.ScheduleDay) schedule.getGroupContentList().get(0)).getPrograms().get(2);
        assertEquals("国安 vs 申花", letv.getTitle());
        // The fetched details give the item two channels, and the config path is requested during
        // the same run.
        assertEquals(2, letv.getPlayData().getChannel().size());
        assertTrue(ReplacementServer.served.contains("m.zhibo8.cc/android/config/"));
        // Neither the live match without 乐视 nor the coming one is fetched.
        assertEquals(lakersFetched, Collections.frequency(ReplacementServer.served, lakers));
        assertFalse(ReplacementServer.served.contains(details + "zuqiu/2026/1215mu.json"));

        // A second start fetches its own items once, not the first start's again beside them.
        FetchedDetails fetched = new FetchedDetails();
        // Registered only now, so it hears the second start's detail fetches.
        de.greenrobot.event.EventBus.getDefault().register(fetched);
        // A second start id on the same service. Afterwards the list must hold 国安 vs 申花 exactly
        // once.
        fetch.startCommand(0, 2);
        Waits.until("details again", () -> !fetched.titles.isEmpty());
        // Time for the answer to a second request, were there one.
        Thread.sleep(1000);
        Waits.idle(100);
        de.greenrobot.event.EventBus.getDefault().unregister(fetched);
        assertEquals(Collections.singletonList("国安 vs 申花"), fetched.titles);
    }
}
