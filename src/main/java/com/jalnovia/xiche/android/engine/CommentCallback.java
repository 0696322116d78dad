/*
 * Forwards the ResultInfo of a comment submission unchanged to the caller's callback through
 * WashOrderEngine.deliverInfo, which drops it when that callback is null.
 */
package com.jalnovia.xiche.android.engine;

import com.jalnovia.xiche.android.bean.ResultInfo;
import com.jalnovia.xiche.android.bean.ResultJson;

class CommentCallback implements Callback<ResultInfo<ResultJson>> {

    private final Callback callback;
    final WashOrderEngine owner;

    CommentCallback(WashOrderEngine engine, Callback callback) {
        super();
        owner = engine;
        this.callback = callback;
    }

    @Override
    public void onResult(ResultInfo<ResultJson> resultInfo) {
        owner.deliverInfo(resultInfo, callback);
    }

}
