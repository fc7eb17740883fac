/*
 * Encodes text as a 240×240 QR image with ZXing, paints it into a Bitmap, and checks what
 * ScanBarcode.decode reads back. The Wi-Fi string yields the network name, password and a security
 * value. Plain text yields its text, and an all-white image yields null.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tools.web.hi.browser.AppProcess;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picked image with a code is read into the scan result the result step takes apart. */
@RunWith(RobolectricTestRunner.class)
public class ScanBarcodeTest {

    @After
    public void tearDown() {
        AppProcess.end();
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        // Each set matrix cell becomes a black pixel and every other cell white, one pixel per
        // cell, so the bitmap has the matrix's size.
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void wifiCodeGivesItsNetworkAndPassword() throws Exception {
        ScanBarcode code = ScanBarcode.decode(qr("WIFI:S:home;T:WPA;P:secret;;"));
        assertEquals(9, code.getData().type());
        assertEquals("home", code.getData().wifi().getSsid());
        assertEquals("secret", code.getData().wifi().getPassword());
        // The security field is an Integer, so the expected value is boxed for assertEquals to
        // compare the two as objects.
        assertEquals(Integer.valueOf(2), code.getData().wifi().getSecurity());
    }

    @Test
    public void plainTextAndEmptyImage() throws Exception {
        ScanBarcode code = ScanBarcode.decode(qr("hello scanner"));
        assertEquals(7, code.getData().type());
        assertEquals("hello scanner", code.getData().text());
        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A blank white image holds no code, and decode returns null for it rather than throwing.
        assertNull(ScanBarcode.decode(blank));
    }
}
