/*
 * Stand-in for the device's download service (part of the host): Robolectric's DownloadManager
 * keeps the enqueued requests, and this shadow answers a query with a cursor that also tells its
 * column names and count, as the platform's does. Registered in robolectric.properties.
 */
package com.brivovan.stubs;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Copies only these four columns, as text, so asking for any other platform column, such as
 * COLUMN_TITLE, gets index -1 here.
 */
@Implements(DownloadManager.class)
public class ShadowDownloads extends ShadowDownloadManager {

    private static final String[] COLUMNS = {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_URI,
            DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_STATUS};

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        Cursor found = super.query(query);
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        while (found.moveToNext()) {
            Object[] row = new Object[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
                row[i] = found.getString(found.getColumnIndex(COLUMNS[i]));
            }
            cursor.addRow(row);
        }
        found.close();
        return cursor;
    }
}
