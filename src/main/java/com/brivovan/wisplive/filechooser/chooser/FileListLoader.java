/*
 * Loads the contents of one directory off the main thread, as a list of folders followed by files,
 * with each group filtered and sorted by FileFilters. The loader caches its last result in data
 * and watches the directory with a DirectoryObserver created in onStartLoading. On each start it
 * redelivers the cache and reloads only when a content change was flagged or nothing has loaded
 * yet. deliverResult, onCanceled and onReset can stop the observer, and the next onStartLoading
 * recreates it.
 */
package com.brivovan.wisplive.filechooser.chooser;

import android.content.Context;
import android.os.FileObserver;
import android.support.v4.content.AsyncTaskLoader;

import com.brivovan.wisplive.filechooser.chooser.filter.FileFilters;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileListLoader extends AsyncTaskLoader<List<File>> {
    private List<File> data;
    private FileObserver observer;

    private String path;

    public FileListLoader(Context context, String path) {
        super(context);
        this.path = path;
    }

    /**
     * Ignores its argument and stops and drops the single observer, if there is one.
     */
    protected void stopObserving(List<File> data) {
        if (observer != null) {
            observer.stopWatching();
            observer = null;
        }
    }

    @Override
    public void deliverResult(List<File> data) {
        // After reset the result is unwanted, so it is dropped and watching stops.
        if (isReset()) {
            stopObserving(data);
            return;
        }
        List<File> oldData = this.data;
        this.data = data;
        // A stopped loader keeps the new data and delivers it on the next start.
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (oldData != null && oldData != data)
            stopObserving(oldData);
    }

    @Override
    public List<File> loadInBackground() {
        ArrayList<File> files = new ArrayList<File>();
        final File rootFolder = new File(path);
        File[] contentDirs = rootFolder.listFiles(FileFilters.dirFilter);
        // listFiles gives null when the path is not a readable directory, which leaves that group
        // empty instead of failing.
        if (contentDirs != null) {
            Comparator<File> comparator = FileFilters.comparator;
            Arrays.sort(contentDirs, comparator);
            for (File f : contentDirs) {
                files.add(f);
            }
        }
        File[] contentFiles = rootFolder.listFiles(FileFilters.fileFilter);
        if (contentFiles != null) {
            Comparator<File> comparator = FileFilters.comparator;
            Arrays.sort(contentFiles, comparator);
            for (File f : contentFiles) {
                files.add(f);
            }
        }
        return files;
    }

    @Override
    public void onCanceled(List<File> data) {
        super.onCanceled(data);
        stopObserving(data);
    }

    @Override
    protected void onReset() {
        onStopLoading();
        if (data != null) {
            stopObserving(data);
            data = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Cached data goes out at once, so the caller need not wait for a reload.
        if (data != null)
            deliverResult(data);
        if (observer == null) {
            observer = new DirectoryObserver(this, path, FileObserver.MOVE_SELF | FileObserver.CREATE
                    | FileObserver.DELETE | FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.MODIFY
                    | FileObserver.DELETE_SELF);
        }
        observer.startWatching();
        // takeContentChanged also clears the flag, so a change reported while stopped triggers
        // exactly one reload here.
        if (takeContentChanged() || data == null)
            forceLoad();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
