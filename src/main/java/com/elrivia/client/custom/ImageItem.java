/*
 * Serializable record of one image with an id, thumbnail and source paths, and a selection flag
 * that starts false.
 */
package com.elrivia.client.custom;

import java.io.Serializable;

public class ImageItem implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable after the class is recompiled.
	 */
	private static final long serialVersionUID = -7188270558443739436L;
	public String imageId;
	public String thumbnailPath;
	public String sourcePath;
	public boolean isSelected;

	public ImageItem() {
		isSelected = false;
	}

}
