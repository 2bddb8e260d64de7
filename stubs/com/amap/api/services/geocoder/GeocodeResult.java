// Stand-in for AMap search's geocode result (the app never asks for one).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
