/*
 * Adapts the Baidu game SDK to AUserSDK and to the logout, exit, float-button and lifecycle
 * interfaces. init must come first: it stores the activity, creates the ad page and analytics
 * helpers, registers the account-switch and session-expiry listeners, and then reports
 * initSuccess. login, and an account switch made in Baidu's floating window, both send the Baidu
 * uid and access token to the server through UserInfoUtil. The server's answer decides whether the
 * inherited userInfo is replaced. Logout, a failed switch, an expired session and isLogin finding
 * Baidu logged out all clear userInfo.
 */
package com.fenmetix.libsupersdk.sdk;

import android.app.Activity;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.fenmetix.libsupersdk.SuperSDKInst;
import com.fenmetix.libsupersdk.asdk.AUserSDK;
import com.fenmetix.libsupersdk.asdk.UserInfoListener;
import com.fenmetix.libsupersdk.asdk.UserSDKCallback;
import com.fenmetix.libsupersdk.common.UserInfoUtil;
import com.fenmetix.libsupersdk.constants.ErrorAction;
import com.fenmetix.libsupersdk.isdk.IDestroySDK;
import com.fenmetix.libsupersdk.isdk.IExitSDK;
import com.fenmetix.libsupersdk.isdk.IFloatButtonSDK;
import com.fenmetix.libsupersdk.isdk.ILogoutSDK;
import com.fenmetix.libsupersdk.isdk.IPauseSDK;
import com.fenmetix.libsupersdk.isdk.IResumeSDK;
import com.fenmetix.libsupersdk.isdk.IStopSDK;
import com.fenmetix.libsupersdk.model.AppUserInfo;
import com.fenmetix.libsupersdk.model.ErrorInfo;
import com.fenmetix.libsupersdk.model.FloatPosition;
import com.fenmetix.libsupersdk.model.UserInfo;

public class AndBaiduUserSDK extends AUserSDK implements ILogoutSDK, IExitSDK, IDestroySDK, IFloatButtonSDK, IPauseSDK, IStopSDK, IResumeSDK {
    /**
     * Created in init; the null checks in pause, resume, stop and destroy make those calls do
     * nothing for it before init.
     */
    private ActivityAdPage mActivityAdPage = null;
    private ActivityAnalytics mActivityAnalytics = null;

    @Override
    public void init(Activity mActivity) {
        // Set before the listeners are registered, since their callbacks and the float-view calls
        // use mActivity.
        this.mActivity = mActivity;

        // 分发广告接入
        mActivityAdPage = new ActivityAdPage(mActivity, new ActivityAdPage.Listener() {
            @Override
            public void onClose() {
            }
        });

        // 统计SDK接入
        mActivityAnalytics = new ActivityAnalytics(mActivity);

        // Fires for account changes made from Baidu's floating window; code 0 fetches user data
        // again for the new Baidu account.
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
              switch (resultCode) {
              case 0: // 切换帐号成功
                  // 重新获取用户数据
                  UserInfoUtil.doRequest(AndBaiduUserSDK.this.mActivity, SuperSDKInst.instance().getSdkReqUrl(),
                          BDGameSDK.getLoginUid(), BDGameSDK.getLoginAccessToken(), "", new UserInfoListener() {
                              @Override
                              public void onGotUserInfo(UserInfo userinfo) {
                                  // A null answer from the server is reported as a failed switch
                                  // with a fixed message.
                                  if (userinfo == null) {
                                      UserSDKCallback.getInstance().accountSwitchFail(new ErrorInfo(ErrorAction.GET_USERINFO_FAILED, "get info from ssdk server failed."));
                                  } else {
                                      AppUserInfo tmpUserInfo = new AppUserInfo(userinfo);
                                      // userInfo is replaced only when the server's answer is ok;
                                      // otherwise the previous user stays stored and the failure
                                      // is reported with that answer.
                                      if (tmpUserInfo.isOk()) {
                                          AndBaiduUserSDK.this.userInfo = userinfo;
                                          UserSDKCallback.getInstance().accountSwitchSuccess(tmpUserInfo);
                                      } else {
                                          UserSDKCallback.getInstance().accountSwitchFail(tmpUserInfo);
                                      }
                                  }
                              }
                          });
                  break;
              case -20:
                  UserSDKCallback.getInstance().loginCancel();
                  break;
              // A failed switch also hides the floating window and clears userInfo, so isLogin
              // relies on Baidu's own state afterwards.
              case -21:
                  UserSDKCallback.getInstance().accountSwitchFail(new ErrorInfo(ErrorAction.SDK_LOGIN_FAILED, "baidu sdk switch account failed."));
                  // 隐藏悬浮窗
                  hideFloatButton();
                  AndBaiduUserSDK.this.userInfo = null;
                  break;
              default:
                  break;
              }
            }

          });

        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
              switch (resultCode) {
              // After reporting, case 0 runs on into default, which only breaks.
              case 0: // 登录状态过期
                  UserSDKCallback.getInstance().loginFail(new ErrorInfo(ErrorAction.SDK_TOKEN_INVALID, "Baidu SDK token invalid."));
                  // 隐藏悬浮窗
                  hideFloatButton();
                  AndBaiduUserSDK.this.userInfo = null;
              default:
                  break;
              }
            }

          });

        // 初始化完成
        UserSDKCallback.getInstance().initSuccess();
    }

    @Override
    public void logout() {
        // Reports logoutSuccess right after calling Baidu, without waiting for any callback.
        BDGameSDK.logout();
        userInfo = null;
        UserSDKCallback.getInstance().logoutSuccess();
    }

    @Override
    public void exit() {

        // Destroys the Baidu SDK before telling the app to leave the page.
        BDGameSDK.destroy();
        UserSDKCallback.getInstance().exitPage();
    }

    @Override
    public void login(final String sdkReqUrl) {
        BDGameSDK.login(new IResponse<Void>() {
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
              // Code -20 means cancel, 0 means success, and every other code is reported as a
              // login failure.
              switch (resultCode) {
              case -20: // 登录取消
                  UserSDKCallback.getInstance().loginCancel();
                  break;
              case 0: // 登录成功
                  // sdkReqUrl is declared final so that this callback can use it after login
                  // returns.
                  UserInfoUtil.doRequest(mActivity, sdkReqUrl,
                          BDGameSDK.getLoginUid(), BDGameSDK.getLoginAccessToken(), "", new UserInfoListener() {
                              @Override
                              public void onGotUserInfo(UserInfo userinfo) {
                                  AppUserInfo tmpUserInfo = new AppUserInfo(userinfo);
                                  // userInfo is stored only when the server's answer is ok;
                                  // otherwise that answer is passed to loginFail.
                                  if (tmpUserInfo.isOk()) {
                                      AndBaiduUserSDK.this.userInfo = userinfo;
                                      UserSDKCallback.getInstance().loginSuccess(tmpUserInfo);
                                  } else {
                                      UserSDKCallback.getInstance().loginFail(tmpUserInfo);
                                  }
                              }
                          });
                  break;
              default:
                  UserSDKCallback.getInstance().loginFail(new ErrorInfo(ErrorAction.SDK_LOGIN_FAILED, "BaiduSDK Login Failed."));
                  break;
              }
            }

          });
    }

    @Override
    public void destroy() {
        // Releases the ad page before the Baidu SDK; the analytics helper gets no destroy call
        // here.
        if (mActivityAdPage != null) {
            mActivityAdPage.onDestroy();
        }
        BDGameSDK.destroy();
    }

    @Override
    public void showFloatButton(FloatPosition position) {
        // position is not used; the float view is shown with Baidu's own placement.
        BDGameSDK.showFloatView(mActivity);
    }

    @Override
    public void hideFloatButton() {
        BDGameSDK.closeFloatView(mActivity);
    }

    @Override
    public void pause() {
        if (mActivityAdPage != null) {
            mActivityAdPage.onPause();
        }
        if (mActivityAnalytics != null) {
            mActivityAnalytics.onPause();
        }
        // The page is reported as paused after the ad page and analytics helpers have been
        // notified.
        UserSDKCallback.getInstance().pausePage();
    }

    @Override
    public boolean isLogin() {
        // Baidu's login state is checked first: if Baidu is logged out, any stored userInfo is
        // dropped and false is returned, otherwise the base class decides.
        if (BDGameSDK.isLogined()) {
            return super.isLogin();
        } else {
            userInfo = null;
            return false;
        }
    }

    @Override
    public void resume() {
        if (mActivityAdPage != null) {
            mActivityAdPage.onResume();
        }
        if (mActivityAnalytics != null) {
            mActivityAnalytics.onResume();
        }
    }

    @Override
    public void stop() {
        // Only the ad page is told about stop; the analytics helper gets pause and resume only.
        if (mActivityAdPage != null) {
            mActivityAdPage.onStop();
        }
    }
}
