package com.zalromex.client.event;

/**
 * Bus event: an image was picked for the post being written.
 */
public class SelectPublishImage {
	/**
	 * The path of the picked image, passed on as it was received.
	 */
	public String imagePath;

	public SelectPublishImage(String imagePath) {
		this.imagePath = imagePath;
	}
}
