/*
 * Stand-in for the ad service's AdView: not the real ad library. It fetches and shows no ad;
 * it takes the space of its AdSize, so the views around it keep theirs, and remembers whether
 * it was asked to load and destroyed.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final AdSize adSize;
	private AdRequest request;
	private boolean destroyed = false;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(
				resolveSize((int) (adSize.getWidth() * density), widthMeasureSpec),
				resolveSize((int) (adSize.getHeight() * density), heightMeasureSpec));
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void destroy() {
		destroyed = true;
	}

	public AdRequest getRequest() {
		return request;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
