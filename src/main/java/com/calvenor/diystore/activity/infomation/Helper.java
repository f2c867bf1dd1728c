/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvenor.diystore.activity.infomation;

public class Helper {
}
