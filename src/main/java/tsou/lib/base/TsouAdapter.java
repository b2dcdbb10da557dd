/*
 * Base for list adapters over a List given at construction. Count and item come straight from that
 * list, the position serves as the id, and subclasses supply the item views.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TsouAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mList;
	protected String mType;
	protected String mSubType;

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns this so that the call can be chained after the constructor.
	 */
	public TsouAdapter<T> setType(String type, String subType) {
		mType = type;
		mSubType = subType;
		return this;
	}
}
