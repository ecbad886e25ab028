package com.zalromex.client.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;

import com.zalromex.client.controllers.UserController;

import java.io.IOException;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;

/**
 * Picks a new head photo from the gallery or the camera and uploads it; the account screen
 * listens for the upload.
 */
@EFragment(R.layout.photo_dialog)
public class PhotoDialog extends DialogFragment {

	@Bean
	UserController userController;

	@Click(R.id.photo_dialog_gallery)
	void onGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(intent, AccountActivity.GALLERY);
	}

	@Click(R.id.photo_dialog_camera)
	void onCamera() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), AccountActivity.CAMERA);
	}

	@OnActivityResult(AccountActivity.CAMERA)
	void onCameraResult(int resultCode, Intent data) {
		// The camera returns only a small thumbnail in the data extra; without data nothing is
		// uploaded.
		if (resultCode == Activity.RESULT_OK && data != null) {
			upload((Bitmap) data.getParcelableExtra("data"));
		}
	}

	@OnActivityResult(AccountActivity.GALLERY)
	void onGalleryResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			try {
				// The picture is read in full from its content URI. A read failure only logs it
				// and leaves the dialog open.
				upload(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData()));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	void upload(Bitmap bitmap) {
		if (bitmap != null) {
			userController.startToUploadHead(bitmap);
		}
		// The dialog closes even when no bitmap came back.
		dismiss();
	}
}
