/*
 * Holds a user's account strings, including a token, plus nested patient and profile objects.
 */
package doh.health.baselib.beans;

public class UserBean {

    public String cc;

    public String phone;

    public String passport;

    public String eid;

    public String token;

    public String uid;

    public String userId;

    public PatientBean patient;

    public UserProfileBean userProfile;
}
