/*
 * Robolectric tests for the share target. The share helper builds an ACTION_SEND intent carrying
 * an image URI or text, creates HandleShareActivity, requires it to be finishing after setup, and
 * returns the next activity the app started. An image holding a code is routed to the browser with
 * the decoded URL, a blank image ends in the parsing-error toast, and plain text goes to the
 * editor. Native graphics mode makes the generated and saved PNGs real images that can be decoded.
 */
package cn.caldavio.scanmaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.generator.DefaultQRCodeGenerator;
import cn.caldavio.scanmaster.qrcode.QRCodeOptions;
import cn.caldavio.scanmaster.ui.browser.BrowserActivity;
import cn.caldavio.scanmaster.util.BitmapSaver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandleShareActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sharedImageWithCodeGoesThroughScanCenter() throws Exception {
        // The code is generated with a caption, so decoding must still find it in an image that is
        // not just the code.
        File png = new DefaultQRCodeGenerator().generateToFile(QRCodeOptions.builder()
                .setContent("https://example.com/shared").setCaption("from a friend").build(), new File(app.getCacheDir(), "s.png"));
        Intent started = share("image/png", Intent.EXTRA_STREAM, Uri.fromFile(png));
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/shared", started.getStringExtra("INTENT_URL"));
    }

    @Test
    public void sharedImageWithoutCodeToastsParsingError() throws Exception {
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Opaque white everywhere leaves nothing to decode.
        blank.eraseColor(0xFFFFFFFF);
        File png = new File(app.getCacheDir(), "blank.png");
        BitmapSaver.saveBitmap(blank, "PNG", png);
        share("image/png", Intent.EXTRA_STREAM, Uri.fromFile(png));
        // The toast uses a custom layout, so the message is read from its toast_message view.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals(app.getString(R.string.parsing_error), message.getText().toString());
    }

    @Test
    public void sharedTextOpensEditor() {
        Intent started = share("text/plain", Intent.EXTRA_TEXT, "some shared words");
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("some shared words", started.getStringExtra("INTENT_STR"));
    }

    private Intent share(String type, String key, Object value) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type).setClass(app, HandleShareActivity.class);
        // Uri and String need different putExtra overloads, hence the branch; any other value type
        // fails the String cast.
        if (value instanceof Uri) {
            intent.putExtra(key, (Uri) value);
        } else {
            intent.putExtra(key, (String) value);
        }
        HandleShareActivity activity = Robolectric.buildActivity(HandleShareActivity.class, intent).setup().get();
        // Every share must finish the activity during setup, including the blank-image case that
        // starts nothing.
        assertEquals(true, activity.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }
}
