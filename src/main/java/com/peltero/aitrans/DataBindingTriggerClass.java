/*
 * Empty marker class with no members and nothing to call.
 */
package com.peltero.aitrans;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
