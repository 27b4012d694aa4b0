package com.example.supersdkbaidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;

public class PayJobsTest extends GameCalls {

    @Before
    public void logIn() throws Exception {
        init();
        login();
        activity.resetPay();
        UnityPlayer.messages.clear();
    }

    private void pay(String uid, String amount) throws Exception {
        activity.pay(uid, "gold60", "1", "60 Gold", "player-7", "s1", amount, "role-7", "Hero", "12", "300", "note");
        UnityHost.settle();
    }

    @Test
    public void payCreatesTheOrderThenBaiduAnswersUnpaid() throws Exception {
        pay(UID, "6.5");
        assertTrue(last(), last().startsWith("Pay.onPay 2002:{\"status\":\"fail\"") && last().contains("SDK_PAY_FAIL"));
        assertEquals(650, BDGameSDK.order.totalPriceCent);
        assertEquals("60 Gold", BDGameSDK.order.productName);
        assertTrue(Long.parseLong(BDGameSDK.order.cooperatorOrderSerial) > 0);
    }

    @Test
    public void paidOrderReportsTheOrderData() throws Exception {
        BDGameSDK.payResult = 0;
        pay(UID, "0.29");
        assertEquals(29, BDGameSDK.order.totalPriceCent);
        assertTrue(last(), last().startsWith("Pay.onPay 2001:{\"status\":\"ok\""));
        assertTrue(last(), last().contains("\"order_id\":\"" + BDGameSDK.order.cooperatorOrderSerial + "\""));
        assertTrue(last(), last().contains("\"supersdk_uid\":\"" + UID + "\"") && last().contains("\"app_data\":\"note\""));
        pay(UID, "0");
        assertEquals(0, BDGameSDK.order.totalPriceCent);
        assertEquals(10, BDGameSDK.order.ratio);
    }

    @Test
    public void baiduCancelAndNetworkErrorAreReported() throws Exception {
        BDGameSDK.payResult = -30;
        pay(UID, "6");
        assertEquals("Pay.onPay 2003:", last());
        BDGameSDK.payResult = -32;
        pay(UID, "6");
        assertTrue(last(), last().startsWith("Pay.onPay 2004:") && last().contains("SDK_PAY_FAIL"));
    }

    @Test
    public void payChecksLoginThenUidBeforeAnyOrder() throws Exception {
        pay("", "6");
        assertTrue(last(), last().startsWith("Pay.onPay 2002:") && last().contains("SSDKPAYINFO_INCOMPLETE"));
        pay("AndBaidu_other", "6");
        assertTrue(last(), last().startsWith("Pay.onPay 2007:") && last().contains("ILLEGAL_SUPERSDK_UID"));
        BDGameSDK.logout();
        pay("", "6");
        assertTrue(last(), last().startsWith("Pay.onPay 2002:") && last().contains("USER_INFO_NULL"));
        assertTrue(BDGameSDK.calls.toString(), !BDGameSDK.calls.contains("pay"));
    }

    @Test
    public void aSecondPayWaitsForTheFirstUntilReset() throws Exception {
        BDGameSDK.payResult = 1; // an answer that ends nothing: the order stays in flight
        pay(UID, "6");
        assertEquals(0, UnityPlayer.messages.size());
        pay(UID, "6");
        assertEquals("Pay.onPay 2006:", last());
        activity.resetPay();
        BDGameSDK.payResult = -31;
        pay(UID, "6");
        assertTrue(last(), last().startsWith("Pay.onPay 2002:"));
    }
}
