// Stand-in for AMap search's bus route result.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult {
    private final List<BusPath> paths = new ArrayList<BusPath>();

    BusRouteResult(BusPath path) {
        paths.add(path);
    }

    public List<BusPath> getPaths() { return paths; }
}
