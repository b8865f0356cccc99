/*
 * Grid of byte cells addressed by x (column) and y (row), stored as bits[y][x], with a text dump
 * for inspection.
 */
package unnamed;

public final class BitMatrix {

  /**
   * Holds any byte value; setBoolean stores 1 or 0, and getBits returns this same array, so writes
   * through it change the matrix.
   */
  final byte[][] bits;
  public final int width;
  public final int height;

  public BitMatrix(int width, int height) {
    bits = new byte[height][width];
    this.width = width;
    this.height = height;
  }
  
  public final byte  get(int x, int y) {
    return bits[y][x];
  }
  
  public final int getHeight() {
	return height;
  }

  public final void set(int x, int y, int value) {
    bits[y][x] = (byte) value;
  }
  
  public final void setBoolean(int x, int y, boolean value) {
	    bits[y][x] = (byte) (value ? 1 : 0);
  }

  public final int getWidth() {
    return width;
  }
  
  public final byte[][] getBits() {
	return bits;
  }

  
  @Override
  public final String toString() {
    // Each cell prints as two characters: " 0" or " 1" for those values and two spaces for any
    // other, with one row per line.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        switch(bits[y][x]) {
        case 0:
          result.append(" 0");
          break;
        case 1:
          result.append(" 1");
          break;
        default:
          result.append("  ");
          break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
  
}
