package com.brivovan.wisplive.activity;

import com.brivovan.ui.base.ViewFinder;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.brivovan.player.video.VideoViewItem;
import com.brivovan.ui.components.ProgressTextView;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ui.container.LiveTitleLayout;
import com.brivovan.wisplive.ui.container.RecommendAdLayout;

/**
 * Extends PlayActivity: it reads the launch extras, binds the layout's views and then hands over
 * to PlayActivity's initAfterViews().
 */
public final class PlayActivity_
    extends PlayActivity
    implements OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate and notifies them every time a content view
     * is set.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so the audio manager and the extra-derived fields are already
     * set when PlayActivity's onCreate runs.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        hideStatus();
    }

    /**
     * Using this builder to launch {@link com.brivovan.wisplive.activity.PlayActivity_} has advantages over
     * regular android.content.Intent:
     * <ul>
     * <li>any mistake (like misspelling a parameter name or passing
     * the wrong type) is caught at compile time</li>
     * <li>the builder knows where the parameters should/can be put in the
     * Intent and does it for you</li>
     * <li>... so you don't have to look where to put them when using Intent
     * and then where to get them back in the Activity</li>
     * <li>you can launch the activity with
     * {@link com.brivovan.wisplive.activity.PlayActivity_#intent(android.app.Fragment)} if you are already in a Fragment</li>
     * </ul>
     * 
     */
    public static PlayActivityBuilder intent(Fragment fragment) {
        return new PlayActivityBuilder(fragment);
    }

    /**
     * Using this builder to launch {@link com.brivovan.wisplive.activity.PlayActivity_} has advantages over
     * regular android.content.Intent:
     * <ul>
     * <li>any mistake (like misspelling a parameter name or passing
     * the wrong type) is caught at compile time</li>
     * <li>the builder knows where the parameters should/can be put in the
     * Intent and does it for you</li>
     * <li>... so you don't have to look where to put them when using Intent
     * and then where to get them back in the Activity</li>
     * </ul>
     * 
     */
    public static PlayActivityBuilder intent(Context context) {
        return new PlayActivityBuilder(context);
    }

    /**
     * Using this builder to launch {@link com.brivovan.wisplive.activity.PlayActivity_} has advantages over
     * regular android.content.Intent:
     * <ul>
     * <li>any mistake (like misspelling a parameter name or passing
     * the wrong type) is caught at compile time</li>
     * <li>the builder knows where the parameters should/can be put in the
     * Intent and does it for you</li>
     * <li>... so you don't have to look where to put them when using Intent
     * and then where to get them back in the Activity</li>
     * <li>you can launch the activity with
     * {@link com.brivovan.wisplive.activity.PlayActivity_#intent(android.support.v4.app.Fragment)} if you are already in a v4 Fragment</li>
     * </ul>
     * 
     */
    public static PlayActivityBuilder intent(android.support.v4.app.Fragment fragment) {
        return new PlayActivityBuilder(fragment);
    }

    /**
     * Copies protocolType, labels and detailUrl into fields. A missing key leaves that field at
     * its previous value, and an intent with no extras changes nothing.
     */
    private void hideStatus() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("protocolType")) {
            protocolType = extras_.getInt("protocolType");
        }
        if (extras_.containsKey("labels")) {
            extraLabel = extras_.getString("labels");
        }
        if (extras_.containsKey("detailUrl")) {
            extraUrl = extras_.getString("detailUrl");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in only around init and super.onCreate, so listeners
        // registered there land in it. The previous notifier is restored before setContentView
        // triggers notification.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content view fires onViewChanged, which binds the views and calls
        // initAfterViews.
        setContentView(R.layout.activity_play);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is the back key turned into onBackPressed here; from API level 5
        // the platform's own key handling calls it. Repeated key events are ignored, so holding
        // the key calls it once.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups is null if the layout lacks that id; only the list view is checked
        // before use.
        videoView = ((VideoViewItem) hasViews.findViewById(R.id.videoItem));
        statusText = ((ProgressTextView) hasViews.findViewById(R.id.tipText));
        adLayout = ((RecommendAdLayout) hasViews.findViewById(R.id.videoAdLayout));
        titleLayout = ((LiveTitleLayout) hasViews.findViewById(R.id.titleLayout));
        playListView = ((ListView) hasViews.findViewById(R.id.signalList));
        if (playListView!= null) {
            playListView.setOnItemClickListener(new PlayItemClickListener(this));
        }
        // Called only after every view field has been assigned.
        initAfterViews();
    }

    /**
     * Every setContentView overload notifies, so the views are rebound whichever overload is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(new ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(new ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(new ViewFinder(getWindow().getDecorView()));
    }

    /**
     * A replaced intent is read again so the fields follow its extras. Keys absent from the new
     * intent keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        hideStatus();
    }

}
