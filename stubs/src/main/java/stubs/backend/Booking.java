/*
 * Part of the backend stand-in (see Backend): the booking service - the doctors' free slots of a
 * facility on a day, booking an appointment (a new patient sends the images of his documents and
 * gets a patient id), and the member info of the patients bound to an account. Booked appointments
 * are kept on the account (Account.appointments), where queryAppointment reads them.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

class Booking {
    private final Backend backend;
    private int nextId = 1;

    Booking(Backend backend) {
        this.backend = backend;
    }

    /** The patient id the booking service gave this patient of the account (0 for none yet). */
    static int patientId(Account account, Object eid, Object uid) {
        Integer id = account.patientIds.get(eid != null && !"".equals(eid) ? eid : uid);
        return id == null ? 0 : id;
    }

    void register() {
        Map<String, Backend.Endpoint> e = backend.endpoints;
        e.put("getDoctorSlots", call -> {
            String entityId = call.need("entityId");
            String date = call.need("date");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> doctor : backend.catalog.doctorSlots) {
                if (!doctor.get("entityId").equals(entityId) || !doctor.get("date").equals(date)) continue;
                List<String> free = new ArrayList<>();
                for (Object time : (List<?>) doctor.get("slots")) {
                    if (!booked(doctor.get("doctorId"), date, time)) free.add((String) time);
                }
                if (free.isEmpty()) continue;
                Map<String, Object> item = new java.util.LinkedHashMap<>(doctor);
                item.put("slots", free);
                items.add(item);
            }
            return Backend.map("items", items, "size", items.size(), "total", items.size());
        });
        e.put("submitAppointment", call -> {
            Account account = call.account();
            String date = call.need("appointmentDate");
            String time = call.need("appointmentTime");
            String doctorId = call.need("doctorId");
            Map<String, Object> doctor = null;
            for (Map<String, Object> d : backend.catalog.doctorSlots) {
                if (d.get("doctorId").equals(doctorId) && d.get("date").equals(date) && ((List<?>) d.get("slots")).contains(time)) doctor = d;
            }
            if (doctor == null) throw new Backend.ApiError(404, "The doctor has no slot at this time");
            if (booked(doctorId, date, time)) throw new Backend.ApiError(409, "This slot is already booked");
            JsonElement tests = call.body.get("housecallTestDetails");
            if (tests == null || !tests.isJsonArray() || ((JsonArray) tests).isEmpty()) throw new Backend.ApiError(400, "Missing tests");
            String patientAlhosnId = call.need("patientAlhosnId");
            String fullName = patientName(account, patientAlhosnId);
            long patientId = call.num("patientId", 0);
            if (patientId <= 0) {
                JsonElement info = call.body.get("newPatientInfo");
                if (info == null || !info.isJsonObject()) throw new Backend.ApiError(400, "Missing patient documents");
                JsonObject patient = info.getAsJsonObject();
                boolean eid = patient.has("eid") && !patient.get("eid").isJsonNull();
                image(patient, eid ? "b64EidFront" : "b64Passport");
                image(patient, eid ? "b64EidBack" : "b64Visa");
                if (patient.has("fullName") && !patient.get("fullName").isJsonNull()) fullName = patient.get("fullName").getAsString();
                patientId = nextId++;
                account.patientIds.put(patientAlhosnId, (int) patientId);
            } else if (patientId(account, patientAlhosnId, patientAlhosnId) != patientId) {
                throw new Backend.ApiError(404, "No such patient");
            }
            Map<String, Object> facility = facility(doctor.get("entityId"));
            Map<String, Object> appointment = Backend.map("appointmentId", nextId++, "bookingStatus", "APPROVED",
                    "appointmentDate", date, "appointmentTime", time, "appointmentISODateTime", date + "T" + time,
                    "appointerAlhosnId", call.str("appointerAlhosnId"), "patientAlhosnId", patientAlhosnId,
                    "patientId", patientId, "fullNameEn", fullName, "fullNameAr", fullName,
                    "doctorId", Long.parseLong(doctorId), "doctorName", doctor.get("doctorName"),
                    "fee", call.body.has("fee") ? call.body.get("fee").getAsFloat() : 0f,
                    "entityName", facility.get("name"), "entityAvatar", facility.get("avatar"),
                    // booked through a facility that offers home service: a house call
                    "serverMode", Boolean.TRUE.equals(facility.get("offersHome")) ? "Home" : "Facility",
                    "addressVO", backend.gson.fromJson(call.body.get("addressVO"), Map.class),
                    "housecallTestDetails", backend.gson.fromJson(tests, List.class));
            // each test at the facility's price for it
            for (Map<String, Object> test : (List<Map<String, Object>>) appointment.get("housecallTestDetails")) {
                test.put("unitPrice", price(facility, test.get("testId")));
            }
            account.appointments.add(appointment);
            return Backend.map("appointmentId", appointment.get("appointmentId"));
        });
        e.put("getMemberInfo", call -> {
            Account account = call.account();
            String eid = call.str("eid");
            String uid = call.str("uid");
            if (same(account.eid, eid, account.uid, uid)) return info(account);
            for (Map<String, Object> member : account.members) {
                if (!same(member.get("eid"), eid, member.get("uid"), uid)) continue;
                Account other = backend.accounts.get((String) member.get("phone"));
                if (other != null) return info(other);
                Map<String, Object> info = Backend.map("eid", member.get("eid"), "uid", member.get("uid"), "name", member.get("name"));
                info.putAll(backend.catalog.person(member.get("eid"), member.get("uid")));
                return info;
            }
            throw new Backend.ApiError(404, "No such family member");
        });
    }

    private static boolean same(Object eid, String wantEid, Object uid, String wantUid) {
        return wantEid != null && !wantEid.isEmpty() ? wantEid.equals(eid) : wantUid != null && wantUid.equals(uid);
    }

    private static Map<String, Object> info(Account a) {
        return Backend.map("eid", a.eid, "uid", a.uid, "name", a.name, "dobInfo", a.dobInfo, "age", a.age,
                "passport", a.passport, "photo", a.photo, "sex", a.sex, "nationality", a.nationality);
    }

    /** Whether an appointment (not cancelled) holds the doctor's slot. */
    private boolean booked(Object doctorId, String date, Object time) {
        for (Account account : backend.accounts.values()) {
            for (Map<String, Object> a : account.appointments) {
                if (String.valueOf(a.get("doctorId")).equals(doctorId) && date.equals(a.get("appointmentDate"))
                        && time.equals(a.get("appointmentTime")) && !"CANCEL".equals(a.get("bookingStatus"))) return true;
            }
        }
        return false;
    }

    private Map<String, Object> facility(Object entityId) {
        for (Map<String, Object> f : backend.catalog.facilities) if (String.valueOf(f.get("entityId")).equals(entityId)) return f;
        return Backend.map();
    }

    @SuppressWarnings("unchecked")
    private static Object price(Map<String, Object> facility, Object testId) {
        for (Map<String, Object> service : (List<Map<String, Object>>) facility.getOrDefault("services", List.of())) {
            for (Map<String, Object> test : (List<Map<String, Object>>) service.get("detailList")) {
                if (test.get("testId").equals(testId)) return test.get("housecallPrice");
            }
        }
        return null;
    }

    /** The English name of the account's bound user with this EID or UID. */
    private static String patientName(Account account, String id) {
        if (id.equals(account.eid) || id.equals(account.uid)) return account.name == null ? null : account.name.get("en");
        for (Map<String, Object> member : account.members) {
            if (id.equals(member.get("eid")) || id.equals(member.get("uid"))) {
                Object name = member.get("name");
                return name instanceof Map ? (String) ((Map<?, ?>) name).get("en") : null;
            }
        }
        throw new Backend.ApiError(404, "No such patient");
    }

    /** A document image: base64 text of a non-empty file. */
    private static void image(JsonObject patient, String field) {
        JsonElement value = patient.get(field);
        try {
            if (value != null && !value.isJsonNull() && Base64.getDecoder().decode(value.getAsString()).length > 0) return;
        } catch (IllegalArgumentException e) {
            // not base64
        }
        throw new Backend.ApiError(400, "Missing document image " + field);
    }
}
