/*
 * Start screen that wires the camera and gallery images to one helper, so each click opens
 * ImageCaptionShare with a boolean "camera" extra: true for the camera image, false for the
 * gallery image.
 */
package com.zentaza.idcapthat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Start screen. The camera and gallery buttons open the caption screen, which takes its photo
 * from the one chosen.
 */
public class CapThatAppActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		ImageView camera = (ImageView) findViewById(R.id.camera);
		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startCaption(true);
			}
		});

		ImageView gallery = (ImageView) findViewById(R.id.gallery);
		gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startCaption(false);
			}
		});
	}

	/**
	 * The extra is always put, even when false, so the caption screen receives an explicit gallery
	 * request rather than a missing flag.
	 */
	private void startCaption(boolean isCamera) {
		Intent intent = new Intent(CapThatAppActivity.this,
				ImageCaptionShare.class);
		intent.putExtra("camera", isCamera);
		startActivity(intent);
	}
}
