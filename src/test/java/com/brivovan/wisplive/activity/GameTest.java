/*
 * Drives GameActivity_ against ReplacementServer. LiveTest's category click gives the intent the
 * activity is built from, and each test then waits for the games grid, clicks a game to open a
 * rooms fragment inside R.id.content, and checks the title, the rooms and the play intent. Wi-Fi
 * is reported off before every test. The last test counts requests for one rooms URL in
 * ReplacementServer.served, to show when coming back to the screen fetches the rooms again.
 */
package com.brivovan.wisplive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brivovan.nktvlib.ui.NKGridView;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.stubs.ReplacementServer;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ScreenTest;
import com.brivovan.wisplive.Waits;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends ScreenTest {

    @Before
    public void setUp() {
        Waits.wifi(false);
    }

    private static ActivityController<GameActivity_> openGames(int type) {
        Intent intent = LiveTest.clickCategory(type);
        // Both category types used here must route to GameActivity_; any other activity fails
        // here, before the screen is built.
        assertEquals(GameActivity_.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, which is what starts the
        // games request.
        ActivityController<GameActivity_> controller = Robolectric.buildActivity(GameActivity_.class, intent).setup();
        NKGridView games = (NKGridView) controller.get().findViewById(R.id.gridView);
        Waits.until("games of " + type, () -> games.getAdapter().getCount() > 0);
        return controller;
    }

    /** Clicks the game and waits for the rooms grid of the fragment it opens. */
    private static NKGridView openRooms(GameActivity game, int position) {
        LiveTest.click((NKGridView) game.findViewById(R.id.gridView), position);
        // The 500 ms idle lets the fragment transaction run before the rooms grid is looked up.
        Waits.idle(500);
        // The rooms grid shares the id R.id.gridView with the games grid, so it is looked up
        // inside R.id.content to reach the fragment's grid.
        NKGridView rooms = (NKGridView) game.findViewById(R.id.content).findViewById(R.id.gridView);
        Waits.until("rooms", () -> rooms.getAdapter().getCount() > 0);
        return rooms;
    }

    private static String title(GameActivity game) {
        return ((TextView) game.findViewById(R.id.title)).getText().toString();
    }

    private static PlayableChannel room(NKGridView rooms, int position) {
        return (PlayableChannel) rooms.getAdapter().getItem(position);
    }

    @Test
    public void type1620ShowsGamesThenRoomsThenPlays() {
        GameActivity game = openGames(1620).get();
        assertEquals(3, ((NKGridView) game.findViewById(R.id.gridView)).getAdapter().getCount());
        NKGridView rooms = openRooms(game, 1);
        assertEquals("王者荣耀", title(game));
        assertEquals(4, rooms.getNumColumns());
        assertEquals(2, rooms.getAdapter().getCount());
        assertEquals("王者荣耀 房间1", room(rooms, 0).getName());
        assertEquals("http://www.zhanqi.tv/room/201", room(rooms, 0).getUrl());
        // The fetched image is asked for in the larger size.
        assertEquals("http://img.wisplive.example/w/440/h/248/room.png", room(rooms, 0).getImageUrl());

        LiveTest.click(rooms, 1);
        Intent play = shadowOf(game).getNextStartedActivity();
        assertEquals(PlayActivity_.class.getName(), play.getComponent().getClassName());
        // Clicking a room must start PlayActivity_ with protocolType 10.
        assertEquals(10, play.getIntExtra("protocolType", 0));

        // Back must pop the rooms fragment: the title goes back to the games title and the back
        // stack is left empty.
        game.onBackPressed();
        Waits.idle(500);
        assertEquals("游戏", title(game));
        assertEquals(0, game.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void type1720ShowsGamesThenTheRoomsOfTheGameId() {
        GameActivity game = openGames(1720).get();
        assertEquals(2, ((NKGridView) game.findViewById(R.id.gridView)).getAdapter().getCount());
        NKGridView rooms = openRooms(game, 1);
        assertEquals("守望先锋", title(game));
        assertEquals(Arrays.asList("守望先锋 房间1", "守望先锋 房间2"),
                Arrays.asList(room(rooms, 0).getName(), room(rooms, 1).getName()));
        assertEquals("http://m.zhanqi.tv/701", room(rooms, 0).getUrl());
        // The rooms of the second game come from the lives URL with id 7, while the first game's
        // rooms use id 6.
        assertTrue(ReplacementServer.served.contains("www.zhanqi.tv/api/static/game.lives/7/60-1.json"));
    }

    @Test
    public void roomsAreFetchedAgainOnlyAfterThreeMinutesAway() {
        ActivityController<GameActivity_> controller = openGames(1720);
        NKGridView rooms = openRooms(controller.get(), 0);
        String lives = "www.zhanqi.tv/api/static/game.lives/6/60-1.json";
        LiveTest.click(rooms, 0);
        // The baseline is counted after the room click, so any request made up to that point is
        // part of it.
        int fetched = Collections.frequency(ReplacementServer.served, lives);

        // After 60 s away and a resume the count must not change.
        controller.pause().stop();
        Waits.idle(60 * 1000);
        controller.restart().resume();
        Waits.idle(500);
        assertEquals(fetched, Collections.frequency(ReplacementServer.served, lives));

        // After a further 3 minutes away, exactly one more request for the same URL must be made.
        controller.pause().stop();
        Waits.idle(3 * 60 * 1000);
        controller.restart().resume();
        Waits.until("rooms fetched again", () -> Collections.frequency(ReplacementServer.served, lives) == fetched + 1);
    }
}
