/*
 * Part of the backend stand-in (see Backend): one account of the stand-in server, kept in memory.
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Account {
    String phone;
    String password;
    String uid;
    String eid = "";
    String passport = "";
    String nationality = "";
    Map<String, String> name;
    String nameAr;
    Map<String, String> dobInfo;
    String sex;
    int age;
    String photo = "";
    boolean verified;
    boolean resetAllowed;
    boolean phoneChangeAllowed;
    final Map<String, Object> profile = new LinkedHashMap<>();
    final Map<String, List<Object>> personalConfig = new LinkedHashMap<>();
    final List<Map<String, Object>> members = new ArrayList<>();
    final List<Map<String, Object>> passes = new ArrayList<>();
    final List<Map<String, Object>> notifications = new ArrayList<>();
    final List<Map<String, Object>> testResults = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> addresses = new ArrayList<>();
    final List<Map<String, Object>> appointments = new ArrayList<>();
    /** Patient ids the booking service gave the patients of this account, by their EID (or UID). */
    final Map<String, Integer> patientIds = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> records = new LinkedHashMap<>();
    final List<String> habits = new ArrayList<>();
    /** A new account's water settings: 2000 ml a day, three quick amounts, reminders off (every 2 hours from 08:00 to 22:00). */
    final Map<String, Object> waterConfig = Backend.map("dailySetting", 2000, "amountList", List.of(250, 500, 750),
            "remindStatus", 0, "remindInterVal", 2, "remindBegin", "08:00", "remindEnd", "22:00");
    int caloriesTarget;
    int sportTarget;

    Account(String phone, String uid) {
        this.phone = phone;
        this.uid = uid;
    }

    /** The patient as the app's PatientBean reads it; null before the identity is verified. */
    Map<String, Object> patient() {
        if (!verified) return null;
        return Backend.map("eid", eid, "uid", uid, "name", name, "age", age, "sex", sex, "passport", passport,
                "photo", photo, "dobInfo", dobInfo, "nationality", nationality);
    }

    /** Takes name (and nameAr), birth date, sex, age and nationality from the register's entry (Catalog.person), when there is one. */
    @SuppressWarnings("unchecked")
    void identify(Map<String, Object> person) {
        if (person.isEmpty()) return;
        name = (Map<String, String>) person.get("name");
        nameAr = (String) person.get("nameAr");
        dobInfo = (Map<String, String>) person.get("dobInfo");
        sex = (String) person.get("sex");
        age = (Integer) person.get("age");
        nationality = (String) person.get("nationality");
    }

    List<Map<String, Object>> records(String kind) {
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }
}
