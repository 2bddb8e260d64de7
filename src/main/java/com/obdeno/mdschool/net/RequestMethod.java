/*
 * Lists the HTTP methods that an HttpTask can be run with.
 */
package com.obdeno.mdschool.net;

enum RequestMethod {
	GET, POST
}
