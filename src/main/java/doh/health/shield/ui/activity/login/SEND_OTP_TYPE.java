package doh.health.shield.ui.activity.login;

/**
 * What a one-time code is for; its type number travels as the "type" extra of SmsOtpActivity and
 * ForgetPwdActivity (the "My" screens pass the numbers 4, 5, 7, 8 and 9 directly).
 */
public enum SEND_OTP_TYPE {
    LOGIN(1),
    REGISTER(2),
    FORGET_PWD(3),
    DELETE(4),
    CHANGE_PHONE(5),
    CHANGE_NEW_PHONE(6),
    CHANGE_NEW_PASS(7),
    ADD_FAMILY_MEMBER(8),
    IDENTIFY_MSM(9);

    private final int type;

    SEND_OTP_TYPE(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
