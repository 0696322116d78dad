package com.jalnovia.xiche.android.engine;

/**
 * A single result hook used by the engines. T is the result wrapper, e.g. ResultInfo<UserBean>.
 */
public interface Callback<T> {

    /**
     * 返回处理后的结果
     * @param result
     */
    void onResult(T result);
}
