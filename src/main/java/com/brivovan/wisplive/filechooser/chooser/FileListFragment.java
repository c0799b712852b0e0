package com.brivovan.wisplive.filechooser.chooser;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.util.List;

/**
 * Lists one folder: its folders, then its files, loaded by FileListLoader. A click hands the file
 * to the activity, which is a FileSelectionListener.
 */
public class FileListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<List<File>> {

    private static final String PATH = "path";

    private FileListAdapter adapter;
    private String path;

    public static FileListFragment newInstance(String path) {
        FileListFragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putString(PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new FileListAdapter(getActivity());
        path = getArguments().getString(PATH);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(adapter);
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        ((FileSelectionListener) getActivity()).onFileSelected(adapter.getItem(position));
    }

    @Override
    public Loader<List<File>> onCreateLoader(int id, Bundle args) {
        return new FileListLoader(getActivity(), path);
    }

    @Override
    public void onLoadFinished(Loader<List<File>> loader, List<File> files) {
        adapter.setListItems(files);
    }

    @Override
    public void onLoaderReset(Loader<List<File>> loader) {
        adapter.clear();
    }
}
