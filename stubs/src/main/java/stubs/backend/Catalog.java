/*
 * Part of the backend stand-in (see Backend): what the server offers everyone, held in memory and
 * changed through its methods - the app's tabs, services, page modules, upgrade notice, report
 * issues, doctors and facilities, and the register of people. load() adds what the server's
 * operator set up (content.json beside this class).
 */
package stubs.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Catalog {
    final List<Map<String, Object>> pages = new ArrayList<>();
    final List<Map<String, Object>> services = new ArrayList<>();
    final List<Map<String, Object>> modules = new ArrayList<>();
    final Map<String, List<Map<String, Object>>> issues = new java.util.LinkedHashMap<>();
    final List<Map<String, Object>> sounds = new ArrayList<>();
    final List<Map<String, Object>> doctors = new ArrayList<>();
    final List<Map<String, Object>> facilities = new ArrayList<>();
    final List<Map<String, Object>> doctorSlots = new ArrayList<>();
    /** The "+" panel's services of an account that has saved none, by config type. */
    final Map<String, List<Map<String, Object>>> panel = new java.util.LinkedHashMap<>();
    /** The register of people: eid or uid, name, nameAr, birthDate (yyyy-MM-dd), sex, nationality. */
    final List<Map<String, Object>> people = new ArrayList<>();
    Map<String, Object> upgrade = Backend.map("type", 0);

    Catalog() {
        String[] tabs = {"Home", "Health", "Booking", "My"};
        for (int i = 0; i < tabs.length; i++) addPage(tabs[i], i);
        issues.put("Health", new ArrayList<>());
        issues.put("App", new ArrayList<>());
        issues.put("Identity", new ArrayList<>());
    }

    static Map<String, String> text(String en) {
        return Map.of("en", en, "ar", en, "hi", en);
    }

    public void addPage(String page, int sort) {
        pages.add(Backend.map("page", page, "nameEn", page, "nameAr", page, "nameHi", page, "status", 1, "sort", sort));
    }

    public void addService(String id, String name, String icon) {
        services.add(Backend.map("id", id, "name", text(name), "icon", icon));
    }

    public void addModule(String page, String module, int sort) {
        modules.add(Backend.map("page", page, "module", module, "name", text(module), "status", 1, "sort", sort,
                "itemList", new ArrayList<>()));
    }

    /** Adds an item (its id, name and background image link) to a page's module. */
    @SuppressWarnings("unchecked")
    public void addModuleItem(String page, String module, String itemId, String name, String background) {
        for (Map<String, Object> m : modules) {
            if (m.get("page").equals(page) && m.get("module").equals(module)) {
                ((List<Object>) m.get("itemList")).add(Backend.map("itemId", itemId, "name", text(name),
                        "background", text(background), "status", 1));
                return;
            }
        }
        throw new IllegalArgumentException("No module " + module + " on " + page);
    }

    public void addIssue(String group, int issueId, String title) {
        issues.get(group).add(Backend.map("issueId", issueId, "title", title));
    }

    /**
     * A question of an issue's form: its title and the names to choose from ("single" or
     * "multiple" choice).
     */
    @SuppressWarnings("unchecked")
    public void addSubIssue(String group, int issueId, String title, String selected, String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) list.add(Backend.map("id", i + 1, "name", names[i], "checkStatus", false));
        for (Map<String, Object> issue : issues.get(group)) {
            if (issue.get("issueId").equals(issueId)) {
                ((List<Object>) issue.computeIfAbsent("subIssue", k -> new ArrayList<>()))
                        .add(Backend.map("title", title, "placeholder", "Choose", "selected", selected, "list", list));
            }
        }
    }

    /** A notification sound the user can pick in Settings. */
    public void addSound(String name, String title) {
        sounds.add(Backend.map("name", name, "desc", text(title)));
    }

    public void publishVersion(int type, String title, String detail, String url, String targetVersion) {
        upgrade = Backend.map("type", type, "title", title, "detail", detail, "url", url, "targetVersion", targetVersion);
    }

    public void addDoctor(long doctorId, String name, String speciality) {
        doctors.add(Backend.map("doctorId", doctorId, "doctorName", name, "speciality", speciality));
    }

    public void addFacility(long entityId, String name, List<Map<String, Object>> services) {
        facilities.add(Backend.map("entityId", entityId, "name", name, "services", services));
    }

    Map<String, Object> service(Object id) {
        for (Map<String, Object> service : services) if (service.get("id").equals(id)) return service;
        for (List<Map<String, Object>> list : panel.values()) for (Map<String, Object> service : list) if (service.get("id").equals(id)) return service;
        throw new Backend.ApiError(404, "No service " + id);
    }

    /** A doctor of the facility works on the date (yyyy-MM-dd) at these times ("HH:mm:ss"). */
    public void addDoctorSlots(long entityId, long doctorId, String name, String date, String... times) {
        doctorSlots.add(Backend.map("entityId", String.valueOf(entityId), "doctorId", String.valueOf(doctorId),
                "doctorName", name, "date", date, "slots", List.of(times)));
    }

    /**
     * A person of the register by EID or UID (an EID's separators aside), as the app reads a
     * patient: name, nameAr, dobInfo, sex, age and nationality; empty when the register has none.
     */
    Map<String, Object> person(Object eid, Object uid) {
        for (Map<String, Object> person : people) {
            if (same(eid, person.get("eid")) || same(uid, person.get("uid"))) {
                String born = (String) person.get("birthDate");
                return Backend.map("name", text((String) person.get("name")), "nameAr", person.get("nameAr"), "dobInfo", text(born), "sex", person.get("sex"),
                        "age", Period.between(LocalDate.parse(born), LocalDate.now()).getYears(), "nationality", person.get("nationality"));
            }
        }
        return Map.of();
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && !"".equals(a) && String.valueOf(a).replace("-", "").equals(String.valueOf(b).replace("-", ""));
    }

    /**
     * Adds what the operator set up in content.json: page modules by page, the search's services,
     * the panel's services, doctors, facilities (with their tests, and the times each doctor works
     * there, offered on each of the next 30 days), report issues, sounds and the register of people.
     */
    @SuppressWarnings("unchecked")
    public void load() {
        Map<String, Object> content;
        try (Reader in = new InputStreamReader(Catalog.class.getResourceAsStream("content.json"), StandardCharsets.UTF_8)) {
            content = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(in, Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ((Map<String, List<Map<String, Object>>>) content.get("modules")).forEach((page, list) -> {
            for (Map<String, Object> module : list) {
                module.putAll(Backend.map("page", page, "status", 1, "sort", list.indexOf(module)));
                // items without a background image have an empty one
                for (Map<String, Object> item : (List<Map<String, Object>>) module.get("itemList")) {
                    item.put("status", 1);
                    item.putIfAbsent("background", text(""));
                }
                modules.add(module);
            }
        });
        services.addAll((List<Map<String, Object>>) content.get("services"));
        panel.putAll((Map<String, List<Map<String, Object>>>) content.get("panel"));
        doctors.addAll((List<Map<String, Object>>) content.get("doctors"));
        for (Map<String, Object> facility : (List<Map<String, Object>>) content.get("facilities")) {
            for (Map<String, Object> works : (List<Map<String, Object>>) facility.remove("slots")) {
                long doctorId = (Long) works.get("doctorId");
                Object name = null;
                for (Map<String, Object> doctor : doctors) if (doctor.get("doctorId").equals(doctorId)) name = doctor.get("doctorName");
                for (int day = 0; day < 30; day++) {
                    addDoctorSlots((Long) facility.get("entityId"), doctorId, (String) name, LocalDate.now().plusDays(day).toString(),
                            ((List<String>) works.get("times")).toArray(new String[0]));
                }
            }
            facilities.add(facility);
        }
        ((Map<String, List<Map<String, Object>>>) content.get("issues")).forEach((group, list) -> issues.get(group).addAll(list));
        sounds.addAll((List<Map<String, Object>>) content.get("sounds"));
        people.addAll((List<Map<String, Object>>) content.get("people"));
    }
}
