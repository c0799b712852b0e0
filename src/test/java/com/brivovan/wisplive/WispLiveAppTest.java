/*
 * Checks that Robolectric starts the app as WispLiveApp, and that the URL config UrlConfigManager
 * holds after startup parses as a JSON array whose first entry has htmlTag #home.
 */
package com.brivovan.wisplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.brivovan.wisplive.manager.UrlConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WispLiveAppTest {

    @Test
    public void startReadsUrlConfigFromNeoHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WispLiveApp);
        JSONArray urlConfig = JSONArray.parseArray(UrlConfigManager.getInstance().getUrlConfig());
        assertEquals("#home", urlConfig.getJSONObject(0).getString("htmlTag"));
    }
}
