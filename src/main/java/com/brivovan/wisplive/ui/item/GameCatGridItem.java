/*
 * Grid cell for a ProgramSource: the week value becomes the title and the image URL loads into the
 * NKCircleImageView. Every constructor makes the cell focusable. The icon and title fields are
 * bound by GameCatGridItem_ after inflation.
 */
package com.brivovan.wisplive.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovan.crawler.Model;
import com.brivovan.player.data.channel.ProgramSource;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.ui.components.NKCircleImageView;
import com.brivovan.wisplive.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_game_cat_grid)
public class GameCatGridItem extends RelativeLayout implements DataReceiver {
    @ViewById NKCircleImageView icon;
    @ViewById TextView title;

    public GameCatGridItem(Context context) {
        super(context);
        setupFocus(context);
    }

    public GameCatGridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFocus(context);
    }

    public GameCatGridItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFocus(context);
    }

    /**
     * All three constructors end here, so the cell is focusable however it was created; the
     * context argument is not used.
     */
    private void setupFocus(Context context){
        setFocusable(true);
    }

    @Override
    public void setData(Model data) {
        // Null leaves the cell unchanged. A non-null model of any type other than ProgramSource
        // fails the cast.
        if (data != null) {
            ProgramSource model = (ProgramSource) data;
            title.setText(model.getWeek());
            icon.setImageUrl(model.getImageUrl());
        }
    }
}
