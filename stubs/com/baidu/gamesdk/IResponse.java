package com.baidu.gamesdk;

/**
 * Stand-in for the Baidu game SDK's result callback (see BDGameSDK).
 */
public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
