/*
 * Package-private class that declares no fields, constructors or methods.
 */
package com.obdeno.mdschool.activity.venues;

class Placeholder {
}
