/*
 * Base for the cursor-backed browse lists. It inflates a list with an empty-text view, then in
 * onActivityCreated attaches the subclass's adapter and routes item clicks and context-menu
 * creation to the fragment.
 */
package com.obtelor.cn200.music.ui.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obtelor.cn200.music.IdRes;
import com.obtelor.cn200.music.LayoutRes;
import com.obtelor.cn200.music.ui.adapter.MusicListAdapter;

public abstract class BaseListFragment extends BaseServiceFragment
			implements AdapterView.OnItemClickListener{
	private ListView listView;
	private TextView emptyView;
	
	protected abstract MusicListAdapter createAdapter();
	
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,Bundle savedInstanceState) {
		View root = inflater
				.inflate(LayoutRes.fragment_list, container, false);
		listView = (ListView) root.findViewById(IdRes.listview);
		emptyView = (TextView) root.findViewById(IdRes.tv_empty);
		return root;
	}

	/**
	 * Must be called after onCreateView has found the views; subclasses call it from
	 * onLoadFinished.
	 */
	protected void showEmptyTip(int resId) {
		emptyView.setText(resId);
		listView.setEmptyView(emptyView);
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
		// createAdapter is called here, so a subclass's adapter field stays null until this point.
		listView.setAdapter(createAdapter());
		listView.setOnCreateContextMenuListener(this);
		listView.setOnItemClickListener(this);
		
		
	}
	
	
}
