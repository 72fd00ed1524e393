/*
 * ArrayAdapter whose rows come from a chosen layout resource, or row_text when none is given, and
 * whose content is filled by an optional OnGetView callback. getView inflates or reuses a row and
 * hands it with its item to the callback; without a callback the row is returned unfilled.
 */
package dev.sysadex.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import dev.sysadex.ss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List表示などに使用するAdapterクラス。
 */
public class DtAdapter extends ArrayAdapter<Object> {
	private LayoutInflater mLayoutInflater;
	private OnGetView mOnGetView;
	private int mRowResourceId = 0;

	public DtAdapter(Context context, int rowResourceId, List<Object> objects) {
		// The resource id given to the superclass is 0 because getView is overridden and inflates
		// rows itself.
		super(context, 0, objects);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRowResourceId = rowResourceId;
	}

	public DtAdapter(Context context, ArrayList<Object> objects) {
		super(context, 0, objects);
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A recycled row comes back with its old content, so the callback must set every field it
		// uses.
		if (convertView != null) {
			view = convertView;
		} else {
			// 0 is the unset value, which the two-argument constructor leaves in place.
			if (mRowResourceId == 0) {
				view = mLayoutInflater.inflate(R.layout.row_text, null);
			} else {
				view = mLayoutInflater.inflate(mRowResourceId, null);
			}
		}
		if (mOnGetView != null) {
			mOnGetView.onGetView(position, view, parent, getItem(position));
		}
		return view;
	}

	public void setOnGetView(OnGetView onGetView) {
		mOnGetView = onGetView;
	}

	public interface OnGetView {
		public void onGetView(int position, View view, ViewGroup parent, Object item);
	}
}
