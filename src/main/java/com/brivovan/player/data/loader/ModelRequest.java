package com.brivovan.player.data.loader;

import android.content.Context;

import com.brivovan.crawler.ElementModel;
import com.brivovan.crawler.JsoupPage;

public class ModelRequest extends JsoupPage {

    public ModelRequest(Context context) {
        super(context);
    }

    /**
     * Stores the model in elementModel and returns this for chaining.
     */
    public ModelRequest withModel(ElementModel elementModel) {
        this.elementModel = elementModel;
        return this;
    }
}
