/*
 * Turns an Android bitmap, or an image file decoded into one, into the one-byte-per-pixel
 * greyscale array that ZXing's LuminanceSource API reads. The whole conversion happens once in the
 * bitmap constructor, and getMatrix and getRow then only serve slices of that stored array.
 */
package com.jaldato.nihao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.LuminanceSource;

import java.io.FileNotFoundException;

public class RGBLuminanceSourceRefined  extends LuminanceSource{

  private final byte[] luminances;

  public RGBLuminanceSourceRefined(Bitmap bitmap) {
    super(bitmap.getWidth(), bitmap.getHeight());

    // Convert the entire image to a greyscale array up front.
    int[] pixels = new int[getWidth() * getHeight()];
    bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
    luminances = new byte[getWidth() * getHeight()];
    for (int y = 0; y < getHeight(); y++) {
      int offset = y * getWidth();
      for (int x = 0; x < getWidth(); x++) {
        int pixel = pixels[offset + x];
        // Each pixel is a packed ARGB int, so shifting and masking pulls out the red, green and
        // blue bytes, and the alpha byte is ignored.
        int r = (pixel >> 16) & 0xff;
        int g = (pixel >> 8) & 0xff;
        int b = pixel & 0xff;
        if (r == g && g == b) {
          // Image is already greyscale, so pick any channel.
          luminances[offset + x] = (byte) r;
        } else {
          // Calculate luminance cheaply, favoring green.
          luminances[offset + x] = (byte) ((r + g + g + b) >> 2);
        }
      }
    }
  }

  public RGBLuminanceSourceRefined(String path) throws FileNotFoundException {
    this(decodeBitmapFile(path));
  }

  @Override
  public byte[] getMatrix() {
    // Returns the stored array itself, so a caller that writes into it changes what later getRow
    // calls return.
    return luminances;
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    if (y < 0 || y >= getHeight()) {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }
    int width = getWidth();
    // A caller's buffer is reused when it is long enough, which saves an allocation per row. A
    // null or short buffer is replaced, so callers must use the returned array.
    if (row == null || row.length < width) {
      row = new byte[width];
    }
    System.arraycopy(luminances, y * width, row, 0, width);
    return row;
  }

  private static Bitmap decodeBitmapFile(String path) throws FileNotFoundException {
    Bitmap bitmap = BitmapFactory.decodeFile(path);
    // BitmapFactory.decodeFile returns null when it can't read or decode the file, and that is
    // reported here as a checked exception instead of failing later in the constructor.
    if (bitmap == null) {
      throw new FileNotFoundException("Couldn't open " + path);
    }
    return bitmap;
  }
}
