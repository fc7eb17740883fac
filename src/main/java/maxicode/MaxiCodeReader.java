/*
 * Decodes a MaxiCode symbol from a binarized image for ZXing's Reader interface. decode bounds the
 * dark pixels, samples a 33 by 30 module grid and packs the set modules into 144 codeword bytes.
 * It then runs correction passes chosen by the low nibble of byte 0 and builds the text. Nibble
 * values outside 2 to 5 raise FormatException.
 */
package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import app.codec.version.b_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.EnumMap;

public final class MaxiCodeReader implements Reader {
	
	public final b_2 rsDecoder = new b_2(1);
	public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
	
	@Override
	public final void reset() {
		// noop
	}
	
	
	@Override
	public final Result decode(BinaryBitmap image, EnumMap hints) throws ChecksumException, FormatException, NotFoundException {
		BitMatrix bits = image.getBlackMatrix();
		int[] enclosingRectangle = findEnclosingRectangle (bits);
		if (enclosingRectangle == null) {
			throw NotFoundException.getNotFoundInstance();
		}
		int left = enclosingRectangle[0];
		int top = enclosingRectangle[1];
		int width = enclosingRectangle[2];
		int height = enclosingRectangle[3];
		/* 33 rows of 30 modules, one int of bits per row */
		int[] internalBits = new int[33];
		// Now just read off the bits
		for (int y = 0; y < 33; y++) {
			// Each row is sampled mid-band and clamped inside the box; with height 66, row 0 reads
			// top+1 and row 32 reads top+65.
			int iy = top + Math.min((y * height + height / 2) / 33, height - 1);
			for (int x = 0; x < 30; x++) {
				// Odd rows add half the width, shifting them half a module right; with width 60,
				// column 0 reads left+1 on even rows and left+2 on odd ones.
				int ix = left + Math.min((x * width + width / 2 + (y & 0x01) * width / 2) / 30, width - 1);
				if (bits.get(ix, iy)) {
					// x never exceeds 29, so x/32 is 0 and row y sits in internalBits[y] with
					// column x at bit x.
					int idx = x / 32 + y;
					internalBits[idx] |= (1 << (x & 0x1F));
				}
			}
		}
		b_2 decoder = rsDecoder;
		byte[] correctedBytes = new byte[144];
		for (int y = 0; y < 33; y++) {
			int[] row = r8.a_2.a[y];
			for (int x = 0; x < 30; x++) {
				int v = row[x];
				// Only non-negative table entries map to bits: entry v sets bit 5 - v%6 of byte
				// v/6, so v = 13 sets mask 0x10 in byte 2.
				if(v >= 0){
					int idx = x / 32 + y;
					if((internalBits[idx] >>> (x & 0x1F) & 1) == 0)
						continue;
					int cwIdx = v / 6;
					v = v % 6;
					correctedBytes[cwIdx] |= (byte)(1 << 5 - v);
				}
			}
		}
		
		int errorsCorrected = decoder.a(correctedBytes, 0, 10, 10, 0);
		// Read after the first correction pass; byte 0x23 gives 3.
		int primaryCode = 0x0F & correctedBytes[0];
		byte[] data;
		switch (primaryCode) {
			case 2:
			case 3:
			case 4:
				errorsCorrected += decoder.a(correctedBytes, 20, 84, 40, 1);
				errorsCorrected += decoder.a(correctedBytes, 20, 84, 40, 2);
				data = new byte[94];
				break;
			case 5:
				errorsCorrected += decoder.a(correctedBytes, 20, 68, 56, 1);
				errorsCorrected += decoder.a(correctedBytes, 20, 68, 56, 2);
				data = new byte[78];
				break;
			default:
				throw FormatException.getFormatInstance();
		}
		// data is bytes 0 to 9 plus the tail from byte 20, with bytes 10 to 19 left out: 10 + 84 =
		// 94, or 10 + 68 = 78 for value 5.
		System.arraycopy(correctedBytes, 0, data, 0, 10);
		System.arraycopy(correctedBytes, 20, data, 10, data.length - 10);
		StringBuilder result = new StringBuilder(144);
		switch (primaryCode) {
			case 2:
			case 3:
				String postcode;
				if (primaryCode == 2) {
					// numeric postcode
					int postcodeNumeric = r8.a_2.a(data, r8.a_2.e);
					int postcodeNumericLen = r8.a_2.a(data, r8.a_2.d);
					// A pattern of n zeros pads the value to n digits, so length 5 and value 1234
					// give 01234. Lengths over 10 exceed the zero string and are rejected.
					if (postcodeNumericLen > 10){
						throw FormatException.getFormatInstance();
					}
					DecimalFormat df = new DecimalFormat("0000000000".substring(0, postcodeNumericLen));
					postcode = df.format(postcodeNumeric);
				}
				else {
					// postcode made of six characters from the first character set
					StringBuilder postcodeBuilder = new StringBuilder(6);
					byte[][] postcodeFields = r8.a_2.f;
					for (int i = 0; i < 6; i++) {
						// Each field's value indexes the first table string, so a value past its
						// end throws from charAt.
						byte[] field = postcodeFields[i];
						postcodeBuilder.append(r8.a_2.g[0]
								.charAt(r8.a_2.a(data, field)));
					}
					postcode = postcodeBuilder.toString();
				}
				NumberFormat threeDigits =  new DecimalFormat("000");
				String country = threeDigits.format(r8.a_2.a(data, r8.a_2.b));
				String service = threeDigits.format(r8.a_2.a(data, r8.a_2.c));
				result.append(r8.a_2.b(10, 84, data));
				// With that header the postcode, country and service, each followed by GS, go in
				// at offset 9; otherwise they go at the front.
				if (result.toString().startsWith("[)>\u001E01\u001D")) {
					result.insert(9, postcode + '\u001D' + country + '\u001D' + service + '\u001D');
				} else {
					result.insert(0, postcode + '\u001D' + country + '\u001D' + service + '\u001D');
				}
				break;
			case 4:
				result.append(r8.a_2.b(1, 93, data));
				break;
			case 5:
				result.append(r8.a_2.b(1, 77, data));
				break;	
		}
		String text = result.toString();
		String ecLevel = String.valueOf(primaryCode);
		Integer corrected = errorsCorrected;
		// The result holds the data bytes and no points, and the correction calls' summed returns
		// become ERRORS_CORRECTED. The nibble, as a string, becomes the error correction level.
		Result decoded = new Result(text, data, NO_POINTS, BarcodeFormat.MAXICODE);
		decoded.putMetadata(ResultMetadataType.ERRORS_CORRECTED, corrected);
		if (ecLevel != null) {
			decoded.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
		}
		return decoded;
	}


	/**
	 * Finds the smallest rectangle that holds every set bit of the matrix,
	 * as {left, top, width, height}, or null if no bit is set.
	 */
	private static int[] findEnclosingRectangle(BitMatrix matrix) {
		// The bounds start inverted, so the first set bit fixes them; an all-zero matrix leaves
		// right below left and yields null.
		int left = matrix.width;
		int top = matrix.height;
		int right = -1;
		int bottom = -1;
		for (int y = 0; y < matrix.height; y++) {
			for (int x = 0; x < matrix.rowSize; x++) {
				// A row holds rowSize ints, and bit b of word x is column x*32 + b.
				int bits = matrix.bits[y * matrix.rowSize + x];
				if (bits != 0) {
					if (y < top) {
						top = y;
					}
					if (y > bottom) {
						bottom = y;
					}
					if (x * 32 < left) {
						int bit = 0;
						// The shift keeps only bits 0 to bit, so the loop stops at the lowest set
						// bit; for bits = 8 it stops at 3.
						while ((bits << (31 - bit)) == 0) {
							bit++;
						}
						if ((x * 32 + bit) < left) {
							left = x * 32 + bit;
						}
					}
					if (x * 32 + 31 > right) {
						int bit = 31;
						// Counting down from 31 stops at the highest set bit, again 3 for bits =
						// 8.
						while ((bits >>> bit) == 0) {
							bit--;
						}
						if ((x * 32 + bit) > right) {
							right = x * 32 + bit;
						}
					}
				}
			}
		}
		if (right < left || bottom < top) {
			return null;
		}
		return new int[] {left, top, right - left + 1, bottom - top + 1};
	}
	
}
