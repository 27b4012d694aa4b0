package com.example.supersdkbaidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.WindowManager;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.fenmetix.libsupersdk.util.DataHelper;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class StartTest extends GameCalls {

    @Test
    public void startHandsBaiduTheManifestAndInitFetchesConfigThenSucceeds() throws Exception {
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(10001, BDGameSDK.setting.appID);
        assertEquals("baidu-app-key", BDGameSDK.setting.appKey);
        assertEquals(BDGameSDKSetting.Domain.DEBUG, BDGameSDK.setting.domain);
        assertEquals(BDGameSDKSetting.Orientation.LANDSCAPE, BDGameSDK.setting.orientation);
        // a second start, seen whole: created and resumed before init, nothing reaches the SDK
        activity = UnityHost.start().get();
        assertEquals(Arrays.asList("init", "getAnnouncementInfo"), BDGameSDK.calls);

        init();

        assertEquals(Collections.singletonList("User.onUser 1001:"), UnityPlayer.messages);
        assertEquals("AndBaidu", DataHelper.instance().getSdkConfig().get("sdk_id"));
    }
}
