/*
 * The callback that CommonAsyncTask calls with a result and its source, which here is only NET.
 */
package tsou.lib.common;

import tsou.lib.bean.AsyncResult;

public class Async {
	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}

	public enum LoadedFrom {
		NET
	}
}
