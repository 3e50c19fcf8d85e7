/*
 * Part of the backend stand-in (see Backend): accounts, passwords, one-time codes, sessions and
 * the UAE PASS sign-in.
 */
package stubs.backend;

import java.util.Map;

class Accounts {
    private final Backend backend;

    Accounts(Backend backend) {
        this.backend = backend;
    }

    void register() {
        Map<String, Backend.Endpoint> e = backend.endpoints;
        e.put("getSecurityKey", call -> {
            String key = backend.token().substring(0, 16);
            String salt = backend.digits(8);
            backend.keys.put(key, salt);
            return Backend.map("salt", salt, "key", key);
        });
        // codes for a number that has an account
        for (String[] send : new String[][]{{"sendOtp", "login"}, {"sendLoginOtp", "login"},
                {"sendForgetPwdOtp", "forgetPwd"}, {"sendDeleteOtp", "delete"}}) {
            e.put(send[0], call -> {
                String phone = call.need("phoneNumber");
                backend.account(phone);
                backend.sendOtp(send[1], phone);
                return null;
            });
        }
        // codes for a number that has none yet
        for (String[] send : new String[][]{{"sendRegisterOtp", "register"}, {"sendNewPhoneOtp", "newPhone"}}) {
            e.put(send[0], call -> {
                String phone = call.need("phoneNumber");
                if (backend.accounts.containsKey(phone)) throw new Backend.ApiError(1005, "This phone number is already registered");
                backend.sendOtp(send[1], phone);
                return null;
            });
        }
        // the app resends the new number's code of a phone change here too
        e.put("sendChangePhoneOtp", call -> {
            String phone = call.need("phoneNumber");
            if (call.user != null && !call.user.phone.equals(phone)) {
                if (backend.accounts.containsKey(phone)) throw new Backend.ApiError(1005, "This phone number is already registered");
                backend.sendOtp("newPhone", phone);
            } else {
                backend.account(phone);
                backend.sendOtp("changePhone", phone);
            }
            return null;
        });
        e.put("sendFamilyMemberOtp", call -> {
            call.account();
            backend.sendOtp("familyMember", call.need("phone"));
            return null;
        });
        e.put("sendIdentifyOtp", call -> {
            call.account();
            backend.sendOtp("identity", call.need("phone"));
            return null;
        });

        e.put("login", call -> {
            Account account = backend.account(call.need("phoneNumber"));
            if (call.num("type", 1) == 2) {
                backend.checkOtp("login", account.phone, call.need("code"));
            } else {
                if (account.password == null || !account.password.equals(backend.password(call, "password"))) {
                    throw new Backend.ApiError(1003, "Wrong password");
                }
                backend.keys.remove(call.str("key"));
            }
            return login(account, backend.signIn(account));
        });
        e.put("verifyRegisterOtp", call -> {
            String phone = call.need("phoneNumber");
            backend.checkOtp("register", phone, call.need("code"));
            Account account = new Account(phone, backend.token());
            backend.accounts.put(phone, account);
            return Backend.map("token", backend.signIn(account), "userId", account.uid);
        });
        e.put("verifyForgetPwdOtp", call -> {
            Account account = backend.account(call.need("phoneNumber"));
            backend.checkOtp("forgetPwd", account.phone, call.need("code"));
            account.resetAllowed = true;
            return null;
        });
        e.put("verifyDeleteOtp", call -> {
            Account account = backend.account(call.need("phoneNumber"));
            backend.checkOtp("delete", account.phone, call.need("code"));
            backend.accounts.remove(account.phone);
            backend.sessions.values().removeIf(a -> a == account);
            return null;
        });
        e.put("verifyChangePhoneOtp", call -> {
            Account account = call.account();
            backend.checkOtp("changePhone", account.phone, call.need("code"));
            account.phoneChangeAllowed = true;
            return null;
        });
        e.put("verifyNewPhoneOtp", call -> {
            Account account = call.account();
            if (!account.phoneChangeAllowed) throw new Backend.ApiError(401, "Verify the phone number first");
            String phone = call.need("phoneNumber");
            backend.checkOtp("newPhone", phone, call.need("code"));
            backend.accounts.remove(account.phone);
            account.phone = phone;
            account.phoneChangeAllowed = false;
            backend.accounts.put(phone, account);
            return null;
        });
        e.put("verifyAddFamilyMemberOtp", call -> {
            Account account = call.account();
            backend.checkOtp("familyMember", call.need("phone"), call.need("code"));
            Map<String, Object> member = Backend.map("eid", call.str("eid"), "uid", call.str("uid"), "phone", call.str("phone"));
            Account other = backend.accounts.get(call.str("phone"));
            member.put("name", other != null ? other.name : null);
            member.put("nameAr", other != null ? other.nameAr : null);
            // name, birth date, sex, age and nationality from the register of people
            member.putAll(backend.catalog.person(call.str("eid"), call.str("uid")));
            account.members.add(member);
            return member;
        });
        e.put("verifyIdentifyOtp", call -> {
            Account account = call.account();
            backend.checkOtp("identity", call.need("phone"), call.need("code"));
            account.eid = call.str("eid");
            account.uid = call.str("uid") == null || call.str("uid").isEmpty() ? account.uid : call.str("uid");
            account.passport = call.str("passport");
            account.nationality = call.str("nation");
            account.verified = true;
            account.identify(backend.catalog.person(account.eid, call.str("uid")));
            return Backend.map("eid", account.eid, "uid", account.uid, "passport", account.passport, "patient", account.patient());
        });
        e.put("updatePassword", call -> {
            Account account;
            if (call.str("originalPassword") != null) {
                account = call.account();
                if (!sentPassword(call, "originalPassword").equals(account.password)) {
                    throw new Backend.ApiError(1003, "Wrong password");
                }
            } else if (call.user != null) {
                account = call.user;
            } else {
                account = backend.account(call.need("phoneNumber"));
                if (!account.resetAllowed) throw new Backend.ApiError(401, "Verify the phone number first");
            }
            account.password = sentPassword(call, "password");
            account.resetAllowed = false;
            backend.keys.remove(call.str("key"));
            return null;
        });

        e.put("uaePassLogin", call -> {
            Account account = uaePassAccount(call);
            if (!account.verified) throw new Backend.ApiError(1089, "The identity of this account is not verified");
            return user(account, backend.signIn(account));
        });
        e.put("uaePassRegister", call -> {
            Account account = call.account();
            if (uaePassAccount(call) != account) throw new Backend.ApiError(1006, "UAE PASS account does not match");
            account.verified = true;
            return user(account, null);
        });
    }

    /** updatePassword: encrypted with a key when one is sent (the new account's password), else as typed. */
    private String sentPassword(Backend.Call call, String field) {
        return call.str("key") == null ? call.need(field) : backend.password(call, field);
    }

    private Account uaePassAccount(Backend.Call call) {
        String phone = backend.uaePassCodes.remove(call.need("code"));
        if (phone == null) throw new Backend.ApiError(1007, "Invalid UAE PASS code");
        return backend.account(phone);
    }

    private static Map<String, Object> login(Account account, String token) {
        return Backend.map("uid", account.uid, "eid", account.eid, "passport", account.passport,
                "nationality", account.nationality, "phone", account.phone, "token", token,
                "patient", account.patient(), "list", account.members, "isTemp", account.password == null ? 1 : 0,
                "isFirstUaePassLogin", false);
    }

    private static Map<String, Object> user(Account account, String token) {
        // the number as the app keeps it: its calling code (the UAE's, where UAE PASS's users are) apart from its digits
        String cc = account.phone.startsWith("971") ? "971" : "";
        return Backend.map("cc", cc, "phone", account.phone.substring(cc.length()), "passport", account.passport, "eid", account.eid,
                "token", token, "uid", account.uid, "userId", account.uid, "patient", account.patient(),
                "userProfile", account.profile);
    }
}
