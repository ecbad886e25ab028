/*
 * Dialog that opens the gallery or the camera with startActivityForResult, and AndroidAnnotations
 * routes each result back by its request code. A successful camera capture is written to
 * IMAGE_PATH, and that path is posted on the bus as SelectPublishImage for TweetPublishActivity. A
 * gallery result is logged, its "data" bitmap extra goes to ImageUtil.toRoundBitmap, and the
 * dialog closes. A result other than RESULT_OK leaves the dialog open.
 */
package com.zalromex.client.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.util.Log;

import com.zalromex.client.commond.BusProvider;
import com.zalromex.client.commond.ImageUtil;
import com.zalromex.client.event.SelectPublishImage;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;

@EFragment(R.layout.photo_dialog)
public class TweetPublishPhotoDialog extends DialogFragment {

	/**
	 * The request codes differ so each result reaches the matching handler.
	 */
	public static final int CAMERA = 190;
	/**
	 * One fixed file, so every capture overwrites the previous one.
	 */
	public static final String IMAGE_PATH = "file:///sdcard/temp_publish.png";
	
	public static final int GALLERY = 220;
	
	@Click(R.id.photo_dialog_gallery)
	void onGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		intent.putExtra("crop", "false");
		startActivityForResult(intent, GALLERY);
	}
	
	@Click(R.id.photo_dialog_camera)
	void onCamera() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the photo to this URI instead of returning it in the result
		// intent.
		Uri imageUri = Uri.parse(IMAGE_PATH);
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(cameraIntent, CAMERA);
	}
	
	@OnActivityResult(CAMERA)
	void onCameraResult(int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			BusProvider.getInstance().post(new SelectPublishImage(IMAGE_PATH));
			this.dismiss();
		}
	}
	
	@OnActivityResult(GALLERY)
	void onGalleryResult(int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK) {
			logObject(data);
			Bitmap bitmap = data.getParcelableExtra("data");
			ImageUtil.toRoundBitmap(bitmap);
			this.dismiss();
		}
	}
	
	/**
	 * Logs under tag "TEST" with the class name as prefix. Null logs a marker, an Object[] logs
	 * its length and then each element recursively, and an Exception prints its stack trace. For a
	 * two-element array it logs "array.lenth : 2", then "0 : a" and "1 : b". Anything else, such
	 * as an Intent, is logged through toString.
	 */
	public void logObject(Object obj) {
		String className = this.getClass().getSimpleName();
		if(obj == null) {
			Log.i("TEST", className + "** NULL **");
			return;
		}
		if (obj instanceof Object[]) {
			Object[] array = (Object[]) obj;
			int count = array.length;
			this.logObject("array.lenth : " + count);
			for (int i = 0; i < count; i++) {
				this.logObject("" + i + " : " + array[i]);
			}
			return;
		}
		if (obj instanceof Exception) {
			((Exception) obj).printStackTrace();
			return;
		}
		Log.i("TEST", className + obj.toString());
	}
}
