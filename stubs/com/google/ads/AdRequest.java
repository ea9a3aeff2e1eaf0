/*
 * Stand-in for the ad service's AdRequest: not the real ad library. It asks for nothing.
 */
package com.google.ads;

public class AdRequest {
}
