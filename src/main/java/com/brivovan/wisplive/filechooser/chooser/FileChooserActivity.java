package com.brivovan.wisplive.filechooser.chooser;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivovan.ads.AdManager;
import com.brivovan.utils.NKComm;
import com.brivovan.wisplive.R;

import java.io.File;

public class FileChooserActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener,
                                                                     FileSelectionListener {

    private static final boolean hasActionBar;
    /**
     * Read once when the class loads; it is both the first folder shown and the path used whenever
     * the back stack is empty.
     */
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    static {
        // ActionBar and invalidateOptionsMenu exist from API 11 (Honeycomb), so on older systems
        // the up button is skipped.
        hasActionBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
    private boolean folderMode;
    private FragmentManager fragmentManager;
    private Button okButton;
    private LinearLayout adContainer;
    /**
     * Absolute path of the folder on screen; it is package-visible so OkClickListener can return
     * it, and it is saved under "path" across recreation.
     */
    String currentPath;

    private BroadcastReceiver storageReceiver = new StorageReceiver(this);

    @Override
    public void onBackStackChanged() {
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            // Entry names are the paths that openFolder passes to addToBackStack, so the top name
            // is the folder now shown.
            currentPath = fragmentManager.getBackStackEntryAt(count - 1).getName();
        } else {
            currentPath = rootPath;
        }
        setTitle(currentPath);
        if (hasActionBar) {
            // Re-runs onCreateOptionsMenu so the up button follows the new back stack depth.
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_chooser);

        okButton = (Button) findViewById(R.id.dir_ok_btn);
        adContainer = (LinearLayout) findViewById(R.id.ad_layout);
        // The caller sets the boolean "FOLDER" extra to pick a folder instead of a file; it
        // defaults to false.
        folderMode = getIntent().getBooleanExtra("FOLDER", false);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this);
        // The root fragment is added only on first creation; after recreation the fragment manager
        // restores its own fragments and back stack, so only the path needs restoring.
        if (savedInstanceState == null) {
            currentPath = rootPath;
            showRootFolder();
        } else {
            currentPath = savedInstanceState.getString("path");
        }
        setTitle(currentPath);
        if (folderMode) {
            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(new OkClickListener(this));
        }
        // The app and position ids for the ad come from NKComm.stringDecode; a failure while
        // building or adding the ad view is printed, and the chooser still works.
        String appId = NKComm.getInstance()
            .stringDecode("-*ZLaZSN7LSLxDSL".getBytes());
        String posId = NKComm.getInstance()
            .stringDecode("-*xM5DkL9TaMzDaMxHaMaTSN6ZSN".getBytes());
        try {
            JSONObject json = new JSONObject();
            json.put("app_id", appId);
            json.put("pos_id", posId);
            AdManager.addAdView(this, adContainer, json.toJSONString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (hasActionBar) {
            boolean displayHomeAsUpEnabled = fragmentManager.getBackStackEntryCount() > 0;
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
                actionBar.setHomeButtonEnabled(displayHomeAsUpEnabled);
            }
        }
        return true;
    }

    private void openFolder(File file) {
        currentPath = file.getAbsolutePath();
        // Using replace together with addToBackStack lets the back key or popBackStack return to
        // the previous folder's fragment.
        FileListFragment fragment = FileListFragment.newInstance(currentPath);
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(currentPath)
            .commit();
    }

    private void showRootFolder() {
        FileListFragment fragment = FileListFragment.newInstance(currentPath);
        // Adding without a back stack entry keeps the root as the base that popping returns to.
        fragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commit();
    }

    final void finishWithFile(File file) {
        if (file != null) {
            Uri uri = Uri.fromFile(file);
            setResult(RESULT_OK, new Intent().setData(uri));
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void registerStorageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        // Media broadcasts carry a file:// uri, which a filter without this scheme never matches.
        filter.addDataScheme("file");
        registerReceiver(storageReceiver, filter);
    }

    private void unregisterStorageReceiver() {
        unregisterReceiver(storageReceiver);
    }

    @Override
    public void onFileSelected(File file) {
        if (file != null) {
            if (file.isDirectory()) {
                openFolder(file);
            } else if (!folderMode) {
                finishWithFile(file);
            }
        } else {
            Toast.makeText(this, R.string.error_selecting_file, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Popping fires onBackStackChanged, which updates currentPath and the title.
                fragmentManager.popBackStack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registered in onResume and unregistered here, which keeps the pair balanced;
        // unregistering a receiver that is not registered throws.
        unregisterStorageReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerStorageReceiver();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", currentPath);
    }

}
