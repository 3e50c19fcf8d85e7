/*
 * Part of the backend stand-in (see Backend): the holder's own choice of passes - a pass that can
 * be added joins the ones shown, and the ones shown take a new order.
 */
package stubs.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Passes {
    private final Backend backend;

    Passes(Backend backend) {
        this.backend = backend;
    }

    void register() {
        Map<String, Backend.Endpoint> e = backend.endpoints;
        e.put("addPass", call -> {
            Map<String, Object> pass = backend.content.pass(call);
            if (!Boolean.TRUE.equals(pass.get("canBeAdd"))) throw new Backend.ApiError(1101, "This pass can't be added");
            pass.put("status", 1);
            return null;
        });
        e.put("sortPass", call -> {
            List<Map<String, Object>> passes = backend.content.patient(call).passes;
            List<Map<String, Object>> sorted = new ArrayList<>();
            for (JsonElement id : call.body.getAsJsonArray("ids")) {
                for (Map<String, Object> pass : passes) {
                    if (String.valueOf(pass.get("id")).equals(id.getAsString())) sorted.add(pass);
                }
            }
            if (sorted.size() != call.body.getAsJsonArray("ids").size()) throw new Backend.ApiError(404, "No such pass");
            // the passes named come first in their order, the others after them as they were
            passes.removeAll(sorted);
            passes.addAll(0, sorted);
            return null;
        });
    }
}
