package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

/**
 * A list loaded from the server; msg is null on success and says why on failure.
 */
public class AsyncResult<T extends TsouBean> {
	public List<T> list;
	public String msg;

	public enum ResultType {
		SUCCESS, FAIL
	}
}
