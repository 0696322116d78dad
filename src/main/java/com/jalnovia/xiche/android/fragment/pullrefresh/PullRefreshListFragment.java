/*
 * Drives a paged list screen. Pulling down reloads page 1, while the load-more gesture or an idle
 * scroll at the last row asks for the next page, until the server's page count is passed.
 * Subclasses fetch a page in loadData and pass the reply to parseResponse, which returns the beans
 * and posts a state message. onHandleMessage turns that message into indicator changes. The
 * inherited requestPage, pageCount and pageSize are shared with the three listeners, which all
 * call back into this fragment, and setListeners needs the views found by initViews.
 */
package com.jalnovia.xiche.android.fragment.pullrefresh;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.utils.logging.Logger;
import com.jalnovia.xiche.android.view.swiperefres.SwipeRefreshLayout;

import java.util.List;

/**
 * Base for paged list screens that have a SwipeRefreshLayout with id swipe_refresh_layout and a
 * ListView with id listview. requestPage is the page being asked for, and pageCount holds the
 * page count taken from the last response.
 */
public abstract class PullRefreshListFragment<T> extends PullRefreshFragment {

    protected ListView listView;

    /**
     * ScrollLoadListener reads this to skip a scroll-triggered load while one is already in
     * progress.
     */
    protected SwipeRefreshLayout refreshLayout;

    @Override
    protected void onHandleMessage(Message msg) {
        int what = msg.what;
        if (1 == what) {
            // For code 1 the spinner is turned on only past page 1; startLoading decides it for
            // page 1.
            if (requestPage > 1) {
                refreshLayout.setRefreshing(true);
            }
            Logger.logError("ListViewWorkerFragment", "开始加载数据=================");
        } else if (6 == what) {
            refreshLayout.setVisibility(View.VISIBLE);
        } else if (2 == what) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
            refreshLayout.setVisibility(View.VISIBLE);
        } else if (3 == what) {
            Logger.logError("ListViewWorkerFragment", "结束数据加载");
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
        } else if (21 == what) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
        } else if (4 == what) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
        } else if (5 == what) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_layout);
        // Every indicator call in this class goes through this view, so a layout without it fails
        // here at once.
        if (refreshLayout == null) {
            throw new RuntimeException("refresh_layout 未在布局文件中定义");
        }
        refreshLayout.setColorScheme(R.color.ref_blue, R.color.ref_red, R.color.ref_yellow, R.color.ref_gree); // 设置刷新颜色
        refreshLayout.setMode(SwipeRefreshLayout.Mode.BOTH); // 设置上下拉加载
        refreshLayout.setAutoLoad(false);
        listView = (ListView) getView().findViewById(R.id.listview);
        listView.setSelector(android.R.color.transparent);
    }

    @Override
    protected void setListeners() {
        // Each listener holds this fragment; refreshLayout and listView must already be set by
        // initViews, or these calls throw.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        listView.setOnScrollListener(new ScrollLoadListener(this));
    }

    protected abstract void loadData(int requestPage, int pageSize);

    /**
     * Example: with requestPage 2 and pageCount 3, page 3 is loaded. The next call makes
     * requestPage 4, sends code 21 and loads nothing. requestPage keeps rising on later calls
     * until startLoading resets it to 1.
     */
    void loadNextPage() {
        requestPage = nextPage();
        // 已超过总页数时不再请求
        if (pageCount < requestPage) {
            sendStateMessage(21);
        } else {
            // Marked as loading before the request so the scroll listener does not start a second
            // load for the same page.
            refreshLayout.setLoading(true);
            loadData(requestPage, pageSize);
        }
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // The spinner is turned on here only when the list already shows rows.
        if (listView.getChildCount() > 0) {
            refreshLayout.setRefreshing(true);
        }
        requestPage = 1;
        loadData(requestPage, pageSize);
    }

    /**
     * Returns null with no message when the activity is gone or finishing. Example:
     * {"items":[{...},{...}],"pagecount":5} with key "items" sends code 2 with 2, sets pageCount
     * to 5 and returns the two beans.
     */
    public List<T> parseResponse(String response, String key, Class<T> clazz) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return null;
        }
        List<T> beanList = null;
        if (response == null) {
            sendStateMessage(3);
            return beanList;
        }
        JSONObject jsonObject = null;
        {
            try {
                jsonObject = JSONObject.parseObject(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // The page count below is read whether or not the key was found.
                if (jsonObject.containsKey(key)) {
                    beanList = JSON.parseArray(jsonObject.getString(key), clazz);
                    if (beanList != null && beanList.size() != 0) {
                        sendMessageWithObj(2, beanList.size());
                    } else {
                        sendStateMessage(4);
                    }
                } else {
                    sendStateMessage(3);
                }
                // The page count comes from "Pager"."PageCount" or, failing that, a top-level
                // "pagecount". When neither is present, pageCount keeps its old value.
                if (jsonObject.containsKey("Pager")) {
                    // A Pager object without PageCount gives null, which parsePageCount rejects,
                    // so pageCount keeps its old value.
                    String pageCountJson = jsonObject.getJSONObject("Pager").getString("PageCount");
                    parsePageCount(pageCountJson);
                } else if (jsonObject.containsKey("pagecount")) {
                    String pageCountJson = jsonObject.getString("pagecount");
                    parsePageCount(pageCountJson);
                }
            } else {
                sendStateMessage(3);
            }
        }
        return beanList;
    }

    /**
     * A value that is not an integer is logged and leaves pageCount unchanged.
     */
    private void parsePageCount(String pageCountJson) {
        try {
            pageCount = Integer.parseInt(pageCountJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Increments requestPage and returns the new value; loadNextPage assigns the result back to
     * the same field.
     */
    protected int nextPage() {
        return ++requestPage;
    }

}
