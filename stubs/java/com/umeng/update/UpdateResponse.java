/*
 * Stand-in for Umeng auto-update's UpdateResponse, the details of an available update. The
 * stand-in update service never has an update, so it hands none of these out (the listener gets
 * null).
 */
package com.umeng.update;

public class UpdateResponse {
}
