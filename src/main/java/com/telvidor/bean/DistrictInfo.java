/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.telvidor.bean;

public class DistrictInfo {
}
