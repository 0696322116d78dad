/*
 * Paged list fragment that posts one request per page and feeds the parsed items into a
 * BaseListViewAdapter. Callers use the static attach methods, which reuse the fragment already in
 * the container or add a new one, then pass it the adapter, parameters and URL through initParams.
 * onActivityCreated binds the adapter and posts state 1 to start loading. Each page request copies
 * the caller's query parameters, adds the paging fields and hands the reply to
 * ListRequestCallback, while an optional DataProcessor hears page changes and can filter the
 * items.
 */
package com.jalnovia.xiche.android.fragment.pullrefresh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.config.AppConfig;
import com.jalnovia.xiche.android.engine.HttpHelper;
import com.jalnovia.xiche.android.utils.logging.Logger;
import com.jalnovia.xiche.android.view.swiperefres.SwipeRefreshLayout;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 分页加载列表数据的碎片
 */
public class PagedListFragment<T> extends PullRefreshListFragment<T> {

	protected BaseListViewAdapter<T> adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	private RequestParams requestParams;
	/**
	 * listKey and dataClass are read by ListRequestCallback when it parses a reply.
	 */
	String listKey;
	Class<T> dataClass;
	private DataProcessor<T> dataProcessor;
	private String requestUrl;
	/**
	 * Read in initViews, so setRefreshMode must be called before that runs to take effect.
	 */
	private SwipeRefreshLayout.Mode refreshMode=SwipeRefreshLayout.Mode.BOTH;

	/**
	 * Uses R.id.fragment_list, page size 10 and a null request URL, which initParams replaces with
	 * AppConfig.getApiUrl().
	 */
	public static <T> PagedListFragment<T> attach(FragmentManager manager, Class<T> dataClass,
			String listKey, BaseListViewAdapter<T> adapter, RequestParams requestParams, AdapterView.OnItemClickListener listItemClickListener) {
		return attachToContainer(manager, dataClass, listKey, adapter, requestParams, listItemClickListener, R.id.fragment_list,
				null);
	}

	public static <T> PagedListFragment<T> attachToContainer(FragmentManager manager,
			Class<T> dataClass, String listKey, BaseListViewAdapter<T> adapter, RequestParams requestParams,
			AdapterView.OnItemClickListener listItemClickListener, int container, String requestUrl) {
		// Fixes the page size at 10.
		return attachToContainerWithPageSize(manager, dataClass, listKey, adapter, requestParams,
				listItemClickListener, container, 10, requestUrl);
	}

	public static <T> PagedListFragment<T> attachToContainerWithPageSize(FragmentManager manager,
			Class<T> dataClass, String listKey, BaseListViewAdapter<T> adapter, RequestParams requestParams,
			AdapterView.OnItemClickListener listItemClickListener, int container, int pageSize, String requestUrl) {
		PagedListFragment<T> listFragment=null;
		// A fragment already in this container is reused and only re-initialized, so repeated
		// calls don't stack fragments.
		Fragment fragment=manager.findFragmentById(container);
		if(fragment==null){
			listFragment=new PagedListFragment<T>();
			// commitAllowingStateLoss adds the fragment asynchronously, so its views exist only
			// later. With container <= 0 the fragment is still initialized and returned but never
			// added, so it shows nothing.
			if(container>0)
				manager.beginTransaction().add(container, listFragment).commitAllowingStateLoss();
			else
				Logger.logError("GetlistdateFragment", "========fragment_parent 小于等于0，不执行添加到activity的操作=========");
		}
		else
			listFragment=(PagedListFragment<T>) fragment;
		listFragment.initParams(dataClass, listKey, adapter, requestParams, listItemClickListener, requestUrl, pageSize);
		return listFragment;
	}

	private void initParams(Class<T> dataClass, String listKey, BaseListViewAdapter<T> adapter, RequestParams requestParams,
			AdapterView.OnItemClickListener listItemClickListener, String requestUrl, int pageSize) {
		this.adapter = adapter;
		this.requestParams = requestParams;
		this.itemClickListener = listItemClickListener;
		this.listKey=listKey;
		this.dataClass=dataClass;
		this.pageSize = pageSize;
		// A fragment whose list is already created shows the new adapter at once.
		if (listView != null) {
			listView.setOnItemClickListener(listItemClickListener);
			listView.setAdapter(adapter);
		}
		// A null or empty request URL falls back to the API URL. requestUrl is where HttpHelper posts,
		// while listKey goes to parseResponse.
		if (TextUtils.isEmpty(requestUrl))
			this.requestUrl = AppConfig.getApiUrl();
		else
			this.requestUrl = requestUrl;
	}
	public void setRefreshMode(SwipeRefreshLayout.Mode mode){
		refreshMode=mode;
	}

	public void setDataProcessor(DataProcessor<T> processor) {
		this.dataProcessor = processor;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pullrefresh_list, container, false);
	}

	@Override
	protected void initViews() {
		super.initViews();
		 refreshLayout.setMode(refreshMode);
	}

	@Override
	protected void loadData() {

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Bound here as well as in initParams, because a new fragment's listView only exists by
		// this point.
		listView.setOnItemClickListener(itemClickListener);
		listView.setAdapter(adapter);
		// Items already in the adapter hide the tips layout (state 6) before state 1 starts a
		// load.
		if (adapter != null && adapter.getCount() > 0) {
			sendStateMessage(6);
		}
		sendStateMessage(1);
	}
	/**
	 * 把当前页码和每页数量通知给数据处理器
	 * 
	 * @param currentPage
	 * @param pageSize
	 */
	public void notifyPage(int currentPage, int pageSize) {
		if (dataProcessor != null)
			dataProcessor.onPageChanged(currentPage, pageSize);
	}

	/**
	 * 发送加载状态，触发加载
	 */
	public void reload() {
		
		sendStateMessage(1);
	}

	/**
	 * Without a DataProcessor, the list passes through unchanged.
	 */
	public List<T> filterData(List<T> list) {
		if (dataProcessor != null)
			return dataProcessor.filterItems(list);
		return list;
	}

	@Override
	protected void loadData(int page, int pageSize) {
		notifyPage(page, pageSize);
		// With null requestParams no request is made, so the list shows only what the adapter
		// already holds.
		if (requestParams != null) {
			RequestParams params = new RequestParams();
			// Paging fields go on a fresh RequestParams rather than the caller's object; page 2
			// with size 10 sends pagesize=10, curpage=2 and pageIndex=2 along with the caller's
			// own query parameters.
			params.addQueryStringParameter(requestParams.getQueryStringParams());
			params.addQueryStringParameter("pagesize", pageSize+"");
			params.addQueryStringParameter("curpage", page+"");
			params.addQueryStringParameter("pageIndex", page+"");
			requestData(params);
		}

	}

	private void requestData(RequestParams params) {
		// Each request gets its own callback, which parses the reply and updates the adapter and
		// the load state.
		HttpHelper.postTo(params, requestUrl, new ListRequestCallback(this));
	}
	public ListView getListView() {
		return listView;
	}

	/**
	 * Optional hook set by setDataProcessor: onPageChanged runs before every page request, and
	 * filterItems runs on every successful reply.
	 */
	public interface DataProcessor<T> {
		void onPageChanged(int currentPage, int pageSize);

		List<T> filterItems(List<T> list);

	}

}
