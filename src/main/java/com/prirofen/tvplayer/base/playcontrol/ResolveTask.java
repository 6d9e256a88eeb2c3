/*
 * Runs one URL resolution for a UrlResolver on a background thread and reports the outcome through
 * that resolver's callback on the main thread. doInBackground reads the page URL and source from
 * fields that startResovleHtml set before the task was executed. onPostExecute stores a non-null
 * result in resolver.mResolveResult before it notifies success or failure. A missing result
 * becomes a failure carrying ERR_4.
 */
package com.prirofen.tvplayer.base.playcontrol;

import android.os.AsyncTask;

import com.prirofen.lib.log.Logger;
import com.prirofen.tvplayer.base.common.AppExcption;

final class ResolveTask extends AsyncTask<String, String, UrlResolver.ResolveResult> {

	final UrlResolver resolver;

	ResolveTask(UrlResolver urlResolver) {
		this.resolver = urlResolver;
	}

	@Override
	protected UrlResolver.ResolveResult doInBackground(String... params) {
		UrlResolver.ResolveResult resolveResult = null;
		try {
			// resolveParseResult returns null when the parser is not ready, and the catch also
			// leaves null, so both cases reach onPostExecute as null.
			resolveResult = resolver.resolveParseResult(resolver.context,
					resolver.mHtmlUrl, resolver.mSource);
		} catch (AppExcption e) {
			e.printStackTrace();
            Logger.error("playFlow","AppExcption eeror is " + e.toString());
		}
		return resolveResult;
	}

	@Override
	protected void onPostExecute(UrlResolver.ResolveResult result) {

		super.onPostExecute(result);

		Logger.warn("playFlow", "ResolveTask结束，返回结果为 " + result);

		if (result != null) {

			if (resolver.mResolveCallback != null) {

				// The result is stored only while a callback is registered, so getResolveResult
				// stays unchanged when nobody listens.
				resolver.mResolveResult = result;

				if (result.getError() != null) {
					// 解析失败
					if (resolver.mResolveCallback != null) {
						resolver.mResolveCallback.onResolveFail(result);
					}

				} else {
					// 解析成功
					resolver.mResolveCallback.onResolveComplete((result));
				}

			}
		} else {
            if (resolver.mResolveCallback != null) {
                // This fresh result has no types, languages or URLs, and its ERR_4 error makes
                // getErrorType return 4.
                UrlResolver.ResolveResult resolveFail = new UrlResolver.ResolveResult();
                resolveFail.setError("ERR_4");
                resolver.mResolveCallback.onResolveFail(resolveFail);
            }

		}

	}

}
