/*
 * Holds one public static int array with a single fixed value.
 */
package com.weltetia.global.bundles.login;

public final class LoginConstants {

    public final static int[] ids = {1543634944};
}
