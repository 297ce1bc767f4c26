/*
 * String constants shared by name so every user agrees on one literal.
 */
package com.peltero.library.util;

public class Constants {

    public static final String BASE_URL_HEADER_KEY = "Base_URL_header_key";
    public static final String BASE_URL_MOODA = "BASE_URL_MOODA";

}
