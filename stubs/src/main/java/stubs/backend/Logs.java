/*
 * Part of the backend stand-in (see Backend): a record of the signed-in user's water and sleep
 * logs removed by the id the request names.
 */
package stubs.backend;

import java.util.List;
import java.util.Map;

class Logs {
    private final Backend backend;

    Logs(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.endpoints.put("deleteWaterIntake", call -> delete(call, "water"));
        backend.endpoints.put("deleteSleep", call -> delete(call, "sleep"));
    }

    private Object delete(Backend.Call call, String kind) {
        String id = call.need("id");
        List<Map<String, Object>> records = call.account().records(kind);
        if (!records.removeIf(r -> id.equals(r.get("id")))) throw new Backend.ApiError(404, "No such record");
        return null;
    }
}
