/*
 * Renders text as a black-and-white QR code bitmap using ZXing. toBitmap asks the writer for a
 * square code two thirds the size of the smaller requested side. It then copies the returned
 * matrix into an ARGB bitmap whose size is the matrix's, not the requested one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeBitmapEncoder {

    private static final String TAG = QrCodeBitmapEncoder.class.getSimpleName();

	private int width;
	private int height;
	private final String content;
	
	public QrCodeBitmapEncoder(int width, int height, String text) {
		this.width = width;
		this.height = height;
		this.content = text;
	}
	
	public final Bitmap toBitmap() throws WriterException {
		
		int smallerDimension;
		if(width < height) {
			smallerDimension = width;
		} else {
			smallerDimension = height;
		}
		// A 300 by 450 request gives 300 * 2 / 3 = 200 pixels per side, using integer division.
		smallerDimension = (smallerDimension * 2) / 3;

		String encoding = null;
        for (int i = 0; i < content.length(); ++i) {
            // Only text with a character above 0xFF gets the UTF-8 hint; otherwise the hints stay
            // null and ZXing uses its default character set.
            if (content.charAt(i) > 0xFF) {
                encoding = "UTF-8";
                break;
            }
        }
        
        Hashtable<EncodeHintType, Object> encodeHints = null;
        if (encoding != null) {
        	encodeHints = new Hashtable<EncodeHintType, Object>(2);
        	encodeHints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

		QRCodeWriter writer = new QRCodeWriter();
		BitMatrix result = writer.encode(content, BarcodeFormat.QR_CODE, smallerDimension, smallerDimension, encodeHints);
		
		// Overwrites the fields, so a second toBitmap call sizes from the previous matrix rather
		// than from the constructor values.
		width = result.getWidth();
        height = result.getHeight();
        
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; ++y) {
          int offset = y * width;
          for (int x = 0; x < width; ++x) {
            pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
          }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
       
        return bitmap;
	}
}
