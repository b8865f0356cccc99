package unnamed;

import com.google.zxing.common.BitMatrix;

/**
 * The modules of an encoded QR code: get(x, y) is true for a dark module.
 */
public final class EncodedMatrix {

	public final int width;
	public final int height;
	private final BitMatrix matrix;

	EncodedMatrix(BitMatrix matrix) {
		this.matrix = matrix;
		this.width = matrix.getWidth();
		this.height = matrix.getHeight();
	}

	public final boolean get(int x, int y) {
		return matrix.get(x, y);
	}
}
