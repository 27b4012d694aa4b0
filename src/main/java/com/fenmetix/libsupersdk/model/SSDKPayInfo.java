/*
 * Plain mutable bean carrying one payment request from the game: user, product, order amount,
 * server, role and free-form app data, all as strings. Nothing here validates or converts a value,
 * and any field never set stays null.
 */
package com.fenmetix.libsupersdk.model;

/**
 * The game's payment request, as MainActivity.pay receives it. uid is the SuperSDK uid of the
 * logged-in user.
 */
public class SSDKPayInfo {
    private String uid;
    private String productId;
    /**
     * Kept as text; nothing here checks that it is numeric.
     */
    private String productCount;
    private String productName;
    /**
     * Held apart from uid, which the class comment ties to the SuperSDK login.
     */
    private String gameUid;
    private String serverId;
    /**
     * Kept as text like the count; no unit or format is enforced here.
     */
    private String orderAmount;
    private String roleId;
    private String roleName;
    private String roleGrade;
    /**
     * Text as given, with no range or format check.
     */
    private String roleBalance;
    /**
     * Opaque string that this class neither reads nor changes.
     */
    private String appData;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGameUid() {
        return gameUid;
    }

    public void setGameUid(String gameUid) {
        this.gameUid = gameUid;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleGrade() {
        return roleGrade;
    }

    public void setRoleGrade(String roleGrade) {
        this.roleGrade = roleGrade;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public String getAppData() {
        return appData;
    }

    public void setAppData(String appData) {
        this.appData = appData;
    }
}
