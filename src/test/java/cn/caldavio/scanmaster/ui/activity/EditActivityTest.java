/*
 * Robolectric tests for the code editor, run in native graphics mode so rendered bitmaps hold real
 * pixels that ZXing can decode. Each test opens EditActivity with text in the INTENT_STR extra and
 * waits for the first bitmap. It then acts as a user would: clicking a tab found by its view tag,
 * choosing a dialog list item, setting a SeekBar or EditText and pressing the positive button.
 * Rendering completes asynchronously, so awaitBitmap polls the ImageView until it shows a new
 * bitmap object, idling the main looper between tries. Results are read from decoded pixels,
 * coloured-pixel counts, the static CommonUtils.toast or the intents started.
 */
package cn.caldavio.scanmaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quabetor.controller.adapters.FileListAdapter;
import com.quabetor.view.FilePickerDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.repository.impl.CachedCollectionRepository;
import cn.caldavio.scanmaster.file.FileUtils;
import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.prefs.PrefsUtil;
import cn.caldavio.scanmaster.ui.browser.BrowserActivity;
import cn.caldavio.scanmaster.ui.browser.BrowserConstants;
import cn.caldavio.scanmaster.ui.widget.BrowserLinkSpan;
import cn.caldavio.scanmaster.ui.widget.CallPhoneSpan;
import cn.caldavio.scanmaster.util.CommonUtils;
import me.renravik.chroma.view.ChromaView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * Every test encodes this text; decoded codes, toasts, intents and saved collections are
     * compared against it.
     */
    private static final String TEXT = "ScanMaster editor 42";
    /**
     * Set by open and read by every helper, so open must run before any tab, item, ok or
     * awaitBitmap call.
     */
    private EditActivity activity;

    @Test
    public void opensWithTheTextAndADecodableCode() throws Exception {
        Bitmap code = open();
        assertEquals(TEXT, activity.mTextTv.getText().toString());
        assertEquals(TEXT, decode(code));
    }

    @Test
    public void colourAndCaptionRerenderAndUndoGoesBack() throws Exception {
        Bitmap plain = open();
        // A fresh code has no exact red pixels, so a nonzero count after recolouring can only come
        // from the colour change.
        assertEquals(0, count(plain, Color.RED));

        // colour tab, code colour: R to 255 from the black the picker starts at
        tab("tab_edit_operate_color");
        item(0);
        Dialog picker = ShadowDialog.getLatestDialog();
        ChromaView chroma = find(picker.getWindow().getDecorView(), ChromaView.class);
        // The depth-first search returns the picker's first SeekBar; the assertion below confirms
        // that moving it alone gives exactly Color.RED.
        find(chroma, SeekBar.class).setProgress(255);
        assertEquals(Color.RED, chroma.getCurrentColor());
        ok(picker);
        // Passing the displayed bitmap makes the wait skip it and return only the re-rendered one.
        Bitmap red = awaitBitmap(plain);
        assertTrue(count(red, Color.RED) > 0);
        // The recoloured code must still decode to the original text.
        assertEquals(TEXT, decode(red));

        tab("tab_edit_operate_under_text");
        item(0);
        Dialog editor = ShadowDialog.getLatestDialog();
        find(editor.getWindow().getDecorView(), EditText.class).setText("Caption");
        ok(editor);
        Bitmap captioned = awaitBitmap(red);
        // The caption makes the image exactly 150 pixels taller than it is wide, so a square W by
        // W code becomes W by W+150.
        assertEquals(captioned.getWidth() + 150, captioned.getHeight());

        // Undo steps back one operation at a time: the first removes the caption, returning to a
        // square while keeping the red.
        tab("tab_edit_operate_recall");
        Bitmap back = awaitBitmap(captioned);
        assertEquals(back.getWidth(), back.getHeight());
        assertTrue(count(back, Color.RED) > 0);
        // The second undo reverts the colour, so no exact red pixel remains.
        tab("tab_edit_operate_recall");
        assertEquals(0, count(awaitBitmap(back), Color.RED));
        // With no step left, undo shows a toast instead of a new bitmap, so the toast is read at
        // once rather than awaited.
        tab("tab_edit_operate_recall");
        assertEquals(activity.getString(R.string.toast_has_withdrawn_to_the_first_step), toast());
    }

    @Test
    public void sizeAndMarginApply() throws Exception {
        Bitmap first = open();
        tab("tab_edit_operate_size");
        item(0);
        Dialog size = ShadowDialog.getLatestDialog();
        // The size SeekBar's progress becomes the bitmap width in pixels: 300 gives a
        // 300-pixel-wide image.
        find(size.getWindow().getDecorView(), SeekBar.class).setProgress(300);
        ok(size);
        Bitmap sized = awaitBitmap(first);
        assertEquals(300, sized.getWidth());

        tab("tab_edit_operate_size");
        item(1);
        Dialog margin = ShadowDialog.getLatestDialog();
        // The margin progress is stored in the edit state unchanged, while the width stays at the
        // chosen size of 300 and the code still decodes.
        find(margin.getWindow().getDecorView(), SeekBar.class).setProgress(40);
        ok(margin);
        Bitmap margined = awaitBitmap(sized);
        assertEquals(40, activity.state.getMargin());
        assertEquals(300, margined.getWidth());
        assertEquals(TEXT, decode(margined));
    }

    @Test
    public void saveWritesADecodablePng() throws Exception {
        open();
        tab("tab_edit_operate_more");
        item(0);
        // Saving finishes asynchronously; the poll ends as soon as any toast exists, and open has
        // cleared CommonUtils.toast so no earlier toast counts.
        String message = await(() -> CommonUtils.toast == null ? null : toast());
        assertTrue(message, message.startsWith(activity.getString(R.string.save_success)));
        // The success toast is the success string, a newline, then the saved path, so everything
        // after the first newline is taken as the file path.
        File file = new File(message.substring(message.indexOf('\n') + 1).trim());
        assertEquals(FileUtils.getQrCodeDirectory(), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        assertEquals(TEXT, decode(file));
    }

    @Test
    public void shareSendsTheTextAndTheImageUri() throws Exception {
        open();
        tab("tab_edit_operate_more");
        item(1);
        // Sharing starts a chooser, and the ACTION_SEND intent it offers travels inside the
        // chooser's EXTRA_INTENT.
        Intent chooser = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI uses the app's file provider authority, and its last path segment names
        // the PNG inside the code directory, which is decoded to confirm the shared image.
        assertEquals(activity.getString(R.string.file_provider_auth), uri.getAuthority());
        File file = new File(FileUtils.getQrCodeDirectory(), uri.getLastPathSegment());
        assertEquals(TEXT, decode(file));
    }

    @Test
    public void searchOpensTheBrowserOnTheEnginesUrl() throws Exception {
        // With the engine set to Google, the expected URL is the Google search prefix followed by
        // the text exactly as entered, spaces unencoded.
        AppSettings.getInstance().setSearchEngine("Google");
        open();
        tab("tab_edit_operate_more");
        item(2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.google.com/search?q=" + TEXT, intent.getStringExtra(BrowserConstants.INTENT_URL));
    }

    @Test
    public void collectSavesTheText() throws Exception {
        // The auto-collection preference is forced to false before the activity opens, so every
        // run starts from the same setting.
        PrefsUtil.putValue(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getString(R.string.auto_collection_when_scan_key), false);
        open();
        tab("tab_edit_operate_collection");
        assertEquals(activity.getString(R.string.collection_success),
                await(() -> CommonUtils.toast == null ? null : toast()));
        boolean saved = false;
        // toList().toBlocking().single() blocks until getAll completes and gathers every emitted
        // list into one list of lists, and the loops search all of them for the text.
        for (List<Collection> list : CachedCollectionRepository.getInstance().getAll().toList().toBlocking().single()) {
            for (Collection c : list) {
                saved |= TEXT.equals(c.getContent());
            }
        }
        assertTrue(saved);
    }

    @Test
    public void aGalleryResultSetsTheLogo() throws Exception {
        Bitmap first = open();
        tab("tab_edit_operate_icon");
        item(0);
        // The icon tab's first item requests a gallery image through ACTION_GET_CONTENT started
        // for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File png = logoPng(RuntimeEnvironment.getApplication().getCacheDir());
        // The result carries a file URI to a 60 by 60 magenta PNG; the stored logo keeps the width
        // of 60, and its magenta shows up in the re-rendered code.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Bitmap withLogo = awaitBitmap(first);
        assertEquals(60, activity.state.getLogo().getWidth());
        assertTrue(count(withLogo, Color.MAGENTA) > 0);
    }

    @Test
    public void withNoGalleryTheFilePickerSetsTheLogo() throws Exception {
        Bitmap first = open();
        // With checkActivities on, Robolectric throws for intents that no activity resolves, so
        // the gallery request fails and the editor falls back to its own file picker dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tab("tab_edit_operate_icon");
        item(0);
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals("/sdcard", ((TextView) picker.findViewById(R.id.dir_path)).getText().toString());
        // /sdcard is missing on the host: list a real folder the same way the dialog lists its root
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick");
        dir.mkdirs();
        logoPng(dir);
        // list is private, so reflection with setAccessible is the only way to point the dialog at
        // another folder.
        Method list = FilePickerDialog.class.getDeclaredMethod("list", File.class);
        list.setAccessible(true);
        list.invoke(picker, dir);
        ListView files = picker.findViewById(R.id.fileList);
        // The PNG is the adapter entry at position 1, and position 1 is what the click below
        // selects.
        assertEquals("logo.png", ((FileListAdapter) files.getAdapter()).getFileItem(1).getFilename());
        files.performItemClick(null, 1, 1);
        Bitmap withLogo = awaitBitmap(first);
        // Choosing the file both dismisses the picker and applies the logo.
        assertFalse(picker.isShowing());
        assertEquals(60, activity.state.getLogo().getWidth());
        assertTrue(count(withLogo, Color.MAGENTA) > 0);
    }

    @Test
    public void aPhoneLinkCallsOnlyWithThePermission() {
        // The text holds one phone number and no web link, so exactly one CallPhoneSpan is
        // expected.
        open("Call 13800138000 now");
        Application app = RuntimeEnvironment.getApplication();
        ClickableSpan phone = span(CallPhoneSpan.class);
        phone.onClick(activity.mTextTv);
        // Idling lets the permission request start; the platform's request activity lists the
        // asked permissions in REQUEST_PERMISSIONS_NAMES.
        shadowOf(Looper.getMainLooper()).idle();
        String[] asked = shadowOf(app).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        // RxPermissions keeps the request in a fragment tagged RxPermissions; calling its result
        // callback with a denial plays the user's answer.
        android.app.Fragment asking = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_no_call), toast());
        // A denial starts no call and shows only the no-call toast.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once the permission is granted, the same span dials straight away, starting ACTION_CALL
        // with a tel URI of the digits.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.onClick(activity.mTextTv);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800138000", call.getDataString());
    }

    @Test
    public void aWebLinkOpensTheBrowser() {
        open("See https://example.com/a here");
        span(BrowserLinkSpan.class).onClick(activity.mTextTv);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/a", intent.getStringExtra(BrowserConstants.INTENT_URL));
    }

    @Test
    public void smartOpenWithNothingToOpenItSaysSo() {
        open();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tab("tab_edit_operate_more");
        item(5);
        List<TextView> texts = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class);
        // With checkActivities on and no app able to open the text, the result dialog's first
        // TextView holds the failure message.
        assertEquals(activity.getString(R.string.smart_open_failed), texts.get(0).getText().toString());
    }

    /**
     * Asserts that exactly one span of the given type covers the text and returns it, so tests
     * call onClick directly without simulating a touch.
     */
    private ClickableSpan span(Class<? extends ClickableSpan> type) {
        ClickableSpan[] spans = ((Spanned) activity.mTextTv.getText()).getSpans(0, activity.mTextTv.length(), type);
        assertEquals(1, spans.length);
        return spans[0];
    }

    private static File logoPng(File dir) throws Exception {
        // A solid magenta square can be found in the rendered code by exact pixel match; PNG is
        // lossless, so quality 100 has no effect.
        Bitmap logo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.MAGENTA);
        File png = new File(dir, "logo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private Bitmap open() {
        return open(TEXT);
    }

    private Bitmap open(String text) {
        // Clearing the static toast stops a toast from an earlier test from satisfying the next
        // toast poll.
        CommonUtils.toast = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("INTENT_STR", text);
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // A null old bitmap means any shown bitmap ends the wait.
        return awaitBitmap(null);
    }

    private Bitmap awaitBitmap(Bitmap old) {
        return await(() -> {
            BitmapDrawable drawable = (BitmapDrawable) activity.mQRIv.getDrawable();
            // Bitmaps are compared by reference: null, meaning keep waiting, is returned while the
            // view has no drawable or still shows the old bitmap object.
            return drawable == null || drawable.getBitmap() == old ? null : drawable.getBitmap();
        });
    }

    /**
     * Polls value for up to 20 seconds, idling the main looper and sleeping 10 ms between tries,
     * and fails with "timed out" past the deadline; since null means not ready, it cannot wait for
     * a value that is legitimately null.
     */
    private static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        T result;
        while ((result = value.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed, so the loop cannot spin
                // on.
                throw new AssertionError(e);
            }
        }
        return result;
    }

    private void tab(String tag) {
        // Tabs are located by view tag anywhere in the decor view; idling afterwards runs posted
        // work such as showing the tab's dialog.
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void item(int position) {
        // Uses the first ListView in the latest dialog, so the preceding tab click must have
        // opened a dialog with a list.
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // With a null view, position serves as both position and id.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void ok(Dialog dialog) {
        for (Button button : all(dialog.getWindow().getDecorView(), Button.class)) {
            // Buttons are matched by the positive-button label rather than by id, so every button
            // showing that label is clicked.
            if (activity.getString(R.string.button_positive).equals(button.getText().toString())) {
                button.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Reads the first TextView in the static toast's view; it throws if no toast was shown
        // since open cleared it.
        return find(CommonUtils.toast.getView(), TextView.class).getText().toString();
    }

    /**
     * The search is depth-first in child order, includes the root itself, and fails the test when
     * nothing matches.
     */
    private static <V> V find(View root, Class<V> type) {
        List<V> found = all(root, type);
        assertTrue("no " + type.getSimpleName(), !found.isEmpty());
        return found.get(0);
    }

    private static <V> List<V> all(View view, Class<V> type) {
        List<V> found = new java.util.ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only exact ARGB matches count, so blended pixels near a colour are ignored.
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    private static String decode(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            // BitmapFactory returns null for a file it cannot decode, which the Bitmap overload
            // rejects with assertNotNull.
            return decode(BitmapFactory.decodeStream(in));
        }
    }

    private static String decode(Bitmap bitmap) throws Exception {
        assertNotNull(bitmap);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels with stride w gives row-major ARGB ints for RGBLuminanceSource;
        // HybridBinarizer thresholds them, and MultiFormatReader throws NotFoundException when no
        // code is found.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
