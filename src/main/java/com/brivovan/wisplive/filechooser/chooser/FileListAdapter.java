/*
 * Backs a list view with an ordered list of File objects, showing each as one text row with its
 * name and a folder or file icon. Every mutator changes the list and then calls
 * notifyDataSetChanged so the view redraws. setListItems keeps the given list object itself, and
 * getListItems hands back the live list, whose direct edits send no notification.
 */
package com.brivovan.wisplive.filechooser.chooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovan.wisplive.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter displaying a list of Files.
 * 
 */
public class FileListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private List<File> files;

	public FileListAdapter(Context context) {
		files = new ArrayList<File>();
		inflater = LayoutInflater.from(context);
	}

	public void add(File file) {
		files.add(file);
		notifyDataSetChanged();
	}

	public void clear() {
		files.clear();
		notifyDataSetChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return files.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public File getItem(int position) {
		return files.get(position);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when items are inserted or removed.
		return position;
	}

	/**
	 * @return the files
	 */
	public List<File> getListItems() {
		return files;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Rows are recycled: a view is inflated only when none is passed in, and the layout's
			// root must be a TextView for the cast below.
			view = inflater.inflate(R.layout.file, parent, false);
		}
		TextView textView = (TextView) view;
		File file = getItem(position);
		textView.setText(file.getName());
		textView.setCompoundDrawablesWithIntrinsicBounds(file.isDirectory() ? R.drawable.ic_folder
				: R.drawable.ic_file, 0, 0, 0);
		return view;
	}

	public void insert(File object, int index) {
		files.add(index, object);
		notifyDataSetChanged();
	}

	public void remove(File object) {
		// Removes only the first entry equal to the given File, with Files compared by path.
		files.remove(object);
		notifyDataSetChanged();
	}

	/**
	 * @param files
	 *            the files to set
	 */
	public void setListItems(List<File> files) {
		this.files = files;
		notifyDataSetChanged();
	}
}
