/*
 * Groups the string keys under which the SDK's request and response objects store their fields,
 * nested by topic: envelope keys, error, user, app, payment, common request fields, submitted role
 * info and other queries. The payment models use the Payment keys for every entry of their data
 * map. AppUserInfo uses App.UID and User.APP_DATA.
 */
package com.fenmetix.libsupersdk.constants;

public class DataKeys {
    public static final String JSON_DATA = "jsonData";
    public static final String STATUS = "status";
    public static final String DATA = "data";
    public static final String EXTRA = "extra";

    /**
     * Keys for the parts of a failed result: the error itself, its number and its message.
     */
    public static class Error {
        public static final String ERROR = "error";
        public static final String ERROR_NO = "error_no";
        public static final String ERROR_MSG = "error_msg";

    }

    public static class User {
        public static final String ACCESS_TOKEN = "access_token";
        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String SDK_UID = "sdk_uid";
        public static final String APP_DATA = "app_data";

    }

    public static class App {
        /**
         * Read and written by AppUserInfo.getUid and setUid, which store the superSDK uid under
         * this name.
         */
        public static final String UID = "uid";
    }

    /**
     * AppPayInfo, PayInfo and PaymentData store each of their fields in the data map under one of
     * these keys. Changing a value here changes what all three classes read and write.
     */
    public static class Payment{
        public static final String GAME_UID = "game_uid";
        public static final String PAY_STATUS = "pay_status";
        public static final String SUPERSDK_UID = "supersdk_uid";
        /**
         * Holds the same string as User.APP_DATA, so both names point to one entry when used on
         * the same map.
         */
        public static final String APP_DATA = "app_data";
        public static final String ORDER_ID = "order_id";
        public static final String PRODUCT_NAME = "product_name";
        public static final String PAY_TIME = "pay_time";
        public static final String SERVER_ID = "server_id";
        public static final String PRODUCT_COUNT = "product_count";
        public static final String ORDER_AMOUNT = "order_amount";
        public static final String PAY_TYPE = "pay_type";
        public static final String ROLE_ID = "role_id";
        public static final String ROLE_BALANCE = "role_balance";
        public static final String ROLE_GRADE = "role_grade";
        public static final String PRODUCT_ID = "product_id";
        public static final String ROLE_NAME = "role_name";
    }

    public static class Common {
        public static final String SIGN = "sign";
        public static final String SDK_ID = "sdk_id";
        public static final String CHANNEL_ID = "channel_id";
        public static final String APP_ID = "app_id";
        public static final String SUPERSDK_TOKEN = "supersdk_token";
        /**
         * Holds the same string as Payment.SUPERSDK_UID.
         */
        public static final String SUPERSDK_UID = "supersdk_uid";

    }

    /**
     * These values are camelCase, unlike the snake_case keys in the other groups, so they must be
     * matched exactly as written.
     */
    public static class SubmitInfo{
        public static final String DATA_TYPE="dataType";
        public static final String ROLE_ID="roleId";
        public static final String ROLE_NAME="roleName";
        public static final String ROLE_LEVEL="roleLevel";
        public static final String ZONE_ID="zoneId";
        public static final String ZONE_NAME="zoneName";
        public static final String EXT="ext";
    }
    public static class Other  {
        /**
         * 防沉迷查询
         */
        public static final String ANTIADDICTION_QUERY = "antiaddiction_query";


        public static final String REALNAME_REGISTER = "realname_register";
    }
}
