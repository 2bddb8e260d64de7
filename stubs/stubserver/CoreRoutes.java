package stubserver;

import java.util.List;
import java.util.Map;

/** Server replacement: the paths the shared base screens ask for (sign-in point configuration). */
public class CoreRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        // 1037: the sign-in configuration of the user's school (table configInfo in data/core.json), asked by the home.
        server.on("university/queryConfigInfo.action", req -> {
            Object org = req.header.get("orgCode");
            List<Map<String, Object>> rows = req.store.find("configInfo", "orgCode", org);
            String version = rows.isEmpty() ? "0" : String.valueOf(rows.get(0).get("confVersion"));
            return Store.map("orgCode", org, "confVersion", version, "configList", rows);
        });
    }
}
