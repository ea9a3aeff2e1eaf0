/*
 * Drives the caption screen under Robolectric through its camera path, its gallery path, its
 * buttons, its ad banner and its exits. Helpers build the screen from a start-screen intent,
 * answer its pending photo request as the camera or the media picker would, then read back the
 * shown bitmap, the caption text and the next started activity. Photos are solid red JPEGs at
 * fixed paths, so tearDown removes them after each test and later assertions can tell photo pixels
 * from caption and button pixels.
 */
package com.zentaza.idcapthat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The caption screen, in each test started from the intent that the start screen sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCaptionShareTest {
	/**
	 * The camera request must name this path as its output; tests write the photo here before
	 * answering the request.
	 */
	private static final File CAMERA_FILE = new File("/sdcard/tmp.file");

	@After
	public void tearDown() {
		// Both paths are fixed and shared by every test, so deleting them keeps one test's photo
		// from satisfying the next; delete on a missing file only returns false.
		CAMERA_FILE.delete();
		new File(BitmapUtils.FILENAME_CAPTHAT).delete();
	}

	/**
	 * Writes a solid red JPEG of the given size, creating parent directories first.
	 */
	private static void writePhoto(File file, int width, int height) throws IOException {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/**
	 * By the time setup returns the screen has already queued its camera or gallery request, which
	 * the tests read straight away.
	 */
	private static ActivityController<ImageCaptionShare> start(boolean isCamera) {
		Intent intent = new Intent().putExtra("camera", isCamera);
		return Robolectric.buildActivity(ImageCaptionShare.class, intent).setup();
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, so work posted there, such as a dialog's
		// dismissal or a button's handler, takes effect before the next assert.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Answers the camera's request as the camera does and waits for the photo thread. */
	private static ImageCaptionShare cameraPhoto(ActivityController<ImageCaptionShare> controller)
			throws Exception {
		ImageCaptionShare activity = controller.get();
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		assertEquals(ImageCaptionShare.APP_CAP_THAT_ID, request.requestCode);
		Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(CAMERA_FILE.getPath(), output.getPath());

		// The result intent carries no data: with EXTRA_OUTPUT set, the camera writes to that
		// file, so the screen must read CAMERA_FILE itself.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
		// The ProgressDialog marks the photo thread; it is dismissed once that thread's work
		// reaches the main looper.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		// Polls at most 200 times 25 ms, about five seconds, idling the looper each time so the
		// posted dismissal can run; the assert after it fails the test if it never does.
		for (int i = 0; i < 200 && dialog.isShowing(); i++) {
			Thread.sleep(25);
			idle();
		}
		assertFalse(dialog.isShowing());
		return activity;
	}

	private static Bitmap shownPhoto(Activity activity) {
		ImageView image = (ImageView) activity.findViewById(R.id.image);
		// Assumes a BitmapDrawable; any other drawable throws ClassCastException.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	private static String caption(Activity activity) {
		return ((TextView) activity.findViewById(R.id.captionwhite)).getText().toString();
	}

	private static String startedActivity(Activity activity) {
		// Removes the intent it reads, and throws NullPointerException if nothing was started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void cameraPhotoIsShownAtSampleSizeUnderRandomCaption() throws Exception {
		ActivityController<ImageCaptionShare> controller = start(true);
		// Written after start but before the answer, as a real camera would.
		writePhoto(CAMERA_FILE, 2400, 1200);
		ImageCaptionShare activity = cameraPhoto(controller);

		Bitmap photo = shownPhoto(activity);
		// The sample size doubles while the largest side is over 1024: 2400/1 and 2400/2 are too
		// big, 2400/4 is 600, so the shown photo is 600 by 300.
		assertEquals(600, photo.getWidth());
		assertEquals(300, photo.getHeight());
		assertTrue(Captions.getCaptions().contains(caption(activity)));
	}

	@Test
	public void galleryPhotoIsReadFromItsDataPath() throws Exception {
		// A temp file outside /sdcard shows the path comes from the cursor's DATA column, not from
		// a fixed location.
		File picked = File.createTempFile("picked", ".jpg");
		writePhoto(picked, 400, 300);
		ImageCaptionShare activity = start(false).get();
		IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
		assertEquals(ImageCaptionShare.ACTIVITY_SELECT_IMAGE, request.requestCode);

		Uri uri = Uri.parse("content://media/external/images/media/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] { { picked.getPath() } });
		// The shadow resolver answers a query for this exact URI with one row holding the picked
		// file's path, so the result intent must carry the same URI.
		shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().setData(uri));

		// 400 is under 1024, so the sample size stays 1; the result is checked with no waiting, as
		// this path shows no progress dialog to wait on.
		assertEquals(400, shownPhoto(activity).getWidth());
		assertTrue(Captions.getCaptions().contains(caption(activity)));
		picked.delete();
	}

	@Test
	public void refreshRotateAndOwnCaption() throws Exception {
		ActivityController<ImageCaptionShare> controller = start(true);
		writePhoto(CAMERA_FILE, 400, 300);
		ImageCaptionShare activity = cameraPhoto(controller);
		TextView captionView = (TextView) activity.findViewById(R.id.captionwhite);

		// Clearing the text first means the refresh must really set a caption from the list.
		captionView.setText("");
		activity.findViewById(R.id.refresh).performClick();
		String random = caption(activity);
		assertTrue(Captions.getCaptions().contains(random));

		activity.findViewById(R.id.rotate).performClick();
		// Rotating by 90 degrees swaps the sides: 400 by 300 becomes 300 by 400.
		assertEquals(300, shownPhoto(activity).getWidth());
		assertEquals(400, shownPhoto(activity).getHeight());

		activity.findViewById(R.id.custom).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Custom caption", shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText("My own words");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles so whatever the positive button posts has run before the caption is read.
		idle();
		assertEquals("My own words", caption(activity));

		activity.findViewById(R.id.custom).performClick();
		// Cancelling brings back the earlier random caption, not the custom words set just before.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE)
				.performClick();
		idle();
		assertEquals(random, caption(activity));
	}

	@Test
	public void shareSavesCaptionLayoutWithoutControlsAndOffersIt() throws Exception {
		ActivityController<ImageCaptionShare> controller = start(true);
		writePhoto(CAMERA_FILE, 400, 300);
		ImageCaptionShare activity = cameraPhoto(controller);
		View rel = activity.findViewById(R.id.relativeCaption);
		View shareBtn = activity.findViewById(R.id.shareBtn);

		// Sharing completes within the click: the file, the media insert and the chooser all exist
		// right after it.
		shareBtn.performClick();

		Bitmap saved = BitmapFactory.decodeFile(BitmapUtils.FILENAME_CAPTHAT);
		// Matching relativeCaption's size shows the JPEG is a render of that layout, as made by
		// loadBitmapFromView.
		assertEquals(rel.getWidth(), saved.getWidth());
		assertEquals(rel.getHeight(), saved.getHeight());
		// The red photo fills the middle, the white caption is at the top, and the blue share
		// button that sits in the bottom right corner is not drawn.
		int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
		assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60);
		int white = 0;
		// Scans rows 20 to 35 in steps of 5 for pixels with blue above 200; red photo pixels have
		// little blue, so more than 5 hits means white caption text was drawn.
		for (int y = 20; y < 40; y += 5) {
			for (int x = 0; x < saved.getWidth(); x++) {
				white += Color.blue(saved.getPixel(x, y)) > 200 ? 1 : 0;
			}
		}
		assertTrue(white > 5);
		// A point 30 by 20 pixels in from the bottom right, where the share button sits; low blue
		// there means the button was left out of the render.
		int corner = saved.getPixel(saved.getWidth() - 30, saved.getHeight() - 20);
		assertTrue(Color.blue(corner) < 100);

		ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
				.getContentValues();
		assertEquals(BitmapUtils.FILENAME_CAPTHAT, values.getAsString(MediaStore.Images.Media.DATA));
		assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(stream.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
		assertEquals("Send options", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The controls left out of the render must be visible again after the save.
		assertEquals(View.VISIBLE, shareBtn.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rotate).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.custom).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh).getVisibility());
	}

	@Test
	public void adBannerIsLoadedIntoItsPlaceAndDestroyed() {
		ActivityController<ImageCaptionShare> controller = start(true);
		LinearLayout ad = (LinearLayout) controller.get().findViewById(R.id.ad);
		AdView adView = (AdView) ad.getChildAt(0);
		assertNotNull(adView.getRequest());
		// Setup lays out the views, so the banner is measured from its banner size and the caption
		// layout still keeps a nonzero height beside it.
		assertTrue(adView.getHeight() > 0);
		assertTrue(controller.get().findViewById(R.id.relativeCaption).getHeight() > 0);

		controller.destroy();
		// Destroying the controller must reach the banner's destroy.
		assertTrue(adView.isDestroyed());
	}

	@Test
	public void checkedMistakesOpenTheStartScreen() throws Exception {
		// Built with no intent extras at all, so the screen gets no camera or gallery flag.
		ImageCaptionShare noExtras = Robolectric.buildActivity(ImageCaptionShare.class).setup()
				.get();
		assertEquals(CapThatAppActivity.class.getName(), startedActivity(noExtras));

		// No photo was written and tearDown removed any earlier one, so the camera file is missing
		// after the wait.
		ImageCaptionShare missingFile = cameraPhoto(start(true));
		assertEquals(CapThatAppActivity.class.getName(), startedActivity(missingFile));

		ImageCaptionShare cancelled = start(true).get();
		IntentForResult request = shadowOf(cancelled).getNextStartedActivityForResult();
		// A cancelled result with null data leaves no photo, so rotate and share must each open
		// the start screen and no file may be saved.
		shadowOf(cancelled).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		cancelled.findViewById(R.id.rotate).performClick();
		assertEquals(CapThatAppActivity.class.getName(), startedActivity(cancelled));
		cancelled.findViewById(R.id.shareBtn).performClick();
		assertEquals(CapThatAppActivity.class.getName(), startedActivity(cancelled));
		assertFalse(new File(BitmapUtils.FILENAME_CAPTHAT).exists());
	}

	@Test
	public void backRecyclesThePhotoAndFinishes() throws Exception {
		ActivityController<ImageCaptionShare> controller = start(true);
		writePhoto(CAMERA_FILE, 400, 300);
		ImageCaptionShare activity = cameraPhoto(controller);
		Bitmap photo = shownPhoto(activity);

		activity.onBackPressed();
		// Recycling is checked only after pause and stop have also run, so it may happen in any of
		// these steps.
		controller.pause().stop();
		assertTrue(photo.isRecycled());
		assertTrue(activity.isFinishing());
	}
}
