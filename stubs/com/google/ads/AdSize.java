/*
 * Stand-in for the ad service's AdSize: not the real ad library, only what the app calls.
 */
package com.google.ads;

public class AdSize {
	/** A banner of 320 by 50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
