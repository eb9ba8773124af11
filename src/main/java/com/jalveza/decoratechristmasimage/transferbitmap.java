/*
 * Carries a Bitmap through Java serialization. The bitmap sits in a transient field, is written as
 * PNG bytes after the default fields, and is read back from those bytes in the same order.
 */
package com.jalveza.decoratechristmasimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class transferbitmap implements Serializable {

	public transient Bitmap bmpback;

	public transferbitmap(Bitmap bmr){

		bmpback=bmr;

	}

	/**
	 * Bitmap is not Serializable: the bitmap is written as PNG bytes, and read back from them.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException{

		out.defaultWriteObject();
		ByteArrayOutputStream png=new ByteArrayOutputStream();
		// A null bitmap writes an empty array, which decodes back to null. PNG is lossless, so the
		// quality argument has no effect.
		if(bmpback!=null) bmpback.compress(Bitmap.CompressFormat.PNG, 100, png);
		out.writeObject(png.toByteArray());

	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{

		in.defaultReadObject();
		byte[] png=(byte[]) in.readObject();
		bmpback=BitmapFactory.decodeByteArray(png, 0, png.length);

	}

}
