/*
 * Part of the backend stand-in (see Backend): what the server offers everyone, held in memory and
 * changed through its methods - the app's tabs, services, page modules, upgrade notice, report
 * issues, doctors and facilities.
 */
package stubs.backend;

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
        throw new Backend.ApiError(404, "No service " + id);
    }

    /** A doctor of the facility works on the date (yyyy-MM-dd) at these times ("HH:mm:ss"). */
    public void addDoctorSlots(long entityId, long doctorId, String name, String date, String... times) {
        doctorSlots.add(Backend.map("entityId", String.valueOf(entityId), "doctorId", String.valueOf(doctorId),
                "doctorName", name, "date", date, "slots", List.of(times)));
    }
}
