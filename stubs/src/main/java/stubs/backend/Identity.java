/*
 * Part of the backend stand-in (see Backend): a family member's details (from its account, else from the register of
 * people), unbinding one, and the checks before the identity code and the family member code are sent - an identity
 * (EID, UID or passport with nationality) verified by another account can't be taken, nor a member added twice or the
 * user as their own member.
 */
package stubs.backend;

import java.util.Map;

class Identity {
    private final Backend backend;

    Identity(Backend backend) {
        this.backend = backend;
    }

    void register() {
        Map<String, Backend.Endpoint> e = backend.endpoints;
        e.put("verifyIdentity", call -> {
            Account account = call.account();
            String phone = call.need("phone");
            String eid = call.str("eid"), uid = call.str("uid"), passport = call.str("passport");
            if (call.num("type", 1) == 2) {
                call.need("passport");
                call.need("nation");
            } else if (empty(eid) && empty(uid)) {
                throw new Backend.ApiError(400, "Missing eid or uid");
            }
            for (Account other : backend.accounts.values()) {
                if (other != account && other.verified && (same(eid, other.eid) || same(uid, other.uid) || same(passport, other.passport))) {
                    throw new Backend.ApiError(1006, "This identity is verified by another account");
                }
            }
            backend.sendOtp("identity", phone);
            return null;
        });
        e.put("validateMemberWithNationalId", call -> {
            Account account = call.account();
            String phone = call.need("phone");
            String eid = call.str("eid"), uid = call.str("uid");
            if (empty(eid) && empty(uid)) throw new Backend.ApiError(400, "Missing eid or uid");
            if (same(eid, account.eid) || same(uid, account.uid)) throw new Backend.ApiError(1007, "You can't add yourself");
            for (Map<String, Object> member : account.members) {
                if (same(eid, (String) member.get("eid")) || same(uid, (String) member.get("uid"))) {
                    throw new Backend.ApiError(1008, "This family member has already been added");
                }
            }
            backend.sendOtp("familyMember", phone);
            return null;
        });
        // a member's (or the user's own) details: the avatar as set for them, the rest from the account of that identity
        e.put("getFamilyMemberInfo", call -> {
            Account account = call.account();
            String eid = call.str("eid"), uid = call.str("uid");
            if (same(eid, account.eid) || same(uid, account.uid)) return info(account, account.profile);
            for (Map<String, Object> member : account.members) {
                if (same(eid, (String) member.get("eid")) || same(uid, (String) member.get("uid"))) {
                    for (Account other : backend.accounts.values()) {
                        if (other.verified && (same(eid, other.eid) || same(uid, other.uid))) return info(other, member);
                    }
                    Map<String, Object> info = Backend.map("eid", member.get("eid"), "uid", member.get("uid"), "avatar", member.get("avatar"),
                            "avatarId", member.get("avatarId"));
                    info.putAll(backend.catalog.person(member.get("eid"), member.get("uid")));
                    return info;
                }
            }
            throw new Backend.ApiError(404, "No such family member");
        });
        e.put("unbindUser", call -> {
            Account account = call.account();
            String eid = call.str("eid"), uid = call.str("uid");
            if (same(eid, account.eid) || same(uid, account.uid)) throw new Backend.ApiError(1009, "You can't unbind yourself");
            if (!account.members.removeIf(m -> same(eid, (String) m.get("eid")) || same(uid, (String) m.get("uid")))) {
                throw new Backend.ApiError(404, "No such user");
            }
            return null;
        });
    }

    private static Map<String, Object> info(Account account, Map<String, Object> avatar) {
        return Backend.map("eid", account.eid, "uid", account.uid, "photo", account.photo, "avatar", avatar.get("avatar"),
                "avatarId", avatar.get("avatarId"), "name", account.name, "dobInfo", account.dobInfo,
                "nationality", account.nationality, "sex", account.sex, "age", account.age, "passport", account.passport);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Both given and the same, the separators of an EID aside. */
    private static boolean same(String a, String b) {
        return !empty(a) && !empty(b) && a.replace("-", "").equals(b.replace("-", ""));
    }
}
