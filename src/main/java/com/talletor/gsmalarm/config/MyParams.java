/*
 * Empty class in the config package; it declares no fields or methods.
 */
package com.talletor.gsmalarm.config;

public class MyParams {
}
