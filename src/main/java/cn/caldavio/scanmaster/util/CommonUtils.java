package cn.caldavio.scanmaster.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.regex.Matcher;

import cn.caldavio.scanmaster.file.FileUtils;
import cn.caldavio.scanmaster.ui.widget.BrowserLinkSpan;
import cn.caldavio.scanmaster.ui.widget.CallPhoneSpan;

/**
 * Helpers on the application context: strings, clipboard, sharing, images and links.
 */
public class CommonUtils {

    public static String getString(int resId) {
        return AppHolder.getApplication().getString(resId);
    }

    public static String getAppName() {
        Context app = AppHolder.getApplication();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppHolder.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
    }

    /**
     * Shares the image at path with the text through the chooser.
     */
    public static void share(Activity activity, String text, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, FileUtils.getFileUri(activity, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static Bitmap decodeUri(Context context, Uri uri) throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        return BitmapFactory.decodeStream(in);
    }

    /**
     * Hands a saved file to the media scanner so galleries list it.
     */
    public static void scanFile(String path) {
        MediaScannerConnection.scanFile(AppHolder.getApplication(), new String[]{path}, null, null);
    }

    /**
     * Shows text with its web addresses opening the in-app browser and its phone numbers calling.
     */
    public static void linkifyText(String text, TextView textView, Context context) {
        if (text == null) {
            textView.setText(null);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher phones = android.util.Patterns.PHONE.matcher(text);
        while (phones.find()) {
            spannable.setSpan(new CallPhoneSpan(phones.group(), context), phones.start(), phones.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher urls = Patterns.URL.matcher(text);
        while (urls.find()) {
            for (CallPhoneSpan span : spannable.getSpans(urls.start(), urls.end(), CallPhoneSpan.class)) {
                spannable.removeSpan(span);
            }
            spannable.setSpan(new BrowserLinkSpan(urls.group(), context), urls.start(), urls.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
}
