/*
 * Carries a payment result for the app. Its fields are strings in the inherited data map under
 * DataKeys.Payment keys. The PayInfo constructor keeps either the payload maps or the error
 * details, depending on whether that result is ok. Each setter writes one map entry, and each
 * getter reads it back through AResData.getData(String).
 */
package com.fenmetix.libsupersdk.model;

import com.fenmetix.libsupersdk.constants.DataKeys;

public class AppPayInfo extends AResData {

    public AppPayInfo() {}

    /**
     * The two branches are exclusive. An ok result brings data, common and extra but no error
     * fields. A failed one brings the error, number and message but leaves data, common and extra
     * untouched.
     */
    public AppPayInfo(PayInfo pInfo) {
        // Status is copied before the isOk check, so it is present in both branches.
        this.setStatus(pInfo.getStatus());
        if(pInfo.isOk()){
            this.setData(pInfo.getData());
            this.setCommon(pInfo.getCommon());
            this.setExtra(pInfo.getExtra());
        }else {
            this.setError(pInfo.getError());
            this.setErrorNo(pInfo.getErrorNo());
            this.setErrorMsg(pInfo.getErrorMsg());
        }
    }


    /**
     * Every setter below puts straight into the inherited data map, so calling one again replaces
     * the earlier value under the same key.
     */
    public void setRoleId(String roleId) {
        data.put(DataKeys.Payment.ROLE_ID, roleId);
    }

    public String getRoleId() {
        return super.getData(DataKeys.Payment.ROLE_ID);
    }

    public void setRoleName(String roleName) {
        data.put(DataKeys.Payment.ROLE_NAME, roleName);
    }

    public String getRoleName() {
        return super.getData(DataKeys.Payment.ROLE_NAME);
    }

    public void setRoleGrade(String roleGrade) {
        data.put(DataKeys.Payment.ROLE_GRADE, roleGrade);
    }

    public String getRoleGrade() {
        return super.getData(DataKeys.Payment.ROLE_GRADE);
    }


    /**
     * The balance is stored as text, and no numeric check is made.
     */
    public void setRoleBalance(String roleBalance) {
        data.put(DataKeys.Payment.ROLE_BALANCE, roleBalance);
    }

    public String getRoleBalance() {
        return super.getData(DataKeys.Payment.ROLE_BALANCE);
    }


    /**
     * Set separately from the constructor. On an ok result it already arrives in the data map
     * copied from PayInfo.
     */
    public void setOrderId(String orderId) {
        data.put(DataKeys.Payment.ORDER_ID, orderId);
    }

    public String getOrderId() {
        return super.getData(DataKeys.Payment.ORDER_ID);
    }

    /**
     * The amount stays a string exactly as given. Any number format must be checked by the caller.
     */
    public void setOrderAmount(String amount) {
        data.put(DataKeys.Payment.ORDER_AMOUNT, amount);
    }

    public String getOrderAmount() {
        return super.getData(DataKeys.Payment.ORDER_AMOUNT);
    }

    /**
     * This is the payment's own status field in the data map, separate from the envelope status
     * copied in the constructor.
     */
    public void setPayStatus(String payStatus) {
        data.put(DataKeys.Payment.PAY_STATUS, payStatus);
    }

    public String getPayStatus() {
        return super.getData(DataKeys.Payment.PAY_STATUS);
    }

    public void setPayTime(String time) {
        data.put(DataKeys.Payment.PAY_TIME, time);
    }

    public String getPayTime() {
        return super.getData(DataKeys.Payment.PAY_TIME);
    }

    public void setPayType(String payType) {
        data.put(DataKeys.Payment.PAY_TYPE, payType);
    }

    public String getPayType() {
        return super.getData(DataKeys.Payment.PAY_TYPE);
    }


    public void setSuperSDKUid(String uid) {
        data.put(DataKeys.Payment.SUPERSDK_UID, uid);
    }

    public String getSuperSDKUid() {
        return super.getData(DataKeys.Payment.SUPERSDK_UID);
    }


    public void setGameUid(String gameUid) {
        data.put(DataKeys.Payment.GAME_UID, gameUid);
    }

    public String getGameUid() {
        return super.getData(DataKeys.Payment.GAME_UID);
    }


    public void setServerId(String serverId) {
        data.put(DataKeys.Payment.SERVER_ID, serverId);
    }

    public String getServerId() {
        return super.getData(DataKeys.Payment.SERVER_ID);
    }

    public void setProductId(String productId) {
        data.put(DataKeys.Payment.PRODUCT_ID, productId);
    }

    public String getProductId() {
        return super.getData(DataKeys.Payment.PRODUCT_ID);
    }


    /**
     * The count is text too. For example, "3" is stored as "3" and never parsed here.
     */
    public void setProductCount(String productCount) {
        data.put(DataKeys.Payment.PRODUCT_COUNT, productCount);
    }

    public String getProductCount() {
        return super.getData(DataKeys.Payment.PRODUCT_COUNT);
    }

    public void setProductName(String productName) {
        data.put(DataKeys.Payment.PRODUCT_NAME, productName);
    }

    public String getProductName() {
        return super.getData(DataKeys.Payment.PRODUCT_NAME);
    }

    /**
     * Uses Payment.APP_DATA, the same string as User.APP_DATA.
     */
    public void setAppData(String appData) {
        data.put(DataKeys.Payment.APP_DATA, appData);
    }

    public String getAppData() {
        return super.getData(DataKeys.Payment.APP_DATA);
    }
}
