/*
 * Carries one image entry as four strings (id, name, source and URL) set through setters with no
 * checks, so any field left unset stays null.
 */
package com.elvolor.beaty.pojo;

public class ImageBriefPojo {
	private String imageId;
	private String imageName;
	private String imageSource;
	private String imageUrl;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setImageSource(String imageSource) {
		this.imageSource = imageSource;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
