// Stand-in for AMap search's walk route result.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult {
    private final List<WalkPath> paths = new ArrayList<WalkPath>();

    WalkRouteResult(WalkPath path) {
        paths.add(path);
    }

    public List<WalkPath> getPaths() { return paths; }
}
