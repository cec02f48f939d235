/*
 * Generic BaseAdapter over an ArrayList. Subclasses supply row views by overriding getRealView,
 * which getView calls after clamping a negative position to 0. The add, remove and clear methods
 * change the list and then call notifyDataSetChanged. It also caches a LayoutInflater and offers
 * activity-launch and TextView helpers bound to the given Context.
 */
package com.lormevio.commont.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class BaseListAdapter<T> extends BaseAdapter {
	/**
	 * May be null if passed as null. In that case getCount, removeItem, clear and getItem throw,
	 * getData replaces null with an empty list, and addItem only notifies.
	 */
	protected ArrayList<T> mData;
	protected final Context mContext;
	private LayoutInflater mInflater;

	public BaseListAdapter(Context context, ArrayList<T> dataLists) {
		this.mContext = context;
		this.mData = dataLists;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	public ArrayList<T> getData() {
		if (mData == null) {
			mData = new ArrayList<T>();
		}
		return mData;
	}
	/**
	 * Inserting at pos shifts later items; a pos outside 0 to size throws
	 * IndexOutOfBoundsException.
	 */
	public void addItem(int pos, T item) {
		if(mData!=null){
			mData.add(pos, item);
		}
		notifyDataSetChanged();
	}
	public void addItem(T item) {
		if(mData!=null){
			mData.add(item);
		}
		notifyDataSetChanged();
	}
	public void removeItem(T item) {
		mData.remove(item);
		notifyDataSetChanged();
	}
	public void clear(){
		mData.clear();
		notifyDataSetChanged();
	}
	@Override
	public T getItem(int position) {
        // A position at or past the end returns null instead of throwing.
        if (mData.size() > position) {
            return mData.get(position);
        }else{
        	return null;
        }
	}

	protected LayoutInflater getLayoutInflater() {
		if (mInflater == null) {
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		return mInflater;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < 0) {
			position = 0;
		}
		return getRealView(position, convertView, parent);
	}

	/**
	 * The default returns null; subclasses override it to build or recycle row views.
	 */
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		return null;
	}

    /**
     * Works when mContext is an Activity; from other contexts Android requires
     * FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public void startIntent(Class<?> cls) {
		Intent intent = new Intent(mContext, cls);
		mContext.startActivity(intent);

	}
    public void startIntent(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(mContext, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		mContext.startActivity(intent);
	}
	/**
	 * Unlike BaseActivity, empty text with the flag false leaves both text and visibility
	 * untouched, so a recycled row keeps what it showed before. The view must not be null.
	 */
	protected void setText(TextView view, String string, boolean hideViewWhenStringIsNull) {
		if (TextUtils.isEmpty(string)) {
			if (hideViewWhenStringIsNull) {
				view.setVisibility(View.GONE);
			}
		} else {
			view.setVisibility(View.VISIBLE);
			view.setText(string);
		}
	}

	protected  void setText(TextView view,
							int string,
							boolean hideViewWhenStringIsNull) {
		String string2 = String.valueOf(string);
		if (TextUtils.isEmpty(string2)) {
			if (hideViewWhenStringIsNull) {
				view.setVisibility(View.GONE);
			}
		} else {
			view.setText(string2);
		}
	}

	/**
	 * Here the String overload defaults to false, so empty text never hides the view.
	 */
	protected  void setText(TextView view, String string) {
		setText(view, string, false);
	}

	protected void setText(TextView view, int string) {
		setText(view, string, false);
	}
}
