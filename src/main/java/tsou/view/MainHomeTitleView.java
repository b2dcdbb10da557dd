/*
 * Inflates the home title layout and attaches no data; isLoggedIn treats any shared user id other
 * than the empty string as logged in, and a null id would throw.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.zhihuilongyan.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView{

	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
	}
	public boolean isLoggedIn(){
		return !AppShareData.userId.equals("");
	}
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		
	}
	

}
