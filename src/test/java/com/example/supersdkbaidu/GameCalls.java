/*
 * Before each test, resets BDGameSDK's static login state and results, starts MainActivity through
 * UnityHost and clears the Unity messages and SDK calls left by startup, so a test sees only what
 * its own calls produce. init and login make the matching MainActivity call and then
 * UnityHost.settle, so assertions after them see the finished result.
 */
package com.example.supersdkbaidu;

import com.baidu.gamesdk.BDGameSDK;
import com.example.appserver.AppServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the job tests: the game as UnityHost starts it, with the stand-ins at their defaults.
 * User results go to User.onUser, pay results to Pay.onPay.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCalls {
    /**
     * Expected SuperSDK uid for the default BDGameSDK login: the AndBaidu_ prefix before
     * LOGIN_UID.
     */
    static final String UID = "AndBaidu_" + BDGameSDK.LOGIN_UID;

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startGame() throws Exception {
        // BDGameSDK keeps static state across tests, so it is reset before the host starts.
        BDGameSDK.logout();
        BDGameSDK.loginResult = 0;
        BDGameSDK.payResult = -31;
        controller = UnityHost.start();
        activity = controller.get();
        UnityPlayer.messages.clear();
        BDGameSDK.calls.clear();
    }

    void init() throws Exception {
        init(UnityHost.serverUrl() + AppServer.LOGIN_PATH);
    }

    void init(String sdkReqUrl) throws Exception {
        activity.init("10001", "secret", "key", sdkReqUrl, "", "baidu", "User", "onUser", "Pay", "onPay", "true");
        UnityHost.settle();
    }

    void login() throws Exception {
        activity.login("app-data");
        UnityHost.settle();
    }

    /**
     * Last message sent to Unity, or "" when none was sent.
     */
    static String last() {
        return UnityPlayer.messages.isEmpty() ? "" : UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }
}
