/*
 * Two constants, Mobile and Wifi, with no fields or methods.
 */
package com.allevo.interv;

public enum NetworkType {
	Mobile, Wifi
}
