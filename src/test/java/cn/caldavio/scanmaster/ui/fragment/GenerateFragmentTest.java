/*
 * Robolectric tests of the generate tab: each test opens a fresh MainActivity on tab 0 and presses
 * the generate button. Text in the field starts EditActivity with that text in INTENT_STR and
 * clears the field. An empty field shows a toast carrying the text_empty string and starts no
 * activity.
 */
package cn.caldavio.scanmaster.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.ui.activity.EditActivity;
import cn.caldavio.scanmaster.ui.activity.MainActivity;

/** The generate tab as the main screen hosts it. */
@RunWith(RobolectricTestRunner.class)
public class GenerateFragmentTest {

    private MainActivity activity;
    private EditText text;

    @Before
    public void openGenerateTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("INTENT_TAB_KEY", 0);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        text = activity.findViewById(R.id.expect_text);
    }

    private void generate() {
        activity.findViewById(R.id.generate_btn).performClick();
        // Runs the main-thread work that the click posted, so the started intent and the toast
        // exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textOpensEditorWithItAndClearsField() {
        text.setText("hello qr");
        generate();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hello qr", started.getStringExtra("INTENT_STR"));
        assertEquals("", text.getText().toString());
    }

    @Test
    public void emptyTextToastsAndOpensNothing() {
        generate();

        // The toast uses a custom view, so its text is read from the toast_message TextView rather
        // than the toast itself.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals(activity.getString(R.string.text_empty), message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
