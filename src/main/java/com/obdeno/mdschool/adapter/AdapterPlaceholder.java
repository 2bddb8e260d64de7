/*
 * Empty package-private class with no members or behavior.
 */
package com.obdeno.mdschool.adapter;

class AdapterPlaceholder {}
