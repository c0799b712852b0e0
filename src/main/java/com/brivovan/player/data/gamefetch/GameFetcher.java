/*
 * A JsoupPage whose inherited elementModel field can be assigned from outside through setModel, as
 * GameItem does before it requests.
 */
package com.brivovan.player.data.gamefetch;

import android.content.Context;

import com.brivovan.crawler.ElementModel;
import com.brivovan.crawler.JsoupPage;

public class GameFetcher extends JsoupPage {


    public GameFetcher(Context mContext) {
        super(mContext);
    }

    public void setModel(ElementModel model){
        this.elementModel = model;
    }
}
