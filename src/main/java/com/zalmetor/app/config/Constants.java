/*
 * Fixed values that other classes read as static constants.
 */
package com.zalmetor.app.config;

public class Constants {

    /** The platform type that the charging service knows this app by. */
    public static final String kuaidian_key = "zalmetor";
}
