/*
 * Exception for request failures that pairs the HTTP response code in responseCode with the
 * inherited statusNo, which holds one of the STATUS_ values below. Constructors default
 * responseCode to HttpURLConnection.HTTP_OK when none is given, and statusNo stays STATUS_OK (0)
 * unless set. hasError combines both fields to decide whether a request failed, and getMessage
 * renders them through statusStr, which turns a status value into a readable name. The
 * SVR_ERR_CODE_ constants are a separate numbering for server-returned error codes and are not
 * interchangeable with the STATUS_ values.
 */
package com.ellaria.framework.net.blue.exception;

import java.net.HttpURLConnection;

public class BlueHttpException extends BlueException {

    /**
     * Pins the serialization identity, since Exception is Serializable; changing it makes
     * instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1265983050388216590L;

    /**
     * Success value; it is the default statusNo and the only status that hasError treats as no
     * error.
     */
    public static final int STATUS_OK = 0;
    
    /**
     * Client-side status values stored in statusNo, mostly negative; each must stay distinct from
     * the others named in statusStr, because duplicate case labels in that switch will not
     * compile.
     */
    public static final int STATUS_NO_NETWORK = -1;
    public static final int STATUS_SERVER_FAILED = -2;
    public static final int STATUS_OTHER_ERROR = -28;

    public static final int STATUS_NEED_RELOGIN = -3;
    public static final int STATUS_NEED_UPDATE_FILE_URL = -4;
    public static final int STATUS_SSL_ERROR = -5;
    public static final int STATUS_TOO_MANY_RETRY = -6;
    public static final int STATUS_NEED_START_OVER_AGAIN = -7;
    public static final int STATUS_INPUT_VERIFY_FAILED = -8;
    public static final int STATUS_NO_SUCH_USER = -9;
    public static final int STATUS_INVALID_PHONENUM = -10;
    public static final int STATUS_MISS_PARAMS = -11;
    public static final int STATUS_GROUP_NOT_EXIST = -12;
    public static final int STATUS_NOT_GROUP_OWNER = -13;
    public static final int STATUS_CONTAIN_NOT_FRIEND = -14;
    public static final int STATUS_NOT_GROUP_MEMBER = -15;
    public static final int STATUS_INVITE_EXPIRE = -16;
    public static final int STATUS_OVER_GROUP_LIMIT = -17;
    
    /**
     * Constants here and below are grouped by topic rather than by number; -37, -38 and -39 still
     * get names from statusStr.
     */
    public static final int STATUS_CANNOT_ALLOW_LOGIN_DEVICE = -39;
    
    public static final int STATUS_TOO_MANT_REQUESTS = -37;

    public static final int STATUS_USER_SUSPENDED = -38;


    public static final int STATUS_ALREADY_EXIST = -18;
    public static final int STATUS_ALREADY_SET = -19;
    public static final int STATUS_NEED_UPDATE_URL = -24;
    public static final int STATUS_OAUTH_TOKEN_UNAVAILABLE = -21;
    public static final int STATUS_FACEBOOK_BEEN_BINDED = -20;
    public static final int STATUS_PARAMS_ERROR = -25;
    public static final int STATUS_NO_RESOUCE_FOUND = -26;
    public static final int STATUS_OWNER_HIDDEN = -27;
    public static final int STATUS_SYSTEM_BLOCKED = -29;

    public static final int STATUS_PHONE_VERIFICATION_CODE_ERROR = -41;
    public static final int STATUS_CLIENT_VERSION_LOW = -36;
    public static final int STATUS_SEND_SMS_FAILED = -40;

    public static final int STATUS_EMAIL_ADDRESS_ERROR = -22;
    public static final int STATUS_DATA_EMPTY = -35;
    public static final int STATUS_GROUP_NOTICE_NO_EXIST = -34;
    

    /**
     * statusStr has no case for these two, so getMessage shows them as "Unknown-status--43" and
     * "Unknown-status--42".
     */
    public static final int STATUS_LIMIT_SIGN_UP = -43;
    public static final int STATUS_NO_AVAILABLE_SPACE = -42;
    
    public static final int STATUS_USER_FORBIDEN = -23;
    /**
     * Positive status value with no statusStr case, so it prints as "Unknown-status-30008";
     * hasError still reports it as an error because it differs from STATUS_OK.
     */
    public static final int MICROSOFT_LOGIN_ENTERPRISE_ERROR = 30008;
    
    /**
     * These positive values also have no statusStr case and print as "Unknown-status-80001010" and
     * so on, while hasError counts them as errors.
     */
    public static final int STATUS_SET_DESTRUCT_FAILED_VERSION_ERROR = 80001010;
    public static final int STATUS_SET_DESTRUCT_FAILED_PERMISSION_ERROR = 80001011;
    public static final int STATUS_SET_DESTRUCT_FAILED_FORCE = 80001012;

    /* Match Status */
    public static final int STATUS_MATCH_SER_ERROR = -30;
    /**
     * Status values -30 through -33 form this group, and each has a name in statusStr.
     */
    public static final int STATUS_MATCH_NEED_RESTART = -31;
    public static final int STATUS_MATCH_USER_FORBIDDEN = -32;
    public static final int STATUS_NO_PEER_USER = -33;

    
    // 打开加密文档状态
    public static final int DOCUMENT_OPEN_ERROR_NEED_PWD = 40001;
    /**
     * Like DOCUMENT_OPEN_ERROR_NEED_PWD above, these positive values have no statusStr case, so
     * getMessage shows, for example, status=Unknown-status-40002.
     */
    public static final int DOCUMENT_OPEN_ERROR_PWD_ERROR = 40002;
    public static final int DOCUMENT_OPEN_ERROR_FILE_CAN_NOT_OPEN = 40003;

    /**
     * -50 lies outside the -1 to -43 run of the other negative statuses, but statusStr still names
     * it.
     */
    public static final int STATUS_NO_SITES_FOUND = -50;

    /**
     * Catch-all status; statusStr returns "UNEXPECTED_ERROR" for it, unlike undeclared values,
     * which get the default branch.
     */
    public static final int STATUS_UNEXPECTED_ERROR = -1000; // 未知错误

    /**
     * HTTP status code of the response, which hasError compares against HTTP_OK (200) and
     * HTTP_NOT_MODIFIED (304); it is public and mutable, like statusNo.
     */
    public int responseCode;

    /**
     * Represents a success: 200 with STATUS_OK, so hasError returns false until a field is
     * changed.
     */
    public BlueHttpException() {
        responseCode = HttpURLConnection.HTTP_OK;
        statusNo = STATUS_OK;
    }

    /**
     * For a failure reported inside a 200 response, where only the status carries the error; for
     * example, new BlueHttpException(STATUS_NEED_RELOGIN) gives responseCode 200, statusNo -3 and
     * hasError true.
     */
    public BlueHttpException(int statusNo) {
        responseCode = HttpURLConnection.HTTP_OK;
        this.statusNo = statusNo;
    }

    /**
     * Sets both codes; a responseCode other than 200 or 304 makes hasError true even when statusNo
     * is STATUS_OK.
     */
    public BlueHttpException(int responseCode, int statusNo) {
        this.responseCode = responseCode;
        this.statusNo = statusNo;
    }

    /**
     * Stores the text only in msg, not as Throwable's detail message, and leaves statusNo at
     * STATUS_OK, so the failure is signalled through responseCode alone; getMessage omits msg, so
     * callers read it with getMsg.
     */
    public BlueHttpException(int responseCode, String msg) {
        this.responseCode = responseCode;
        setMsg(msg);
    }

    /**
     * Maps a status value to a constant-like name for logging; a value without a case falls to the
     * default branch, so 7 yields "Unknown-status-7". A new STATUS_ constant needs its own case
     * here to get a name.
     */
    public static String statusStr(final int iStatus) {
        switch (iStatus) {
        case STATUS_OK:
            return "OK";
        case STATUS_NO_NETWORK:
            return "NO_NETWORK";
        case STATUS_SERVER_FAILED:
            return "SERVER_FAILED";
        case STATUS_OTHER_ERROR:
            return "OTHER_ERROR";
        case STATUS_SYSTEM_BLOCKED:
            return "SYSTEM_BLOCKED";
        case STATUS_OWNER_HIDDEN:
            return "OWNER_HIDDEN";
        case STATUS_NEED_RELOGIN:
            return "NEED_RELOGIN";
        case STATUS_NEED_UPDATE_FILE_URL:
            return "NEED_UPDATE_FILE_URL";
        case STATUS_SSL_ERROR:
            return "SSL_ERROR";
        case STATUS_TOO_MANY_RETRY:
            return "TOO_MANY_RETRY";
        case STATUS_NEED_START_OVER_AGAIN:
            return "NEED_START_OVER_AGAIN";
        case STATUS_INPUT_VERIFY_FAILED:
            return "INPUT_VERIFY_FAILED";
        case STATUS_NO_SUCH_USER:
            return "NO_SUCH_USER";
        case STATUS_INVALID_PHONENUM:
            return "INVALID_PHONENUM";
        case STATUS_MISS_PARAMS:
            return "MISS_PARAMS";
        case STATUS_GROUP_NOT_EXIST:
            return "GROUP_NOT_EXIST";
        case STATUS_NOT_GROUP_OWNER:
            return "NOT_GROUP_OWNER";
        case STATUS_CONTAIN_NOT_FRIEND:
            return "CONTAIN_NOT_FRIEND";
        case STATUS_NOT_GROUP_MEMBER:
            return "NOT_GROUP_MEMBER";
        case STATUS_INVITE_EXPIRE:
            return "INVITE_EXPIRE";
        case STATUS_OVER_GROUP_LIMIT:
            return "OVER_GROUP_LIMIT";

        case STATUS_NEED_UPDATE_URL:
            return "NEED_UPDATE_URL";
        case STATUS_OAUTH_TOKEN_UNAVAILABLE:
            return "OAUTH_TOKEN_UNAVAILABLE";
        case STATUS_FACEBOOK_BEEN_BINDED:
            return "FACEBOOK_BEEN_BINDED";
        case STATUS_PARAMS_ERROR:
            return "PARAMS_ERROR";
        case STATUS_NO_RESOUCE_FOUND:
            return "NO_RESOUCE_FOUND";

        case STATUS_PHONE_VERIFICATION_CODE_ERROR:
            return "PHONE_VERIFICATION_CODE_ERROR";
        case STATUS_SEND_SMS_FAILED:
            return "SEND_SMS_FAILED";
        case STATUS_CLIENT_VERSION_LOW:
            return "CLIENT_VERSION_LOW";
        case STATUS_TOO_MANT_REQUESTS:
            return "TOO_MANT_REQUESTS";
        case STATUS_CANNOT_ALLOW_LOGIN_DEVICE:
            return "CANNOT_ALLOW_LOGIN_DEVICE";
        case STATUS_USER_SUSPENDED:
            return "USER_SUSPENDED";

        case STATUS_EMAIL_ADDRESS_ERROR:
            return "EMAIL_ADDRESS_ERROR";

        case STATUS_USER_FORBIDEN:
            return "USER_FORBIDEN";
        case STATUS_ALREADY_EXIST:
            return "ALREADY_EXIST";
        case STATUS_ALREADY_SET:
            return "ALREADY_SET";

        case STATUS_MATCH_SER_ERROR:
            return "MATCH_SER_ERROR";
        case STATUS_MATCH_NEED_RESTART:
            return "MATCH_NEED_RESTART";
        case STATUS_MATCH_USER_FORBIDDEN:
            return "MATCH_USER_FORBIDDEN";
        case STATUS_NO_PEER_USER:
            return "NO_PEER_USER";
        case STATUS_GROUP_NOTICE_NO_EXIST:
            return "GROUP_NOTICE_NO_EXIST";
        case STATUS_DATA_EMPTY:
            return "DATA_EMPTY";
        case STATUS_NO_SITES_FOUND:
            return "NO_SITES_FOUND";
            
        case STATUS_UNEXPECTED_ERROR:
            return "UNEXPECTED_ERROR";
        // Reached for any value without a case, including declared constants such as
        // STATUS_NO_AVAILABLE_SPACE and the DOCUMENT_OPEN_ERROR_ values.
        default:
            return "Unknown-status-" + iStatus;
        }
    }

    /**
     * Replaces the parent format, which shows the raw statusNo and msg, with the response code and
     * the named status, such as {responseCode=200, status=NEED_RELOGIN}; msg is left out.
     */
    @Override
    public String getMessage() {
        return "{responseCode=" + responseCode + ", status="
                + statusStr(statusNo) + "}";
    }

    /**
     * 检测http的response code和上层返回的状态字段
     */
    public boolean hasError() {
        // 304 counts as success alongside 200, so a not-modified reply is not a network error; any
        // other code, including 201 or 204, is.
        boolean isNetworkError = (responseCode != HttpURLConnection.HTTP_OK)
                && (responseCode != HttpURLConnection.HTTP_NOT_MODIFIED);
        boolean isBlueHttpError = (statusNo != STATUS_OK);
        // Either condition alone is enough for true; false needs both a 200 or 304 response code
        // and a status of 0, e.g. 304 with STATUS_OK gives false and 200 with -3 gives true.
        if (isNetworkError || isBlueHttpError) {
            return true;
        }
        return false;
    }

    /**
     * Value that carries no server error code.
     */
    public static final int SVR_ERR_CODE_NONE = 0;   /* 默认为这个值 */

    /*
     * ------------------------------ 服务端返回错误消息码定义 --------------------------
     */
    public static final int SVR_ERR_CODE_400_PARAMS_ERROR = 400;
    /**
     * Server codes are not all unique: 400, 404 and 610 each have two names, so a received value
     * cannot be mapped back to a single constant, and both names of a pair cannot appear as case
     * labels in one switch.
     */
    public static final int SVR_ERR_CODE_400_TO_MANY_REQUESTS = 400;
    public static final int SVR_ERR_CODE_404_NO_RESOUCE_FOUND = 404;
    public static final int SVR_ERR_CODE_404_ROOM_GROUP_NO_EXIST = 404;
    public static final int SVR_ERR_CODE_429_THROTTLING = 429;

    public static final int SVR_ERR_CODE_500_OTHER_ERROR = 500;
    public static final int SVR_ERR_CODE_501_NO_USER = 501;
    public static final int SVR_ERR_CODE_503_FUSE_DEGRADATION = 503;

    public static final int SVR_ERR_CODE_600 = 600;
    
    public static final int SVR_ERR_CODE_601_VERIFICATION_FAILED = 601;
    public static final int SVR_ERR_CODE_602_VERIFICATION_EXPIRED = 602;
    public static final int SVR_ERR_CODE_603_NOT_USED_1 = 603;
    public static final int SVR_ERR_CODE_604_NOT_USED_2 = 604;
    public static final int SVR_ERR_CODE_605_REQUEST_TOO_FAST = 605;  /* 请求太频繁 */
    public static final int SVR_ERR_CODE_606_TOO_MANY_REQUEST = 606;  /* 频率异常，请稍后再试 */
    public static final int SVR_ERR_CODE_607_SEND_VERIFICATION_CODE_FAILED = 607;
    public static final int SVR_ERR_CODE_608_INVALID_PHONENUM = 608;
    
    public static final int SVR_ERR_CODE_610_CHECK_EMAIL_FAILED = 610;
    public static final int SVR_ERR_CODE_610_FILE_EXPIRED = 610;
    public static final int SVR_ERR_CODE_611_TOO_MANY_CHECK_EMAIL = 611;  /* 邮箱查询次数太多, 请稍后再试 */
    public static final int SVR_ERR_CODE_612_EMAIL_IN_USE = 612;
    public static final int SVR_ERR_CODE_613_EMAIL_VERIFIED = 613;  /* 该邮箱已注册成功并且用户验证过，请直接登录已验证的邮箱 */
    
    public static final int SVR_ERR_CODE_620_WRONG_STATE = 620;
    public static final int SVR_ERR_CODE_621_WRONG_PASSWORD = 621;
    public static final int SVR_ERR_CODE_622_TOO_MANY_PASSWORD_ATTEMPT = 622;
    public static final int SVR_ERR_CODE_623_ACTION_EXPIRED = 623;
    public static final int SVR_ERR_CODE_624_EMAIL_ADDRESS_ERROR = 624;
    public static final int SVR_ERR_CODE_625_ILEGAL_IDENTIFIER = 625;
    public static final int SVR_ERR_CODE_626_IDENTIFIER_EXIST = 626;
    public static final int SVR_ERR_CODE_627_IDENTIFIER_SET = 627;
    
    public static final int SVR_ERR_CODE_628_OAUTH_TOKEN_UNAVAILABLE = 628;
    public static final int SVR_ERR_CODE_629_OAUTH_TOKEN_ALREADY_BINDED = 629;
    
    public static final int SVR_ERR_CODE_632_AUTHORIZER_PERMISSION_HAD_BE_CANCEL = 632;
    
    public static final int SVR_ERR_CODE_635_CLIENT_VERSION_LOW = 635;
    
    /**
     * 633 and 635 carry the same name suffix, CLIENT_VERSION_LOW, under different values.
     */
    public static final int SVR_ERR_CODE_633_CLIENT_VERSION_LOW = 633;
    
    public static final int SVR_ERR_CODE_641_AUTHORIZER_NO_EXIST = 641;
    public static final int SVR_ERR_CODE_642_USER_ASSIGN_IS_FULL = 642;
    public static final int SVR_ERR_CODE_643_AUTHORIZER_ASSIGN_IS_FULL = 643;
    public static final int SVR_ERR_CODE_644_AUTHORIZER_ASSIGN_HAD_ADDED = 644;
    
    public static final int SVR_ERR_CODE_654_FORGOT_THIRD_LOGIN_PASSWORD = 654;
    
    public static final int SVR_ERR_CODE_670_FID_MISSING = 670;
    public static final int SVR_ERR_CODE_671_VERIFICATION_FAILURE = 671;
    public static final int SVR_ERR_CODE_672_AT_LEAST_ONE_SLICE = 672;  /* 至少需要一个切片 */
    public static final int SVR_ERR_CODE_673_BAD_IDX = 673;  /* 错误的索引 */
    public static final int SVR_ERR_CODE_674_COMPELTED_COULD_NOT_MODIFY = 674;
    public static final int SVR_ERR_CODE_675_UUID_MISSING = 675;
    public static final int SVR_ERR_CODE_676_UUID_MISMATCH = 676;
    public static final int SVR_ERR_CODE_678_NOT_BELONG_USER = 678;  /* 不属于用户 */
    
    
    public static final int SVR_ERR_CODE_700_SPACE_INVALID = 700;
    
    public static final int SVR_ERR_CODE_701_FORBIDDEN_CHATFUN = 701;
    public static final int SVR_ERR_CODE_702_RID_MISMATCH = 702;
    public static final int SVR_ERR_CODE_703_NO_USER = 703;
    public static final int SVR_ERR_CODE_704_LOGIN_OR_LOGOUT_PC = 704;
    
    public static final int SVR_ERR_CODE_706_OCTOPUS_VERSION_TOO_LOW = 706;  /*用户所加入的八爪鱼视频群的版本过低， 请先更新群到最新版本 */
    
    public static final int SVR_ERR_CODE_708_OCTOPUS_ROOM_NON_EXIST = 708;

    public static final int SVR_ERR_CODE_711_AUTH_CODE_INVALID = 711;

    public static final int SVR_ERR_CODE_720_FORBIDDEN_LOGIN_REGISTER = 720;
    
    public static final int SVR_ERR_CODE_721_GROUP_USER_LIMIT = 721;
    /**
     * 722, 723 and 730 carry the same suffix, NO_PEER_USER; a check by name has to test all three
     * values.
     */
    public static final int SVR_ERR_CODE_722_NO_PEER_USER = 722;
    public static final int SVR_ERR_CODE_723_NO_PEER_USER = 723;
    public static final int SVR_ERR_CODE_730_NO_PEER_USER = 730;
    public static final int SVR_ERR_CODE_733 = 733;
    
    public static final int SVR_ERR_CODE_740 = 740;
    public static final int SVR_ERR_CODE_741 = 741;
    public static final int SVR_ERR_CODE_742 = 742;
    public static final int SVR_ERR_CODE_743 = 743;
    public static final int SVR_ERR_CODE_744 = 744;
    
    /**
     * Two-digit code, outside the 400 to 40007 range of the other server codes.
     */
    public static final int SVR_ERR_CODE_73_REPEAT_REGISTER = 73;  /*用户重复注册 */
    
    public static final int SVR_ERR_CODE_801_NOT_GROUP_OWNER = 801;
    public static final int SVR_ERR_CODE_802_CONTAIN_NOT_FRIEND = 802;
    public static final int SVR_ERR_CODE_803_NOT_GROUP_MEMNER = 803;
    public static final int SVR_ERR_CODE_804_OVER_GROUP_LIMIT = 804;
    
    public static final int SVR_ERR_CODE_806_BLACK_LIST_GROUP = 806;
    public static final int SVR_ERR_CODE_807_NOT_GROUP_MANAGER = 807;
    public static final int SVR_ERR_CODE_808_GROUP_NOTICE_NO_EXIST = 808;
    
    public static final int SVR_ERR_CODE_809_USER_ALREADY_IN_GROUP = 809;
    public static final int SVR_ERR_CODE_811_REQUEST_ID_ERROR = 811;
    
    public static final int SVR_ERR_CODE_814_NOT_ROOM_MEMBER = 814;
    
    public static final int SVR_ERR_CODE_816_ROOM_EXPIRED = 816;
    public static final int SVR_ERR_CODE_818_BANNED_ALREADY = 818;
    public static final int SVR_ERR_CODE_819_BANNED_MANAGER = 819;  /* 后台管理账号不能被禁用 */
    
    public static final int SVR_ERR_CODE_824_COUNTRYCODE_CHANGED = 824;
    public static final int SVR_ERR_CODE_825_PHONE_EXISTED = 825;
    public static final int SVR_ERR_CODE_826_TIME_TOO_SOON = 826;
    
    public static final int SVR_ERR_CODE_830 = 830;
    public static final int SVR_ERR_CODE_832 = 832;
    public static final int SVR_ERR_CODE_833_ROOM_GROUP_EXIST = 833;
    public static final int SVR_ERR_CODE_834_NOT_ALLOW_ANYONE_JOIN_ROUP = 834;

    public static final int SVR_ERR_CODE_835_REQUEST_TOO_FREQUENT = 835; /* 频率异常，请稍后再试 */
    
    public static final int SVR_ERR_CODE_836_CAN_NOT_ALLOW_LOGIN_DEVICE = 836;
    
    public static final int SVR_ERR_CODE_837_NAME_ILLEGAL = 837;
    public static final int SVR_ERR_CODE_901_REPORT_ALREADY = 901;
    public static final int SVR_ERR_CODE_902_REPORT_TOO_MANY_TIMES = 902;
    /**
     * 904 and 905 share names with STATUS_OWNER_HIDDEN (-27) and STATUS_SYSTEM_BLOCKED (-29), but
     * this class makes no conversion between the two numberings.
     */
    public static final int SVR_ERR_CODE_904_OWNER_HIDDEN = 904;
    
    public static final int SVR_ERR_CODE_905_SYSTEM_BLOCKED = 905;

    public static final int SVR_ERR_CODE_906_UNUSEFUL_URL = 906;  /* unuseful url */
    
    public static final int SVR_ERR_CODE_907_LOADING_THUMB = 907;  /* thumb is loading */
    
    public static final int SVR_ERR_CODE_908_PROHIBIT_URL = 908;

    public static final int SVR_ERR_CODE_909_NO_NEW_FEED = 909;  /* there is no new feed */

    /**
     * Five-digit server code; it shares no value with STATUS_TOO_MANT_REQUESTS (-37), so the two
     * numberings must be kept apart when compared.
     */
    public static final int SVR_ERR_CODE_40007_TOO_MANY_REQUEST = 40007;

}
