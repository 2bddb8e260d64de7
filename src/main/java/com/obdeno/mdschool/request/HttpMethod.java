/*
 * Lists the two request methods HttpRequestTask switches on.
 */
package com.obdeno.mdschool.request;

/**
 * 请求方法
 */
enum HttpMethod {
	GET, POST
}
