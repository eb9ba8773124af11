package com.jalveza.decoratechristmasimage;

import android.graphics.Bitmap;

import java.io.Serializable;

public class transferbitmap implements Serializable {

	public Bitmap bmpback;

	/**
	 * Stores the given Bitmap reference as it is.
	 */
	public transferbitmap(Bitmap bmr){

		bmpback=bmr;

	}

}
