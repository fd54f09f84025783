/*
 * Volley success listener that, for a start report only, stores the trimmed non-empty response in
 * Global.statStartTime for later reports.
 */
package com.dalvilix.Browsser720.utils;

import com.android.volley.Response;

final class StartTimeListener implements Response.Listener<String>
{
	final String flag;

	StartTimeListener(String flag)
	{
		this.flag = flag;
	}

	@Override
	public void onResponse(String resultedDescription)
	{
			if (flag.equalsIgnoreCase("start")&& !"".equals(resultedDescription))
			{
				Global.statStartTime = resultedDescription.trim();
			}
	}
}
