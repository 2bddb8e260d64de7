/*
 * Package-private class with no members; no code runs here.
 */
package com.obdeno.mdschool.view.flip;

class FlipHelper {
}
