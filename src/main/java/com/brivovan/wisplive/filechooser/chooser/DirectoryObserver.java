/*
 * Forwards every file-system event reported for the watched path to its owner's onContentChanged,
 * ignoring the event type and file name.
 */
package com.brivovan.wisplive.filechooser.chooser;

import android.os.FileObserver;

class DirectoryObserver extends FileObserver {

    final FileListLoader owner;

    DirectoryObserver(FileListLoader owner, String path, int mask) {
        super(path, mask);
        this.owner = owner;
    }

    @Override
    public void onEvent(int event, String path) {
        owner.onContentChanged();
    }

}
