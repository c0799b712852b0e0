/*
 * A JSON request whose parsed response goes to ZhanqiJsonHandler, while getModel reports the
 * channel object set by setModel, which the handler fills.
 */
package com.brivovan.player.data.zhanqi.request;

import android.content.Context;

import com.brivovan.crawler.ElementModel;
import com.brivovan.crawler.JsonPage;
import com.brivovan.crawler.Model;

public class ZhanqiDataRequest extends JsonPage {

	ElementModel dataModel;

	public ZhanqiDataRequest(Context context) {
		super(context);
		model = new ZhanqiJsonHandler(this);
	}

	@Override
	public Model getModel() {
		return dataModel;
	}

	public void setModel(ElementModel dataModel) {
		this.dataModel = dataModel;
	}
}
