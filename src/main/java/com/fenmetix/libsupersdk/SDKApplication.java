/*
 * Application class whose onCreate only calls up to BDGameApplication and adds nothing of its own.
 */
package com.fenmetix.libsupersdk;

import com.baidu.gamesdk.BDGameApplication;

public class SDKApplication extends BDGameApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
