/*
 * Base class for the screen tests: it starts ReplacementServer once per class, empties ObjectStore
 * before each test so that cached objects don't carry over, and unregisters open screens from
 * EventBus after each test.
 */
package com.brivovan.wisplive;

import com.brivovan.cache.ObjectStore;
import com.brivovan.stubs.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** Base of the tests that drive screens against the replacement server. */
public abstract class ScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        ReplacementServer.start();
    }

    @Before
    public void clearStore() {
        ObjectStore.getInstance().removeAll();
    }

    @After
    public void closeScreens() {
        Waits.closeScreens();
    }
}
