package com.example.supersdkbaidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.example.appserver.AppServer;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class UserJobsTest extends GameCalls {
    static final String LOGGED_IN = "User.onUser 1101:{\"status\":\"ok\",\"data\":{\"sdk_id\":\"AndBaidu\",\"uid\":\"" + UID
            + "\",\"channel_id\":\"baidu\"},\"extra\":{\"app_data\":\"app-data\"}}";

    @Test
    public void initReportsAnUnreachableServer() throws Exception {
        AppServer.stop();
        try {
            init();
        } finally {
            AppServer.start(UnityHost.serverUrl());
        }
        assertTrue(last(), last().startsWith("User.onUser 1002:{\"status\":\"fail\""));
        assertTrue(last(), last().contains("SERVER_RESPONSE_FORMAT_ILLEGAL"));
    }

    @Test
    public void loginChecksTheUserOnTheServerThenShowsTheFloatView() throws Exception {
        init();
        assertEquals("false", activity.isLogin());
        login();
        assertEquals(Arrays.asList("User.onUser 1001:", LOGGED_IN), UnityPlayer.messages);
        assertEquals(Arrays.asList("login", "showFloatView"), BDGameSDK.calls);
        assertEquals("true", activity.isLogin());

        activity.call("funName=logout");
        UnityHost.settle();
        assertEquals("User.onUser 1201:", last());
        assertEquals("false", activity.isLogin());

        activity.login("ignored-url", "app-data");
        UnityHost.settle();
        assertEquals(LOGGED_IN, last());
    }

    @Test
    public void loginReportsBaiduCancelAndFailure() throws Exception {
        init();
        BDGameSDK.loginResult = -20;
        login();
        assertEquals("User.onUser 1104:", last());
        BDGameSDK.loginResult = -1;
        login();
        assertTrue(last(), last().startsWith("User.onUser 1105:") && last().contains("SDK_LOGIN_FAILED"));
        assertEquals("false", activity.isLogin());
    }

    @Test
    public void loginFailsWhenTheServerRefusesOrAnswersWithoutAUserKey() throws Exception {
        // checkOrder refuses the login data; queryConfig answers ok without supersdk_uid
        for (String path : new String[] {"/pay/checkOrder", "/query/queryConfig"}) {
            init(UnityHost.serverUrl() + path);
            login();
            assertTrue(last(), last().startsWith("User.onUser 1105:{\"status\":\"fail\""));
            assertEquals("false", activity.isLogin());
        }
    }

    @Test
    public void isSupportedNamesWhatTheBaiduAdapterDoes() throws Exception {
        init();
        for (String name : new String[] {"logout", "exit", "destroy", "showFloatButton", "hideFloatButton", "pause", "resume", "stop"}) {
            assertEquals(name, "true", activity.isSupported(name));
        }
        for (String name : new String[] {"enterPlatform", "switchAccount", "submitData", "restart", "otherLogin", "nothing"}) {
            assertEquals(name, "false", activity.isSupported(name));
        }
    }

    @Test
    public void callRunsTheSupportedFunctionsAndIgnoresTheRest() throws Exception {
        init();
        UnityPlayer.messages.clear();
        activity.call("funName=showFloatButton;param=50;param=0");
        activity.call("funName=hideFloatButton");
        activity.call("funName=switchAccount");
        activity.call("funName=submitData;param=1;param=Hero;param=3;param=4;param=Zone;param=5;param=x");
        activity.call("funName=nothing");
        activity.call("funName=destroy");
        activity.call("funName=exit");
        UnityHost.settle();
        assertEquals(Arrays.asList("showFloatView", "closeFloatView", "adPage.onDestroy", "destroy", "destroy"), BDGameSDK.calls);
        assertEquals(Collections.singletonList("User.onUser 1402:"), UnityPlayer.messages);
    }

    @Test
    public void lifecycleReachesTheAdPageAndAnalyticsAfterInit() throws Exception {
        init();
        controller.pause();
        assertEquals(Arrays.asList("adPage.onPause", "analytics.onPause"), BDGameSDK.calls);
        assertEquals("User.onUser 1401:", last());
        BDGameSDK.calls.clear();
        controller.resume();
        assertEquals(Arrays.asList("adPage.onResume", "analytics.onResume"), BDGameSDK.calls);
        controller.pause();
        BDGameSDK.calls.clear();
        controller.stop();
        assertEquals(Collections.singletonList("adPage.onStop"), BDGameSDK.calls);
    }

    @Test
    public void accountSwitchChecksTheNewLoginOrLogsOut() throws Exception {
        init();
        login();
        BDGameSDK.changeAccountListener.onResponse(0, "", null);
        UnityHost.settle();
        assertTrue(last(), last().startsWith("User.onUser 1601:{\"status\":\"ok\"") && last().contains(UID));
        BDGameSDK.changeAccountListener.onResponse(-20, "", null);
        UnityHost.settle();
        assertEquals("User.onUser 1104:", last());
        BDGameSDK.changeAccountListener.onResponse(-21, "", null);
        UnityHost.settle();
        assertTrue(last(), last().startsWith("User.onUser 1602:{\"status\":\"fail\""));
        assertEquals("false", activity.isLogin());
    }

    @Test
    public void invalidSessionLogsOut() throws Exception {
        init();
        login();
        BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
        UnityHost.settle();
        assertTrue(last(), last().startsWith("User.onUser 1105:") && last().contains("SDK_TOKEN_INVALID"));
        assertEquals("false", activity.isLogin());
    }

    @Test
    public void versionAndUserDefinedValuesComeFromTheManifest() {
        assertEquals("1", activity.getVersionCode());
        assertEquals("1.0", activity.getVersionName());
        assertEquals("baidu", activity.getUserDefinedValue("SSDK_CHANNEL_ID"));
        assertEquals("", activity.getUserDefinedValue(""));
        assertEquals("", activity.getUserDefinedValue("ABSENT"));
    }
}
