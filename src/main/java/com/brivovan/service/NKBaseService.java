/*
 * Base Service whose onBind returns null, so it offers no binding interface.
 */
package com.brivovan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NKBaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
