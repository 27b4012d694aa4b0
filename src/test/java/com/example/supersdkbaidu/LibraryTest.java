/*
 * Tests the library directly. A JDK HttpServer on a loopback port answers every request with the
 * code and body fakeUrl last set, so each answer-checking test runs a table of replies through one
 * request helper and compares the resulting status and error. The three listener fields all store
 * their result in got, which assertAnswers reads after UnityHost.settle. Other tests cover the
 * sign, Unity call parsing, the IP lookup and AUserSDK's dispatch to the capability interfaces an
 * adapter implements.
 */
package com.example.supersdkbaidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.example.appserver.AppServer;
import com.fenmetix.libsupersdk.asdk.AUserSDK;
import com.fenmetix.libsupersdk.asdk.PayInfoListener;
import com.fenmetix.libsupersdk.asdk.UserInfoListener;
import com.fenmetix.libsupersdk.common.CheckOrderUtil;
import com.fenmetix.libsupersdk.common.GotInfoUtil;
import com.fenmetix.libsupersdk.common.IInfoListener;
import com.fenmetix.libsupersdk.common.PayInfoUtil;
import com.fenmetix.libsupersdk.common.UserInfoUtil;
import com.fenmetix.libsupersdk.isdk.IActivityResultSDK;
import com.fenmetix.libsupersdk.isdk.IFloatButtonSDK;
import com.fenmetix.libsupersdk.isdk.INewIntentSDK;
import com.fenmetix.libsupersdk.isdk.IOtherLogin;
import com.fenmetix.libsupersdk.isdk.ISubmitDataSDK;
import com.fenmetix.libsupersdk.model.AResData;
import com.fenmetix.libsupersdk.model.FloatPosition;
import com.fenmetix.libsupersdk.model.PaymentData;
import com.fenmetix.libsupersdk.util.DataHelper;
import com.fenmetix.libsupersdk.util.EncryptUtil;
import com.fenmetix.libsupersdk.util.IPUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;

/**
 * The library's own calls that MainActivity doesn't make, and the rules that the jobs rest on.
 */
public class LibraryTest extends GameCalls {
    /**
     * The six user keys every login reply shares; each case that should pass adds channel_id as
     * the seventh.
     */
    private static final String USER = "\"supersdk_uid\":\"AndBaidu_1\",\"sdk_uid\":\"1\",\"access_token\":\"t\","
            + "\"refresh_token\":\"\",\"app_id\":\"10001\",\"sdk_id\":\"AndBaidu\"";
    /**
     * Error name expected whenever the reply can't be read in the expected shape, non-2xx statuses
     * included.
     */
    private static final String ILLEGAL = "SERVER_RESPONSE_FORMAT_ILLEGAL";

    /** A server that answers every request with replyCode and replyBody. */
    private static HttpServer fake;
    /**
     * volatile because the handler reads them on the server's own thread while the tests write
     * them on the test thread.
     */
    private static volatile int replyCode;
    private static volatile String replyBody;

    private AResData got;
    private final IInfoListener info = resData -> got = resData;
    private final UserInfoListener userInfo = resData -> got = resData;
    private final PayInfoListener payInfo = resData -> got = resData;

    @Before
    public void initGame() throws Exception {
        // Created on first use and kept for the rest of the JVM run, so all tests share one port.
        if (fake == null) {
            fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            fake.createContext("/", exchange -> {
                byte[] body = replyBody.getBytes("UTF-8");
                // For an empty body the length 0 makes HttpServer use chunked encoding; the reply
                // still carries no content.
                exchange.sendResponseHeaders(replyCode, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            fake.start();
        }
        init();
        DataHelper.instance().setLoginAppData("app-data");
    }

    /**
     * Sets the reply before the request is sent, so the handler answers with the current case's
     * values.
     */
    private String fakeUrl(int code, String body) {
        replyCode = code;
        replyBody = body;
        return "http://127.0.0.1:" + fake.getAddress().getPort() + "/";
    }

    @Test
    public void infoListenerRequestsReportTheServersAnswer() throws Exception {
        // Walks one order through the app server: create it, look it up by its id, then look up an
        // unknown id.
        PaymentData order = new PaymentData();
        order.setSuperSDKUid(UID);
        order.setProductName("60 Gold");
        PayInfoUtil.doRequest(activity, UnityHost.serverUrl() + "/pay/createOrder", order, info);
        UnityHost.settle();
        assertTrue(got.isOk());
        String orderId = got.getData("order_id");

        CheckOrderUtil.doRequest(activity, UID, orderId, info);
        UnityHost.settle();
        assertTrue(got.isOk());
        assertEquals("60 Gold", got.getData("product_name"));
        CheckOrderUtil.doRequest(activity, UID, "unknown", info);
        UnityHost.settle();
        // An id the server never issued comes back as a non-ok result, not as a missing callback.
        assertFalse(got.isOk());

        // Channel uid 7 maps to SuperSDK uid AndBaidu_7, and the app data set in initGame comes
        // back in extra.
        UserInfoUtil.doRequest(activity, UnityHost.serverUrl() + AppServer.LOGIN_PATH, "7", "t7", "r7", info);
        UnityHost.settle();
        assertTrue(got.isOk());
        assertEquals("AndBaidu_7", got.getData("supersdk_uid"));
        assertEquals("app-data", got.getExtra("app_data"));

        DataHelper.instance().setKeyData("token", "t7");
        assertEquals("t7", DataHelper.instance().getDataByKey("token"));
    }

    @Test
    public void ipComesFromTheActiveNetworksWlan0() throws Exception {
        // Expected is the first IPv4 address of the host's wlan0, or null when there is none, so
        // the test holds on any machine.
        NetworkInterface wlan0 = NetworkInterface.getByName("wlan0");
        String expected = null;
        for (InetAddress address : wlan0 == null ? new ArrayList<InetAddress>() : Collections.list(wlan0.getInetAddresses())) {
            if (expected == null && address instanceof Inet4Address) {
                expected = address.getHostAddress();
            }
        }
        assertTrue(IPUtil.checkEnable(activity));
        assertEquals(expected, IPUtil.getIP(activity));
        // With no active network IPUtil reports disabled and gives no address, even when wlan0
        // exists.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(IPUtil.checkEnable(activity));
        assertNull(IPUtil.getIP(activity));
    }

    @Test
    public void unityCallParamsSplitOnSemicolonsAndDropTheParamPrefix() {
        // Everything after param= is one argument, so a=b keeps its equals sign; with no param
        // entries getParams is null, not an empty array.
        Unity3DCallParams params = new Unity3DCallParams("funName=pay;param=10;param=a=b");
        assertEquals("pay", params.getFunName());
        assertArrayEquals(new Object[] {"10", "a=b"}, params.getParams());
        assertNull(new Unity3DCallParams("funName=logout").getParams());
    }

    @Test
    public void signIsTheMd5OfTheSortedDataAndTheSecret() {
        // Inserting b before a shows that key sorting, not map order, builds the text a=1&b=2s
        // that is hashed.
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("b", "2");
        data.put("a", "1");
        assertEquals("48ede480f182f325db2c33f8d705c464", EncryptUtil.generateSign(data, "s"));
    }

    @Test
    public void loginCheckAcceptsOnlyAnOkAnswerWithAllSevenUserKeys() throws Exception {
        // Columns are HTTP code, body, expected status and expected error. An ok reply without
        // channel_id becomes fail with no error name, and a status such as denied is passed on as
        // it is. An empty-string extra is accepted, while any other non-object extra, non-JSON
        // text or non-2xx code fails with ILLEGAL.
        String[][] cases = {
            {"200", "{\"status\":\"ok\",\"data\":{" + USER + ",\"channel_id\":\"baidu\"}}", "ok", null},
            {"200", "{\"status\":\"ok\",\"data\":{" + USER + ",\"channel_id\":\"baidu\"},\"extra\":\"\"}", "ok", null},
            {"200", "{\"status\":\"ok\",\"data\":{" + USER + "}}", "fail", null},
            {"200", "{\"status\":\"denied\",\"data\":{" + USER + ",\"channel_id\":\"baidu\"}}", "denied", null},
            {"200", "{\"status\":\"ok\",\"data\":{" + USER + ",\"channel_id\":\"baidu\"},\"extra\":\"x\"}", "fail", ILLEGAL},
            {"200", "not json", "fail", ILLEGAL},
            {"500", "", "fail", ILLEGAL},
        };
        assertAnswers(cases, url -> UserInfoUtil.doRequest(activity, url, "1", "t", "", userInfo));
    }

    @Test
    public void createOrderNeedsAnOkAnswerWithAnOrderId() throws Exception {
        // An ok reply without order_id fails with no error name, while an array extra or a 404
        // gives ILLEGAL.
        String[][] cases = {
            {"200", "{\"status\":\"ok\",\"data\":{\"order_id\":\"9\"},\"extra\":\"\"}", "ok", null},
            {"200", "{\"status\":\"ok\",\"data\":{}}", "fail", null},
            {"200", "{\"status\":\"ok\",\"data\":{\"order_id\":\"9\"},\"extra\":[]}", "fail", ILLEGAL},
            {"404", "", "fail", ILLEGAL},
        };
        assertAnswers(cases, url -> PayInfoUtil.doRequest(activity, url, new PaymentData(), payInfo));
    }

    @Test
    public void infoAnswersNeedStatusAndData() throws Exception {
        // A missing status or a missing data object gives ILLEGAL, not the plain fail that the
        // login and order checks report for a missing key.
        String[][] cases = {
            {"200", "{\"status\":\"ok\",\"data\":{\"a\":\"1\"}}", "ok", null},
            {"200", "{\"status\":\"ok\",\"data\":{\"a\":\"1\"},\"extra\":\"\"}", "ok", null},
            {"200", "{\"status\":\"ok\"}", "fail", ILLEGAL},
            {"200", "{\"data\":{}}", "fail", ILLEGAL},
            {"500", "", "fail", ILLEGAL},
        };
        assertAnswers(cases, url -> GotInfoUtil.doRequest(activity, url, new HashMap<String, String>(), null, info));
    }

    /**
     * Each case: the fake server's status code and body, then the status and error expected.
     */
    private void assertAnswers(String[][] cases, Consumer<String> request) throws Exception {
        for (String[] c : cases) {
            // Reset so a case whose callback never arrives fails on null instead of passing on the
            // previous result.
            got = null;
            request.accept(fakeUrl(Integer.parseInt(c[0]), c[1]));
            UnityHost.settle();
            assertEquals(c[1], c[2], got.getStatus());
            assertEquals(c[1], c[3], got.getError());
        }
    }

    /** Records what AUserSDK hands on. */
    static class Recorder extends AUserSDK implements IFloatButtonSDK, ISubmitDataSDK, IActivityResultSDK, INewIntentSDK, IOtherLogin {
        final List<String> calls = new ArrayList<String>();

        public void init(Activity activity) {
        }

        public void login(String loginParams) {
        }

        public void showFloatButton(FloatPosition position) {
            calls.add("show");
        }

        public void hideFloatButton() {
            calls.add("hide");
        }

        public void submitData(Map<String, String> data) {
            calls.add("submit " + data);
        }

        public void activityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + " " + resultCode);
        }

        public void newIntent(Intent intent) {
            calls.add("newIntent");
        }

        public void otherLogin(String data) {
            calls.add("other " + data);
        }
    }

    @Test
    public void userSdkRunsOnlyImplementedFunctionsWithFittingArguments() {
        Recorder sdk = new Recorder();
        // isSupported is true only for functions of implemented interfaces: logout is false
        // because Recorder lacks its interface, and an unknown name is false too.
        assertTrue(sdk.isSupported(sdk, "submitData") && sdk.isSupported(sdk, "hideFloatButton"));
        assertFalse(sdk.isSupported(sdk, "logout") || sdk.isSupported(sdk, "nothing"));
        // Each call below either adds one entry or is skipped without error; the expected list at
        // the end shows which.
        sdk.call(sdk, "logout");
        // With no FloatPosition given, showFloatButton still runs and records show.
        sdk.call(sdk, "showFloatButton");
        // A String where a Map is expected is skipped; the map call records its contents.
        sdk.call(sdk, "submitData", "not a map");
        sdk.call(sdk, "submitData", Collections.singletonMap("roleId", "7"));
        sdk.call(sdk, "activityResult", 1, 2);
        sdk.call(sdk, "activityResult", 1, 2, new Intent());
        // A null Intent still fits, giving result 3 0.
        sdk.call(sdk, "activityResult", 3, 0, null);
        // A String for the Intent and, below, an Integer for otherLogin's String are skipped as
        // arguments of the wrong type.
        sdk.call(sdk, "newIntent", "not an intent");
        sdk.call(sdk, "newIntent", new Intent());
        sdk.call(sdk, "otherLogin", 5);
        sdk.call(sdk, "otherLogin", "qq");
        // The two activityResult calls with 1 and 2 leave a single result 1 2 entry.
        assertEquals(Arrays.asList("show", "submit {roleId=7}", "result 1 2", "result 3 0", "newIntent", "other qq"), sdk.calls);
    }
}
