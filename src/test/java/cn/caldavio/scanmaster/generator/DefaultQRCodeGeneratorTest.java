/*
 * Renders a QR code with margin, logo and caption to a PNG, decodes it back with ZXing and
 * inspects pixels to check the layout. The image is 400 wide and 550 high: a 400 square holds the
 * code and the band below it holds the caption. Without a caption the height stays 400.
 */
package cn.caldavio.scanmaster.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import cn.caldavio.scanmaster.qrcode.QRCodeOptions;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefaultQRCodeGeneratorTest {

    @Test
    public void pngDecodesBackToItsTextWithMarginLogoAndCaptionBand() throws Exception {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        // Non-ASCII content checks that the text survives encoding and decoding unchanged.
        QRCodeOptions options = QRCodeOptions.builder().setContent("https://example.com/扫码?id=42")
                .setSize(400).setMargin(40).setLogo(logo).setCaption("Caption").build();
        DefaultQRCodeGenerator generator = new DefaultQRCodeGenerator();
        File file = generator.generateToFile(options, new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png"));

        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(file));
        assertEquals(400, png.getWidth());
        assertEquals(550, png.getHeight());
        // Pixels are read row by row with a stride of 400, the layout RGBLuminanceSource expects.
        int[] pixels = new int[400 * 550];
        png.getPixels(pixels, 0, 400, 0, 0, 400, 550);
        assertEquals(options.getContent(), new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(400, 550, pixels)))).getText());
        // the code starts after the margin's quiet zone, the logo in the middle
        int corner = 0;
        // Walks down the diagonal from the top-left corner until it leaves the white quiet zone.
        // With margin 40, the first dark pixel sits between 40 and 59, at the corner of a finder
        // pattern.
        while (png.getPixel(corner, corner) == Color.WHITE) {
            corner++;
        }
        assertTrue(corner >= 40 && corner < 60);
        assertEquals(Color.BLACK, png.getPixel(corner, corner));
        // The centre pixel, at 200 by 200, is covered by the red logo.
        assertEquals(Color.RED, png.getPixel(200, 200));
        // the caption band: background colour with the caption drawn in the text colour
        assertEquals(0xFF888888, png.getPixel(2, 545));
        int textPixels = 0;
        // Index 400 * 400 = 160000 is the first pixel of row 400, where the band starts. More than
        // 100 white pixels there show the caption was drawn.
        for (int i = 400 * 400; i < pixels.length; i++) {
            textPixels += pixels[i] == Color.WHITE ? 1 : 0;
        }
        assertTrue(textPixels > 100);

        // An empty caption adds no band, so the image is square.
        assertEquals(400, generator.generate(options.toBuilder().setCaption("").build()).getHeight());
    }
}
