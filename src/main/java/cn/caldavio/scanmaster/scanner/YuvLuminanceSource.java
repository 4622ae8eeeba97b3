package cn.caldavio.scanmaster.scanner;

/**
 * Reads only the first dataWidth times dataHeight bytes of the frame, one byte per pixel, cropped
 * to the given rectangle.
 */
public final class YuvLuminanceSource extends com.google.zxing.LuminanceSource {

	private static final String TAG = YuvLuminanceSource.class.getSimpleName();

	private final byte[] data;
	private final int dataWidth;
	private final int dataHeight;
	private final int left;
	private final int top;

	public YuvLuminanceSource(byte[] data, int dataWidth, int dataHeight,
							  int left, int top, int width, int height) {
		super(width, height);

		if (left + width > dataWidth || top + height > dataHeight) {
			throw new IllegalArgumentException(
					"Crop rectangle does not fit within image data.");
		}

		this.data = data;
		this.dataWidth = dataWidth;
		this.dataHeight = dataHeight;
		this.left = left;
		this.top = top;
	}

	@Override
	public byte[] getMatrix() {
		int width = getWidth();
		int height = getHeight();

		// If the caller asks for the entire underlying image, save the copy and
		// give them the original data.
		if (width == dataWidth && height == dataHeight) {
			// The returned array is the caller's frame itself, so it must not be modified.
			return data;
		}

		int area = width * height;
		byte[] matrix = new byte[area];
		// With dataWidth 640, left 100 and top 50 the offset is 32100, and each later row starts
		// 640 bytes further on.
		int inputOffset = top * dataWidth + left;

		// If the width matches the full width of the underlying data, perform a
		// single copy.
		if (width == dataWidth) {
			// A full-width crop has left 0, so its rows are contiguous from row top onward.
			System.arraycopy(data, inputOffset, matrix, 0, area);
			return matrix;
		}

		// Otherwise copy one cropped row at a time.
		for (int y = 0; y < height; y++) {
			int outputOffset = y * width;
			System.arraycopy(data, inputOffset, matrix, outputOffset, width);
			inputOffset += dataWidth;
		}
		return matrix;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= getHeight()) {
			throw new IllegalArgumentException(
					"Requested row is outside the image: " + y);
		}
		int width = getWidth();
		if (row == null || row.length < width) {
			// A passed-in row that is long enough is reused, and bytes past width keep their old
			// values.
			row = new byte[width];
		}
		int offset = (y + top) * dataWidth + left;
		System.arraycopy(data, offset, row, 0, width);
		return row;
	}
}
