/*
 * Sets the share SDK's debug flag, initialises UMShareAPI for the context, then registers the Sina
 * Weibo key, secret and redirect address.
 */
package com.hj.jiapu.libumengsocial;

import android.content.Context;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class UmengSocialAppUtils {

	public static void onCreate(Context context,boolean isDebug) {
		Config.DEBUG = isDebug;
		UMShareAPI.get(context);

		/**
		   新浪微博
		 */
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY",
				"YOUR_SINA_APP_SECRET",
				"http://sns.whalecloud.com");

	}
}
