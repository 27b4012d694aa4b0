/*
 * Covers the two exit paths of MainActivity: finishing and destroying it must reach BDGameSDK's ad
 * page and destroy calls and release the SuperSDKInst singleton, and restartApp must set an RTC
 * alarm aimed at MainActivity before ending the process with status 0.
 */
package com.example.supersdkbaidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;
import com.fenmetix.libsupersdk.SuperSDKInst;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class ExitJobsTest extends GameCalls {

    @Test
    public void destroyingTheFinishingActivityReleasesTheSdk() throws Exception {
        init();
        SuperSDKInst before = SuperSDKInst.instance();
        // finish() marks the activity as finishing, the case the test name covers, before the
        // controller takes it through pause, stop and destroy.
        activity.finish();
        controller.pause().stop().destroy();
        // containsAll checks only that both calls happened, not their order.
        assertTrue(BDGameSDK.calls.toString(), BDGameSDK.calls.containsAll(Arrays.asList("adPage.onDestroy", "destroy")));
        // A different object from instance() shows the old one was released and not reused.
        assertNotSame(before, SuperSDKInst.instance());
    }

    @Test
    public void restartAppSchedulesTheActivityThenEndsTheProcess() {
        // System.exit becomes a SecurityException carrying the status, so the JVM keeps running
        // and the test can read the code; checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.restartApp();
            fail("the process did not end");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Cleared in finally so no later test runs under this security manager.
            System.setSecurityManager(null);
        }
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(MainActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
