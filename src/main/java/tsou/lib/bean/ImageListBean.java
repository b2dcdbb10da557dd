/*
 * An entry of a channel from News_List, filled by Gson: title, des and logo, where the logo is an
 * image name.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ImageListBean extends TsouBean {
	private String iid;
	private String chid;
	private String title;
	private String des;
	private String logo;

	public String getIid() {
		return iid;
	}

	public String getChid() {
		return chid;
	}

	public String getTitle() {
		return title;
	}

	public String getDes() {
		return des;
	}

	public String getLogo() {
		return logo;
	}
}
