/*
 * Runs the caption screen. It obtains a photo, shows it under a randomly chosen caption, and lets
 * the user rotate the photo, type a caption of their own, or share a snapshot of the captioned
 * layout. onCreate reads a "camera" extra and launches either the camera or the gallery picker.
 * onActivityResult decodes the result, off the UI thread for the camera and on it for the gallery,
 * and setImage then displays it with a caption. The photo field is shared by the decode, rotate,
 * share and onStop code, and the destroy flag tells onStop to recycle the photo and finish.
 */
package com.zentaza.idcapthat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.util.List;
import java.util.Random;

public class ImageCaptionShare extends Activity {
	/**
	 * Two distinct request codes let onActivityResult tell a gallery pick (452) from a camera
	 * capture (453).
	 */
	protected static final int ACTIVITY_SELECT_IMAGE = 452;
	protected static final int APP_CAP_THAT_ID = 453;
	private List<String> captions;
	ImageView img;
	private Bitmap photo;
	/**
	 * This field is static, so it holds the layout of the most recently created instance. The
	 * share handler snapshots it.
	 */
	public static RelativeLayout rel;
	ProgressDialog pd;
	private String captionRandom;
	private AdView adView;
	/**
	 * Set when the screen is left for good, either by Back or because no photo is available. Read
	 * in onStop.
	 */
	private boolean destroy = false;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caption);

		Bundle bundle = getIntent().getExtras();

		// Without extras the screen cannot tell which image source to use. It opens
		// CapThatAppActivity and returns before any view or listener is set up.
		if (bundle == null) {
			Intent intent = new Intent(ImageCaptionShare.this,
					CapThatAppActivity.class);
			ImageCaptionShare.this.startActivity(intent);
			return;
		}

		boolean isCamera = bundle.getBoolean("camera");

		if (isCamera)
			this.getPicFromCamera();
		else
			this.getPicFromGallery();

		this.loadAd();
		// Loaded before any listener is attached, so setCaption always has a list to pick from.
		captions = Captions.getCaptions();

		final ImageView refresh = (ImageView) findViewById(R.id.refresh);
		refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCaption();
			}
		});

		img = (ImageView) findViewById(R.id.image);
		rel = (RelativeLayout) findViewById(R.id.relativeCaption);
		final ImageView rotate = (ImageView) findViewById(R.id.rotate);
		rotate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Matrix matrix = new Matrix();
				// getRotate gives 90, so each tap turns the image a quarter turn clockwise and
				// swaps its width and height. Four taps bring it back upright.
				matrix.postRotate(getRotate());

				if (photo != null) {
					// The rotated copy replaces photo, so rotations accumulate. The filter flag
					// smooths the resampling.
					photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(),
							photo.getHeight(), matrix, true);
					img.setImageBitmap(photo);
				} else {
					// With no photo to rotate, the flag makes onStop finish this screen once the
					// start screen covers it.
					destroy = true;
					Intent intent = new Intent(ImageCaptionShare.this,
							CapThatAppActivity.class);
					ImageCaptionShare.this.startActivity(intent);
				}

			}
		});

		final ImageView caption = (ImageView) findViewById(R.id.custom);
		caption.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						ImageCaptionShare.this);

				alert.setTitle("Custom caption");
				alert.setMessage("Press cancel to get yout random caption back.");

				final EditText input = new EditText(ImageCaptionShare.this);
				alert.setView(input);

				alert.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String value = input.getText().toString();
								TextView caption = (TextView) findViewById(R.id.captionwhite);
								caption.setText(value);
							}
						});

				// Cancel restores the last random caption saved by setCaption and discards any
				// custom text.
				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								TextView caption = (TextView) findViewById(R.id.captionwhite);
								caption.setText(captionRandom);
							}
						});

				alert.show();
			}
		});

		ImageView share = (ImageView) findViewById(R.id.shareBtn);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (photo == null) {
					destroy = true;
					Intent intent = new Intent(ImageCaptionShare.this,
							CapThatAppActivity.class);
					ImageCaptionShare.this.startActivity(intent);
					return;
				}

				// Hide the controls so they are not captured in the shared image
				refresh.setVisibility(View.GONE);
				caption.setVisibility(View.GONE);
				v.setVisibility(View.GONE);
				ImageView view = (ImageView) findViewById(R.id.rotate);
				view.setVisibility(View.GONE);

				Bitmap bit = BitmapUtils.loadBitmapFromView(rel);
				BitmapUtils.saveBitmap(bit);
				// The snapshot is recycled right after saving, so from here on only the file on
				// storage is used.
				bit.recycle();

				// The MediaStore row points at the saved file's path. The content URI it returns
				// is what the share intent carries.
				ContentValues values = new ContentValues(2);
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				values.put(MediaStore.Images.Media.DATA, BitmapUtils.FILENAME_CAPTHAT);
				Uri uri = getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

				Intent intent = new Intent(
						android.content.Intent.ACTION_SEND);
				intent.setType("image/png");
				intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				// The controls are restored before the chooser opens, since the snapshot has
				// already been taken.
				v.setVisibility(View.VISIBLE);
				view.setVisibility(View.VISIBLE);
				caption.setVisibility(View.VISIBLE);
				refresh.setVisibility(View.VISIBLE);

				startActivity(Intent.createChooser(intent, "Send options"));
			}
		});
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	private void setCaption() {
		TextView caption = (TextView) findViewById(R.id.captionwhite);
		Random random = new Random();
		// nextInt returns a value from 0 up to size minus one (0 to 159 for the current list), so
		// the index is always valid. The pick is kept so that Cancel in the custom dialog can
		// bring it back.
		captionRandom = captions.get(random.nextInt(captions.size()));
		caption.setText(captionRandom);
	}

	private void loadAd() {
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.ad);

		// The ad is attached and requested only when the layout contains an ad container.
		if (layout != null && adView != null) {
			layout.addView(adView);
			adView.loadAd(new AdRequest());
		}

	}

	private void getPicFromGallery() {
		Intent i = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(i, ACTIVITY_SELECT_IMAGE);
	}

	public int getRotate() {
		return 90;
	}

	@Override
	public void onBackPressed() {
		destroy = true;
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// Only flagged exits recycle the bitmap and finish. Otherwise the activity and its photo
		// survive the stop.
		if(destroy) {
			if(photo != null) {
				photo.recycle();
			}
			finish();
		}	
	}

	private void getPicFromCamera() {
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File("/sdcard/tmp.file")));
		startActivityForResult(i, APP_CAP_THAT_ID);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		try {
			// The camera writes its image to the fixed file, so the result intent is not read.
			// Decoding runs on PhotoThread while a non-cancelable progress dialog is shown.
			if ((requestCode == APP_CAP_THAT_ID) && (resultCode == RESULT_OK)) {
				pd = android.app.ProgressDialog.show(this, "Working",
						"Please wait...", true, false);
				PhotoThread thread = new PhotoThread();
				thread.start();
			}

			if ((requestCode == ACTIVITY_SELECT_IMAGE)
					&& (resultCode == RESULT_OK)) {

				// The picked image's content URI is resolved to a file path through the MediaStore
				// DATA column, read from the cursor's first row.
				Uri selectedImage = intent.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				String filePath;
				try {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					filePath = cursor.getString(columnIndex);
				} finally {
					// The cursor is closed even if reading the column throws.
					cursor.close();
				}

				// Gallery images are decoded here on the UI thread, unlike camera shots.
				getPhotoBitmap(filePath);
				setImage();
			}
			super.onActivityResult(requestCode, resultCode, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class PhotoThread extends Thread {
		@Override
		public void run() {
			// Runs off the UI thread, so it only decodes. The handler does the view work on the UI
			// thread.
			getPhotoBitmap("/sdcard/tmp.file");
			handler.sendEmptyMessage(0);
		}
	}

	private void getPhotoBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Setting this to false means the full pixels are decoded, not just the dimensions.
		options.inJustDecodeBounds = false;
		options.inSampleSize = BitmapUtils.calculateInSampleSize(filePath);

		// Retry with a coarser sample size until the bitmap fits in memory
		while (true) {
			try {
				photo = BitmapFactory.decodeFile(filePath, options);
				break;
			} catch (OutOfMemoryError e) {
				// photo still holds whatever bitmap was there before the failed decode, so that
				// one is freed to make room.
				if (photo != null) {
					photo.recycle();
				}
				// Each retry raises the sample size by one so the decoder reads fewer pixels; a
				// size of 2 keeps about a quarter of them. decodeFile returns null instead of
				// throwing for an unreadable file, which also ends the loop.
				options.inSampleSize++;
			}
		}
	}

	/**
	 * The handler is created on the thread that builds the activity. Messages from PhotoThread are
	 * therefore handled on the UI thread, where setImage and pd.dismiss can touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ImageCaptionShare.this.setImage();
			pd.dismiss();
		}
	};

	private void setImage() {

		// No return follows, so after opening the start screen the code still sets the image view
		// to null and picks a caption.
		if (photo == null) {
			destroy = true;
			Intent intent = new Intent(ImageCaptionShare.this,
					CapThatAppActivity.class);
			ImageCaptionShare.this.startActivity(intent);

		}

		img.setImageBitmap(photo);
		setCaption();
	}
}
