/*
 * Part of the backend stand-in (see Backend): start-up and personal configuration, profile,
 * settings and feedback, family members, passes and QR codes, test results, notifications and
 * booking.
 */
package stubs.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Content {
    private final Backend backend;
    private int nextId = 1;

    Content(Backend backend) {
        this.backend = backend;
    }

    void register() {
        Map<String, Backend.Endpoint> e = backend.endpoints;
        Catalog catalog = backend.catalog;

        e.put("getStartupInfo", call -> Backend.map("pageList", catalog.pages));
        e.put("getUpgradeInfo", call -> catalog.upgrade);
        e.put("getAppServiceConfig", call -> Backend.map("list", catalog.services));
        Backend.Endpoint modules = call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> module : catalog.modules) if (module.get("page").equals(call.str("page"))) list.add(module);
            return Backend.map("moduleList", list);
        };
        e.put("getHomeModuleConfig", modules);
        e.put("getModuleConfig", modules);
        e.put("getPersonalConfig", call -> {
            Account account = call.account();
            return Backend.map("favoriteServiceList", configList(account, "favoriteService"),
                    "quickRecordList", configList(account, "quickRecord"));
        });
        e.put("savePersonalConfig", call -> {
            Account account = call.account();
            List<Object> ids = Backend.list(call.body.get("ids"));
            for (Object id : ids) catalog.service(id);
            account.personalConfig.put(call.need("configType"), ids);
            return null;
        });

        // profile, settings, feedback
        e.put("updateUserProfile", call -> {
            Account account = call.account();
            for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
                account.profile.put(field.getKey(), field.getValue().isJsonNull() ? null : field.getValue().getAsString());
            }
            return account.profile;
        });
        e.put("getSettings", call -> catalog.issues);
        e.put("getNotificationSounds", call -> Backend.map("list", catalog.sounds));
        e.put("logout", call -> {
            call.account();
            backend.sessions.remove(call.token);
            return null;
        });
        e.put("submitFeedback", call -> {
            Account account = call.account();
            account.feedback.add(Backend.map("category", call.need("category"), "eid", call.str("eid"),
                    "issueId", call.str("issueId"), "content", call.str("content")));
            return Backend.map("type", "0", "msg", "Report " + account.feedback.size() + " received, thank you.",
                    "otherAction", "OK");
        });

        // family members
        e.put("updateFamilyMember", call -> {
            Map<String, Object> member = member(call.account(), call.need("eid"), call.str("uid"));
            for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
                if (!field.getValue().isJsonNull()) member.put(field.getKey(), field.getValue().getAsString());
            }
            return member;
        });
        e.put("removeFamilyMember", call -> {
            Account account = call.account();
            account.members.remove(member(account, call.need("eid"), call.str("uid")));
            return null;
        });
        e.put("getFamilyMembers", call -> {
            Account account = call.account();
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(Backend.map("eid", account.eid, "uid", account.uid, "nameEn", nameEn(account.name), "nameAr", account.nameAr,
                    "nickName", account.profile.get("nickName")));
            for (Map<String, Object> member : account.members) {
                list.add(Backend.map("eid", member.get("eid"), "uid", member.get("uid"), "nameEn", nameEn(member.get("name")), "nameAr", member.get("nameAr"),
                        "nickName", member.get("nickName")));
            }
            return Backend.map("list", list);
        });
        e.put("getBindUserList", call -> {
            Account account = call.account();
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(Backend.map("eid", account.eid, "uid", account.uid, "nameEn", nameEn(account.name), "nameAr", account.nameAr,
                    "patientId", Booking.patientId(account, account.eid, account.uid)));
            for (Map<String, Object> member : account.members) {
                list.add(Backend.map("eid", member.get("eid"), "uid", member.get("uid"), "nameEn", nameEn(member.get("name")), "nameAr", member.get("nameAr"),
                        "patientId", Booking.patientId(account, member.get("eid"), member.get("uid"))));
            }
            return Backend.map("list", list);
        });

        // passes and results
        e.put("getPassCodeInfo", call -> {
            Map<String, Object> pass = pass(call);
            return Backend.map("title", pass.get("passName"), "summary", state(pass), "tips", new ArrayList<>(),
                    "about", Backend.map("title", pass.get("passName"), "url", call.base + "stub/pass/" + pass.get("id")));
        });
        e.put("getPassDetail", call -> detail(patient(call), pass(call)));
        e.put("getAlhosnPasses", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> pass : patient(call).passes) {
                Map<String, Object> item = new LinkedHashMap<>(pass);
                item.putIfAbsent("status", 1);
                list.add(item);
            }
            return Backend.map("list", list);
        });
        e.put("getAlhosnPassesDetailList", call -> {
            Account patient = patient(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> pass : patient.passes) {
                // only the passes the holder has added (status 1; 0: can be added)
                if (Integer.valueOf(0).equals(pass.get("status"))) continue;
                list.add(detail(patient, pass));
            }
            return Backend.map("list", list);
        });
        // certificates by their group's type, and the vaccination record, as issued to the patient
        e.put("getCertificateList", call -> {
            Map<Object, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            for (Map<String, Object> certificate : patient(call).records.getOrDefault("certificates", List.of())) {
                Map<String, Object> item = new LinkedHashMap<>(certificate);
                // its document: the stand-in's page of it
                item.put("pic", call.base + "stub/certificate/" + certificate.get("id"));
                groups.computeIfAbsent(certificate.get("type"), type -> new ArrayList<>()).add(item);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Object, List<Map<String, Object>>> group : groups.entrySet()) {
                list.add(Backend.map("type", group.getKey(), "list", group.getValue()));
            }
            return Backend.map("list", list);
        });
        e.put("getVaccinationInfo", call -> {
            Account patient = patient(call);
            return Backend.map("NIP", patient.records.getOrDefault("nip", List.of()),
                    "nipVaccineList", patient.records.getOrDefault("nipVaccines", List.of()));
        });
        e.put("getQrCode", call -> {
            Map<String, Object> pass = pass(call);
            pass.put("qrcode", backend.token());
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> answer = detail(patient(call), pass);
            // a revoked pass's code shows it red
            if (Boolean.TRUE.equals(pass.get("revoked"))) answer.putAll(Backend.map("code", "Red", "info", Catalog.text("Revoked")));
            list.add(answer);
            return Backend.map("list", list);
        });
        e.put("topPass", call -> {
            Account account = call.account();
            Map<String, Object> pass = pass(call);
            account.passes.remove(pass);
            account.passes.add(0, pass);
            return null;
        });
        e.put("deletePass", call -> {
            // the pass leaves the ones shown and can be added again
            pass(call).put("status", 0);
            return null;
        });
        e.put("revokePass", call -> {
            pass(call).putAll(Backend.map("revoked", true, "code", "Red"));
            return null;
        });
        e.put("queryQrCode", call -> {
            // the scanned text is the pass's link: its last part is the pass's code
            String qrcode = call.need("qrcode");
            qrcode = qrcode.substring(qrcode.lastIndexOf('/') + 1);
            for (Account account : backend.accounts.values()) {
                for (Map<String, Object> pass : account.passes) {
                    if (qrcode.equals(pass.get("qrcode"))) {
                        boolean revoked = Boolean.TRUE.equals(pass.get("revoked"));
                        List<Object> passes = new ArrayList<>();
                        passes.add(Backend.map("passName", pass.get("name"), "icon", pass.get("icon")));
                        return Backend.map("code", revoked ? "Red" : "Green", "info", Catalog.text(state(pass)),
                                "name", account.name, "eid", account.eid, "uid", account.uid, "passport", account.passport,
                                "junior", account.age < 16, "senior", account.age > 60, "visitor", account.eid == null || account.eid.isEmpty(),
                                "vaccine", vaccine(account), "passResultList", passes);
                    }
                }
            }
            throw new Backend.ApiError(404, "Unknown QR code");
        });
        e.put("getTestResultList", call -> Backend.map("testResults", patient(call).testResults));

        // notifications
        e.put("getNotifications", call -> {
            Account account = call.account();
            String type = call.str("type");
            int eventUnread = 0;
            int systemUnread = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> notification : account.notifications) {
                boolean unread = ((Integer) notification.get("read")) == 0;
                if ("event".equals(notification.get("kind")) && unread) eventUnread++;
                if ("system".equals(notification.get("kind")) && unread) systemUnread++;
                if ("all".equals(type) || notification.get("kind").equals(type)) list.add(notification);
            }
            int pageSize = (int) call.num("pageSize", list.size());
            int from = Math.min(list.size(), (int) call.num("pageNum", 0) * pageSize);
            return Backend.map("eventUnread", eventUnread, "systemUnread", systemUnread,
                    "list", list.subList(from, Math.min(list.size(), from + pageSize)));
        });
        e.put("markNotifyRead", call -> {
            List<Object> ids = Backend.list(call.body.get("ids"));
            for (Map<String, Object> notification : call.account().notifications) {
                // no ids: all of them
                if (ids.isEmpty() || ids.contains(notification.get("id"))) notification.put("read", 1);
            }
            return null;
        });
        e.put("getHomeNotify", call -> {
            for (Map<String, Object> notification : call.account().notifications) {
                if (((Integer) notification.get("read")) == 0) return Backend.map("existUnread", 1, "unreadNotify", notification);
            }
            return Backend.map("existUnread", 0);
        });
        e.put("getNotifyDetail", call -> {
            for (Map<String, Object> notification : call.account().notifications) {
                if (notification.get("id").equals(call.need("id"))) {
                    notification.put("read", 1);
                    return Backend.map("id", notification.get("id"), "t", notification.get("t"),
                            "title", notification.get("title"), "content", notification.get("summary"));
                }
            }
            throw new Backend.ApiError(404, "No such notification");
        });

        // booking
        e.put("getTopDoctors", call -> Backend.map("data", catalog.doctors));
        e.put("getTopFacilities", call -> Backend.map("data", catalog.facilities));
        e.put("getFacilities", call -> Backend.map("data", catalog.facilities));
        e.put("getTestList", call -> {
            for (Map<String, Object> facility : catalog.facilities) {
                if (String.valueOf(facility.get("entityId")).equals(call.need("entityId"))) {
                    return Backend.map("data", facility.get("services"));
                }
            }
            throw new Backend.ApiError(404, "No such facility");
        });
        e.put("getAddressList", call -> Backend.map("items", call.account().addresses));
        e.put("addAddress", call -> {
            List<Map<String, Object>> addresses = call.account().addresses;
            Map<String, Object> address = fields(call);
            address.put("addressId", String.valueOf(nextId++));
            if (addresses.isEmpty()) address.put("isDefaultAddress", true);
            addresses.add(address);
            keepOneDefault(addresses, address);
            return Backend.map("item", address);
        });
        e.put("updateAddress", call -> {
            Map<String, Object> address = address(call.account(), call.need("addressId"));
            address.putAll(fields(call));
            keepOneDefault(call.account().addresses, address);
            return Backend.map("item", address);
        });
        e.put("deleteAddress", call -> {
            List<Map<String, Object>> addresses = call.account().addresses;
            Map<String, Object> address = address(call.account(), call.need("addressId"));
            addresses.remove(address);
            if (Boolean.TRUE.equals(address.get("isDefaultAddress")) && !addresses.isEmpty()) {
                addresses.get(0).put("isDefaultAddress", true);
            }
            return null;
        });
        e.put("queryAppointment", call -> {
            List<Map<String, Object>> items = call.account().appointments;
            return Backend.map("total", items.size(), "size", items.size(), "items", items);
        });
    }

    /** A pass as its detail reads it: with its holder, and for flag 1 the holder's test results. */
    private static Map<String, Object> detail(Account patient, Map<String, Object> pass) {
        Map<String, Object> item = new LinkedHashMap<>(pass);
        // the results are named through the dictionary (name + result); a holder not yet named has an empty name
        Map<String, Object> names = new LinkedHashMap<>();
        for (Map<String, Object> result : patient.testResults) names.put("" + result.get("name") + result.get("result"), result.get("name"));
        if (Integer.valueOf(1).equals(pass.get("flag"))) item.put("testResults", patient.testResults);
        item.put("patient", Backend.map("eid", patient.eid, "uid", patient.uid, "passport", patient.passport,
                "name", patient.name == null ? Map.of() : patient.name, "i18nDict", Backend.map("en", names)));
        return item;
    }

    /** The address fields of the request body, as sent. */
    private static Map<String, Object> fields(Backend.Call call) {
        Map<String, Object> address = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
            JsonElement value = field.getValue();
            if (value.isJsonNull()) continue;
            com.google.gson.JsonPrimitive p = value.getAsJsonPrimitive();
            address.put(field.getKey(), p.isBoolean() ? (Object) p.getAsBoolean() : p.isNumber() ? (Object) p.getAsDouble() : p.getAsString());
        }
        return address;
    }

    private static Map<String, Object> address(Account account, String addressId) {
        for (Map<String, Object> address : account.addresses) if (addressId.equals(address.get("addressId"))) return address;
        throw new Backend.ApiError(404, "No such address");
    }

    /** When the address is the default one, the others stop being default. */
    private static void keepOneDefault(List<Map<String, Object>> addresses, Map<String, Object> address) {
        if (!Boolean.TRUE.equals(address.get("isDefaultAddress"))) return;
        for (Map<String, Object> other : addresses) if (other != address) other.put("isDefaultAddress", false);
    }

    private Map<String, Object> configList(Account account, String type) {
        List<Object> items = new ArrayList<>();
        // an account that has saved none has the panel's services
        if (!account.personalConfig.containsKey(type)) items.addAll(backend.catalog.panel.getOrDefault(type, List.of()));
        for (Object id : account.personalConfig.getOrDefault(type, List.of())) items.add(backend.catalog.service(id));
        return Backend.map("name", Catalog.text(type), "items", items);
    }

    static String nameEn(Object name) {
        return name instanceof Map ? (String) ((Map<?, ?>) name).get("en") : "";
    }

    private static Map<String, Object> member(Account account, String eid, String uid) {
        for (Map<String, Object> member : account.members) {
            if (eid.equals(member.get("eid")) && (uid == null || uid.equals(member.get("uid")))) return member;
        }
        throw new Backend.ApiError(404, "No such family member");
    }

    /** The signed-in account, or the one of its family members that eid names (uid, when eid is the account's or none). */
    Account patient(Backend.Call call) {
        Account account = call.account();
        String eid = call.str("eid");
        if (eid == null || eid.isEmpty() || eid.equals(account.eid)) {
            // the app sends the account's EID with a member that has none, and that member's UID
            String uid = call.str("uid");
            if (uid == null || uid.isEmpty()) return account;
            for (Map<String, Object> member : account.members) {
                if (!uid.equals(member.get("uid"))) continue;
                Account other = backend.accounts.get((String) member.get("phone"));
                if (other != null) return other;
                throw new Backend.ApiError(404, "No such patient");
            }
            return account;
        }
        member(account, eid, null);
        // the app sends a member's EID with or without its separators
        for (Account other : backend.accounts.values()) if (eid.replace("-", "").equals(other.eid.replace("-", ""))) return other;
        throw new Backend.ApiError(404, "No such patient");
    }

    Map<String, Object> pass(Backend.Call call) {
        String id = call.need("id");
        for (Map<String, Object> pass : patient(call).passes) if (String.valueOf(pass.get("id")).equals(id)) return pass;
        throw new Backend.ApiError(404, "No such pass");
    }

    // issued by the health authority

    Map<String, Object> issuePass(Account account, String name) {
        // code: the colour word of its QR's state, as queryQrCode answers it
        Map<String, Object> pass = Backend.map("id", nextId++, "name", Catalog.text(name), "passName", name,
                "code", "Green", "enableQrCode", true, "qrcode", backend.token());
        account.passes.add(pass);
        return pass;
    }

    /** The state of a pass's QR code in words: its summary, and the info of a scan. */
    static String state(Map<String, Object> pass) {
        return Boolean.TRUE.equals(pass.get("revoked")) ? "Revoked" : "Valid";
    }

    /** The holder's vaccination state from the record kept: type 2 (the vaccinated badge) once every vaccine was given; none without a record. */
    private static Map<String, Object> vaccine(Account account) {
        List<Map<String, Object>> vaccines = account.records.getOrDefault("nipVaccines", List.of());
        if (vaccines.isEmpty()) return null;
        for (Map<String, Object> vaccine : vaccines) {
            if (!Integer.valueOf(1).equals(vaccine.get("accepted"))) return Backend.map("label", Catalog.text("Not fully vaccinated"), "type", 0);
        }
        return Backend.map("label", Catalog.text("Vaccinated"), "type", 2);
    }

    void postNotification(Account account, String kind, String title, String summary) {
        account.notifications.add(0, Backend.map("id", String.valueOf(nextId++), "kind", kind, "t", System.currentTimeMillis(),
                "title", Catalog.text(title), "summary", Catalog.text(summary), "read", 0));
    }
}
