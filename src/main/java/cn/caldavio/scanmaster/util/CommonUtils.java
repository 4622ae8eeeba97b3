/*
 * Gathers static helpers used across the app's screens: screen metrics, clipboard, bottom dialogs,
 * toasts, a progress dialog, icon tinting, image picking, link opening, sharing and making links
 * in text. Most of them reach the application through AppHolder and the theme colour through
 * ThemeUtil. initScreenMetrics must run before dpToPx or isLargeScreen give real values. Each
 * dialog helper builds a BottomDialog, routes its buttons to a small static method that dismisses
 * first and then runs the caller's action, and shows it. The progress dialog and the last toast
 * live in static fields, so each new show replaces the earlier reference.
 */
package cn.caldavio.scanmaster.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.Browser;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cc.cloudist.acplibrary.ACProgressFlower;
import com.github.javiersantos.bottomdialogs.BottomDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.regex.Matcher;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.file.FileUtils;
import cn.caldavio.scanmaster.ui.fragment.BaseFragment;
import cn.caldavio.scanmaster.ui.widget.BrowserLinkSpan;
import cn.caldavio.scanmaster.ui.widget.CallPhoneSpan;
import cn.caldavio.scanmaster.ui.widget.ToastLayout;
import me.renravik.chroma.ColorMode;
import me.renravik.chroma.view.ChromaView;
import rx.functions.Action1;

/**
 * General tool class.
 */
public class CommonUtils {
  
  /**
   * Set only by initScreenMetrics; it stays 0 until that runs, so dpToPx returns 0 before then.
   */
  public static float density;
  /**
   * Stays false until initScreenMetrics has run.
   */
  public static boolean isLargeScreen;
  /**
   * Holds the most recent progress dialog, shared between showProgressDialog and
   * dismissProgressDialog.
   */
  private static ACProgressFlower dialog;
  /**
   * Refers to the last toast either showToast overload made; a new call replaces it without
   * cancelling the one still on screen.
   */
  public static Toast toast;
  
  /**
   * Rounds to the nearest pixel: with density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, which casts to 5
   * px.
   */
  public static int dpToPx(int dp) {
    return (int) (dp * density + 0.5f);
  }

  /**
   * Must run before dpToPx or isLargeScreen is used. Both values come from the application's
   * resources as they are when this is called.
   */
  public static void initScreenMetrics() {
    // Density is the dp-to-pixel scale, for example 1.5 on hdpi and 2.0 on xhdpi screens.
    density = AppHolder.getApplication().getResources().getDisplayMetrics().density;
    // Masks out the size bits. Both large and xlarge count, because SIZE_XLARGE is above
    // SIZE_LARGE.
    isLargeScreen = (AppHolder.getApplication().getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  public static void copyToClipboard(Activity activity, String text) {
    // Before Honeycomb only the text-only android.text.ClipboardManager exists; later releases
    // take a ClipData.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      android.text.ClipboardManager clipBoard = (android.text.ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
      clipBoard.setText(text);
    }else {
      android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      // The label only describes the clip; pasting delivers the text.
      ClipData clip = ClipData.newPlainText("label", text);
      clipboard.setPrimaryClip(clip);
    }
  }
  
  /**
   * Either action may be null. Each button dismisses the dialog before it runs its action.
   */
  public static void showConfirmDialog(Activity activity, String title, View customView,
      String negativeText, final Runnable actionOnNegative, String positiveText,
      final Runnable actionOnPositive) {
    // Only the two button texts take the theme's primary colour; the title and the custom view are
    // used as given.
    BottomDialog.Builder builder = new BottomDialog.Builder(activity).setTitle(title).setCustomView(customView)
        .setNegativeText(negativeText).setPositiveTextColor(ThemeUtil.getThemeColorPrimary(AppHolder.getApplication()));
    builder.setNegativeTextColor(ThemeUtil.getThemeColorPrimary(AppHolder.getApplication()));
    // The chain ends in build().show(), so the dialog appears at once and no reference to it is
    // kept.
    builder
        .onNegative(dialog -> dismissAndRun(actionOnNegative, dialog))
        .setPositiveText(positiveText)
            .onPositive(dialog -> dismissAndRun(actionOnPositive, dialog)).build().show();
  }
  
  /**
   * Dismisses first, so the action runs after the dialog has closed. A null action only dismisses.
   */
  static void dismissAndRun(Runnable action, BottomDialog dialog) {
    dialog.dismiss();
    if (action != null) {
      action.run();
    }
  }
  
  public static void showPositiveDialog(Activity activity, String message,
      final BottomDialog.ButtonCallback onDismiss) {
    // The message is the content, and the single button is labelled from R.string.button_positive;
    // a null onDismiss only closes the dialog.
    BottomDialog builder = new BottomDialog.Builder(activity).setPositiveText(R.string.button_positive)
        .onPositive(dialog -> dismissThen(onDismiss, dialog)).setContent(message).build();
    builder.show();
  }
  
  /**
   * onDismiss receives the same dialog that was just dismissed.
   */
  static void dismissThen(BottomDialog.ButtonCallback onDismiss, BottomDialog dialog) {
    dialog.dismiss();
    if (onDismiss != null) {
      onDismiss.onClick(dialog);
    }
  }

  public static void showColorPicker(Activity activity,
      final Action1<Integer> onColorPicked, int startColor) {
    // A white start colour is replaced with gray; any other start colour is used as given.
    startColor = (startColor == Color.WHITE) ? Color.GRAY : startColor;
    // The view opens on the adjusted start colour in RGB mode, and dismissAndPickColor reads its
    // current colour later.
    final ChromaView chromaView = new ChromaView(startColor,
        ColorMode.RGB, activity);
    BottomDialog.Builder builder = new BottomDialog.Builder(activity)
        .setCustomView(chromaView)
        .setPositiveText(R.string.button_positive)
        .setTitle(R.string.choose_color)
        .setPositiveTextColor(ThemeUtil.getThemeColorPrimary(AppHolder.getApplication()));
    // Only the positive button reports a colour, so closing the dialog any other way never calls
    // onColorPicked.
    builder.setNegativeTextColor(ThemeUtil.getThemeColorPrimary(AppHolder.getApplication()))
        .onPositive(dialog -> dismissAndPickColor(onColorPicked, chromaView, dialog))
        .build().show();
  }
  
  /**
   * Reads the colour at click time, so the callback gets the user's last choice rather than
   * startColor.
   */
  static void dismissAndPickColor(Action1<Integer> onColorPicked,
      ChromaView chromaView, BottomDialog dialog) {
    dialog.dismiss();
    if (onColorPicked != null) {
      onColorPicked.call(chromaView.getCurrentColor());
    }
  }

  public static void showListDialog(Activity activity, String[] datas,
      String title, AdapterView.OnItemClickListener itemClickListener) {
    // This dialog has no buttons; an item click closes it through ItemClickDismissListener.
    ListView listView = new ListView(activity);
    // Rows keep the order of datas, so the position the item listener receives is the index into
    // datas.
    listView.setAdapter(new ArrayAdapter<String>(activity,
            android.R.layout.simple_list_item_1, datas));
    // A null or empty title is passed on as null.
    BottomDialog.Builder builder = new BottomDialog.Builder(activity)
        .setTitle(TextUtils.isEmpty(title) ? null : title).setCustomView(listView).setPositiveTextColor(ThemeUtil.getThemeColorPrimary(AppHolder.getApplication()));
    // The item listener needs the built dialog, so it is attached after build() and before
    // show().
    BottomDialog dialog = builder.setNegativeTextColor(ThemeUtil.getThemeColorPrimary(AppHolder.getApplication())).build();
    listView.setOnItemClickListener(new ItemClickDismissListener(itemClickListener, dialog));
    dialog.show();
  }

  /**
   * Overwrites the static dialog without dismissing the previous one, so dismissProgressDialog
   * reaches only the most recent.
   */
  public static void showProgressDialog(Context context) {
    dialog = new ACProgressFlower.Builder(context)
        .direction(100)
        .themeColor(Color.WHITE).fadeColor(Color.DKGRAY)
        .build();
    dialog.show();
  }

  public static void showToast(Context context, int resId) {
    showToast(context, resId, Toast.LENGTH_LONG);
  }

  /**
   * duration goes straight to setDuration, so it should be Toast.LENGTH_SHORT or
   * Toast.LENGTH_LONG.
   */
  public static void showToast(Context context, int resId, int duration) {
    // Each call makes a fresh Toast with a ToastLayout view built from resId and stores it in the
    // static field.
    toast = new Toast(context);
    toast.setView(ToastLayout.make(context, resId));
    toast.setDuration(duration);
    toast.show();
  }

  /**
   * Takes the same steps as the resource overload, but with literal text and always LENGTH_LONG.
   */
  public static void showToast(Context context, String text) {
    toast = new Toast(context);
    toast.setView(ToastLayout.make(context, text));
    toast.setDuration(Toast.LENGTH_LONG);
    toast.show();
  }
  
  /**
   * A null input or icon leaves both untouched. The initial state is set here because the watcher
   * reacts only to later edits. Each call adds another watcher.
   */
  public static void bindClearIcon(EditText input,
      ImageView icon) {
    if (input == null || icon == null) {
      return;
    }
    // Empty text shows the icon grey and not clickable; any text tints it with the theme colour
    // and makes it clickable. The grey is resolved in the icon's context and the theme colour in
    // the input's.
    if (TextUtils.isEmpty(input.getText().toString())) {
      icon.setColorFilter(ContextCompat.getColor(icon.getContext(),
          R.color.grey), PorterDuff.Mode.SRC_IN);
      icon.setClickable(false);
    }else {
      icon.setColorFilter(ThemeUtil.getThemeColorPrimary(input.getContext()),
          PorterDuff.Mode.SRC_IN);
      icon.setClickable(true);
    }
    ClearIconTextWatcher textWatcher = new ClearIconTextWatcher(icon, input);
    input.addTextChangedListener(textWatcher);
  }

  /**
   * The colour comes from the first icon's context and is applied to every icon. A null or empty
   * array does nothing.
   */
  public static final void tintIcons(ImageView... icons) {
    if ((icons != null) && (icons.length > 0)) {
      // A null first element throws NullPointerException here; a null later element throws inside
      // the loop.
      int primaryColor = ThemeUtil.getThemeColorPrimary(icons[0].getContext());
      ImageView[] iconArray = icons;
      int count = icons.length;

      for (int i = 0; i < count; ++i) {
        ImageView view = iconArray[i];
        view.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
      }

    }
  }
  
  /**
   * The final action is GET_CONTENT: setAction replaces the PICK action, while the image URI and
   * MIME type stay. Returns false when no app can handle it.
   */
  public static boolean pickImage(Activity activity, int requestCode) {
    Intent intent = new Intent(Intent.ACTION_PICK, null);
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    boolean started;
    try {
      // Only ActivityNotFoundException becomes false; any other exception from starting the
      // activity reaches the caller.
      activity.startActivityForResult(intent, requestCode);
      started = true;
    } catch (ActivityNotFoundException e) {
      started = false;
    }

    return started;
  }

  /**
   * Uses the same intent as the Activity overload, but the result goes to the fragment.
   */
  public static boolean pickImage(BaseFragment baseFragment, int requestCode) {
    Intent intent = new Intent(Intent.ACTION_PICK, null);
    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    boolean started;
    try {
      baseFragment.startActivityForResult(intent, requestCode);
      started = true;
    } catch (ActivityNotFoundException e) {
      started = false;
    }

    return started;
  }

  /**
   * Does nothing if showProgressDialog never ran. The reference is kept after dismissal.
   */
  public static void dismissProgressDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  public static void showMessageDialog(Activity activity, String message) {
    // Shows only the message, with a single positive button that just dismisses the dialog.
    BottomDialog builder = new BottomDialog.Builder(activity).setPositiveText(R.string.button_positive)
        .onPositive(dialog -> dismiss(dialog)).setContent(message).build();
    builder.show();
  }
  
  static void dismiss(BottomDialog dialog) {
    dialog.dismiss();
  }
  
  /**
   * Open url with an app that can view it
   * @param context context
   * @param url url
   */
  public static void openUrl(Context context, String url) {
    // A null url does nothing. If no app can view the url, ActivityNotFoundException reaches the
    // caller. EXTRA_APPLICATION_ID lets a browser reuse one window for links from this app.
    if (url != null) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      // CATEGORY_BROWSABLE limits the targets to activities that accept links opened from a
      // browser.
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
      // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET lets the opened viewer be removed from this task when
      // the task is next reset from the launcher.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
      context.startActivity(intent);
    }
  }

  public static String getString(int resId) {
    // Resolves through the application context, so callers need no Context of their own.
    return AppHolder.getApplication().getString(resId);
  }

  public static String getAppName() {
    Context app = AppHolder.getApplication();
    // loadLabel gives the manifest label of the application, and the package name when it has
    // none.
    return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
  }

  public static void copyToClipboard(String text) {
    // Unlike the Activity overload, this always uses the ClipData clipboard and does not check the
    // release.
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
    // The read grant lets the receiving app open the URI from FileUtils.getFileUri.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    // A null chooser title leaves the system's own title.
    activity.startActivity(Intent.createChooser(intent, null));
  }

  public static Bitmap decodeUri(Context context, Uri uri) throws FileNotFoundException {
    // openInputStream throws FileNotFoundException when the uri cannot be opened; decodeStream
    // returns null when the data is not a decodable image.
    InputStream in = context.getContentResolver().openInputStream(uri);
    return BitmapFactory.decodeStream(in);
  }

  /**
   * Hands a saved file to the media scanner so galleries list it.
   */
  public static void scanFile(String path) {
    // Null MIME types let the scanner infer the type from the path, and with a null callback no
    // completion is reported.
    MediaScannerConnection.scanFile(AppHolder.getApplication(), new String[]{path}, null, null);
  }

  /**
   * Shows text with its web addresses opening the in-app browser and its phone numbers calling.
   */
  public static void linkifyText(String text, TextView textView, Context context) {
    if (text == null) {
      // Null clears any earlier text instead of leaving it on screen.
      textView.setText(null);
      return;
    }
    SpannableString spannable = new SpannableString(text);
    // Phone spans are placed first so that web addresses can take their place: a run of digits
    // that is also an address ends up as a link.
    Matcher phones = android.util.Patterns.PHONE.matcher(text);
    while (phones.find()) {
      spannable.setSpan(new CallPhoneSpan(phones.group(), context), phones.start(), phones.end(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // This is the app's own Patterns.URL, unlike the android.util.Patterns.PHONE above.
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
