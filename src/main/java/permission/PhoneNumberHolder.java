package permission;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/** The shared libphonenumber instance, made on first use. */
public final class PhoneNumberHolder {
    public static PhoneNumberUtil phoneNumberUtil;

    private PhoneNumberHolder() {
    }

    public static PhoneNumberUtil create() {
        return PhoneNumberUtil.getInstance();
    }
}
