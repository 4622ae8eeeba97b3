/*
 * Shows a text passed in under "INTENT_STR", renders it as a styled QR code and lets the user
 * restyle, save, share, print, collect, search or open it. Each style change replaces `state` with
 * a rebuilt copy and then calls refresh, which shows a progress dialog and runs a new
 * QRCodeCommand through `history`, with `listener` as its callback. Tab clicks are dispatched by
 * view tag in onClick, mostly to list dialogs whose item positions select a handler. Slow work
 * such as rendering to a file or bitmap goes through RxHelper.subscribeAsync with small callable
 * and action objects that call back into this class.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.print.PrintHelper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quabetor.model.SelectionMode;
import com.quabetor.view.FilePickerDialog;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.data.AppPreferences;
import cn.caldavio.scanmaster.data.SearchConfig;
import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.repository.impl.CachedCollectionRepository;
import cn.caldavio.scanmaster.error.WrappedException;
import cn.caldavio.scanmaster.file.FileUtils;
import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.qrcode.QRCodeCommand;
import cn.caldavio.scanmaster.qrcode.QRCodeOptions;
import cn.caldavio.scanmaster.command.Command;
import cn.caldavio.scanmaster.command.CommandCallback;
import cn.caldavio.scanmaster.command.CommandInvoker;
import cn.caldavio.scanmaster.generator.DefaultQRCodeGenerator;
import cn.caldavio.scanmaster.generator.QRCodeGenerator;
import cn.caldavio.scanmaster.result.handler.ChainedScanHandler;
import cn.caldavio.scanmaster.result.handler.ScanResult;
import cn.caldavio.scanmaster.rxtransform.IoTransformer;
import cn.caldavio.scanmaster.ui.browser.BrowserLauncher;
import cn.caldavio.scanmaster.ui.widget.NumberSelectDialog;
import cn.caldavio.scanmaster.util.CommonUtils;
import cn.caldavio.scanmaster.util.RxHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tech.caldavio.analytics.Analytics;
import tech.caldavio.scrollabletabindicate.ScrollableTabIndicateView;
import tech.caldavio.scrollabletabindicate.TabItemBuilder;

public class EditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Displays the original text; initViews makes its links clickable, and openInSmartApp reads
     * the text back from it.
     */
    @BindView(R.id.origin_text) TextView mTextTv;
    @BindView(R.id.qrcode_image) ImageView mQRIv;
    /**
     * Tab bar filled in initViews; this activity is its tab-selected listener, so clicks arrive in
     * onClick.
     */
    @BindView(R.id.tabpage_act_tpi) ScrollableTabIndicateView mIndicateSttv;

    /**
     * Shared by every QRCodeCommand and by the direct renders in renderBitmap, renderToFile and
     * renderToShareFile.
     */
    private QRCodeGenerator renderer = new DefaultQRCodeGenerator();
    /**
     * Raw invoker: refresh adds one command per style change, and undo reads a command back from
     * it.
     */
    private CommandInvoker history = new CommandInvoker<>();
    /**
     * Current rendering options. The apply methods and onActivityResult replace it through
     * toBuilder; initViews instead sets fields on it in place before the first refresh.
     */
    QRCodeOptions state = QRCodeOptions.builder().build();
    /**
     * Callback handed to every QRCodeCommand that refresh creates.
     */
    private CommandCallback listener = new ParseResultCallback(this);


    /**
     * Copies the encoded content, not the caption.
     */
    private void copyText() {
        CommonUtils.copyToClipboard(this, state.getContent());
        CommonUtils.showToast(this, R.string.copy_success);
    }

    private void searchInBrowser() {
        // The configured engine setting is the lookup key; a missing or empty entry falls through
        // to the built-in prefix below.
        String searchEngine = SearchConfig.searchEngines.get(AppSettings.getInstance().getSearchEngine());
        BrowserLauncher.launch(
            (TextUtils.isEmpty(searchEngine) ? "https://www.baidu.com/s?wd=" : searchEngine) + state.getContent(),
            this
        );
    }

    private void printQrCode() {
        // The dialog opened here is dismissed by printBitmap or dismissLoading.
        CommonUtils.showProgressDialog(this);
        RxHelper.subscribeAsync(RenderBitmapCallable.of(this), PrintBitmapAction.of(this), EditErrorAction.getInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected String getPageName() {
        return "EditActivity";
    }

    /**
     * Renders whatever `state` holds at the moment of the call.
     */
    final Bitmap renderBitmap() {
        return renderer.generate(state);
    }

    /**
     * The text travels under "INTENT_STR", which initViews reads back as the content.
     */
    public static void start(Context context, String text) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("INTENT_STR", text);
        context.startActivity(intent);
    }

    void printBitmap(Bitmap bitmap) {
        // Dismissed before the null check, so a failed render still clears the dialog; a null
        // bitmap then prints nothing.
        CommonUtils.dismissProgressDialog();
        if (bitmap != null) {
            // Hands the rendered code to the system print service
            PrintHelper printHelper = new PrintHelper(this);
            printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            // The current time in the job name gives each print job its own name.
            printHelper.printBitmap("scanmaster-" + System.currentTimeMillis() + ".png", bitmap, new PrintFinishCallback(this));
        }
    }

    /**
     * The error itself is ignored; only the progress dialog is closed.
     */
    static void dismissLoading(Throwable throwable) {
        CommonUtils.dismissProgressDialog();
    }

    /**
     * Unlike the code colours and sizes, caption colours are not written to AppPreferences.
     */
    void applyCaptionBackgroundColor(Integer color) {
        state = state.toBuilder()
            .setBackgroundColor(color)
            .build();
        refresh();
    }

    /**
     * Toasts only when showTip is set. The inserted count is ignored.
     */
    void showCollectionResult(boolean showTip, Integer count) {
        if (showTip) {
            CommonUtils.showToast(this, getString(R.string.collection_success));
        }
    }

    final void showCodeColorPicker() {
        // One-time tip. The flag is written before the dialog shows, so it never appears again
        // even if dismissed. pickLogo shares the same key, so seeing it in either place
        // suppresses both.
        if (!AppPreferences.getInstance().getBoolean("sp_key_show_misc_tip", false)) {
            AppPreferences.getInstance().putBoolean("sp_key_show_misc_tip", Boolean.TRUE);
            CommonUtils.showMessageDialog(this, getString(R.string.sp_key_show_misc_tip));
        }

        // The picker opens on the border colour, the same field that applyCodeColor writes.
        CommonUtils.showColorPicker(this, ApplyCodeColorAction.of(this), state.getBorderColor());
    }

    final void showCodeBackgroundColorPicker() {
        // The picker opens on the foreground colour, the same field that applyCodeBackgroundColor
        // writes.
        CommonUtils.showColorPicker(this, ApplyCodeBackgroundColorAction.of(this), state.getForegroundColor());
    }

    /**
     * Only the content is stored in the collection, not the styling. The insert goes through
     * IoTransformer, and CollectResultAction receives showTip so the toast can be suppressed.
     */
    private void collect(boolean showTip) {
        Collection collection = Collection.create(this.state.getContent());
        CachedCollectionRepository.getInstance()
                                  .insert(collection)
                                  .compose(new IoTransformer())
                                  .subscribe(CollectResultAction.of(this, showTip));

    }

    /**
     * Positions follow the caption item array: 0 edits the text, 1 sets its colour and 2 sets its
     * background. Any other position does nothing.
     */
    final void onCaptionItemSelected(AdapterView parent, View view, int position, long id) {
        switch (position) {
            case 0:
                showTextEditor();
                break;
            case 1:
                showCaptionColorPicker();
                break;
            case 2:
                showCaptionBackgroundColorPicker();
                break;
        }
    }


    /**
     * Shares the content text together with the image path; a null file shares nothing.
     */
    void shareFile(File file) {
        if (file != null) {
            CommonUtils.share(this, this.state.getContent(), file.getAbsolutePath());
        }
    }

    private void saveImage() {
        // The temp file is created before any rendering, so a failure here toasts and returns
        // without starting the async work.
        File tempFile = null;
        try {
            // createTempFile inserts a random number between prefix and suffix, giving names like
            // ScanMaster123456.png in the QR code directory.
            tempFile = File.createTempFile("ScanMaster", ".png", FileUtils.getQrCodeDirectory());
        } catch (IOException ignored) {
            CommonUtils.showToast(this, R.string.save_failed);
            return;
        }
        // RenderToFileCallable writes the image, then the file reaches ShowSaveResultAction or the
        // error reaches ShowSaveFailedAction.
        RxHelper.subscribeAsync(RenderToFileCallable.of(this, tempFile), ShowSaveResultAction.of(this), ShowSaveFailedAction.of(this));
    }


    private void showCaptionColorPicker() {
        CommonUtils.showColorPicker(this, ApplyCaptionColorAction.of(this), state.getTextColor());
    }

    void applyCodeBackgroundColor(Integer color) {
        // The value is stored under "key_edit_front_color" and sets the foreground colour.
        AppPreferences.getInstance().putInt("key_edit_front_color", color);

        state = state.toBuilder()
                     .setForegroundColor(color)
                     .build();
        refresh();
    }

    private void showCaptionBackgroundColorPicker() {
        CommonUtils.showColorPicker(this, ApplyCaptionBackgroundColorAction.of(this), state.getBackgroundColor());
    }

    void applyCodeColor(Integer color) {
        // The value is stored under "key_edit_back_color" and sets the border colour.
        AppPreferences.getInstance().putInt("key_edit_back_color", color);

        state = state.toBuilder()
                     .setBorderColor(color)
                     .build();
        refresh();
    }

    void applyCaption(EditText editText) {
        // The text is read when the dialog is confirmed, so clearing the field stores an empty
        // caption rather than null.
        state = state.toBuilder()
                     .setCaption(editText.getText().toString())
                     .build();
        refresh();
    }

    private void showTextEditor() {
        EditText view = new EditText(this);
        // A null caption leaves the editor empty; otherwise the editor is prefilled and the cursor
        // is placed after the last character.
        if (state.getCaption() != null) {
            view.setText(state.getCaption());
            view.setSelection(state.getCaption().length());
        }

        // The negative button label is null and only the positive button is wired to
        // ApplyCaptionRunnable.
        CommonUtils.showConfirmDialog(this,
                                       getString(R.string.tab_edit_operate_under_text),
                                       view,
                                       null,
                                       null,
                                       getString(R.string.button_positive),
                                       ApplyCaptionRunnable.of(this, view));
    }

    private void undo() {
        // When the invoker holds no history, the user is told they are already at the first step.
        if (!history.hasHistory()) {
            CommonUtils.showToast(EditActivity.this, R.string.toast_has_withdrawn_to_the_first_step);
        } else {
            Command undo = history.redo();
            // Only a QRCodeCommand carries options to restore. state is swapped without calling
            // refresh, so no new command is pushed onto history.
            if (undo instanceof QRCodeCommand) {
                state = ((QRCodeCommand) undo).getOptions();
            }
        }
    }

    final void pickBackgroundImage() {
        // Request code 1 marks a background pick in onActivityResult. If pickImage returns false,
        // the in-app file picker is used instead, and its selection goes to
        // BackgroundImagePickCallback.
        if (!CommonUtils.pickImage(EditActivity.this, 1)) {
            SelectionMode properties = new SelectionMode();
            properties.mode = 0;
            properties.type = 0;
            properties.root = new File("/sdcard");
            properties.extensions = null;
            FilePickerDialog dialog = new FilePickerDialog(this, properties);
            dialog.setFileSelectionCallback(
                    new BackgroundImagePickCallback(this)
            );
            dialog.show();
        }
    }


    private void showQrSizeDialog() {
        // The dialog starts at the current size; applyQrSize reads its progress when the user
        // confirms.
        NumberSelectDialog view = new NumberSelectDialog(this, state.getSize(), 800);
        CommonUtils.showConfirmDialog(this,
                getString(R.string.tab_edit_operate_qr_size),
                view,
                getString(R.string.button_negative),
                null,
                getString(R.string.button_positive),
                ApplyQrSizeRunnable.of(this, view));
    }

    final void pickLogo() {
        // Uses the same one-time tip key as showCodeColorPicker, so whichever runs first consumes
        // the tip for both.
        if (!AppPreferences.getInstance().getBoolean("sp_key_show_misc_tip", false)) {
            AppPreferences.getInstance().putBoolean("sp_key_show_misc_tip", Boolean.TRUE);
            CommonUtils.showMessageDialog(this, getString(R.string.sp_key_show_misc_tip));
        }

        // Request code 2 routes the result to the logo branch of onActivityResult; the fallback
        // picker's selection goes to LogoPickCallback.
        if (!CommonUtils.pickImage(EditActivity.this, 2)) {
            SelectionMode properties = new SelectionMode();
            properties.mode = 0;
            properties.type = 0;
            properties.root = new File("/sdcard");
            properties.extensions = null;
            FilePickerDialog dialog = new FilePickerDialog(this, properties);
            dialog.setFileSelectionCallback(new LogoPickCallback(this));
            dialog.show();
        }

    }

    /**
     * Same flow as saveImage, but a failure shows the share message and success ends in
     * ShareFileAction.
     */
    private void shareImage() {
        File tempFile = null;
        try {
            tempFile = File.createTempFile("ScanMaster", ".png", FileUtils.getQrCodeDirectory());
        } catch (IOException ignored) {
            CommonUtils.showToast(this,  R.string.share_failed);
            return;
        }

        RxHelper.subscribeAsync(RenderToShareFileCallable.of(this, tempFile), ShareFileAction.of(this), ShowShareFailedAction.of(this));
    }

    private void showMarginDialog() {
        // The dialog starts at the current margin; applyMarginSize reads its progress when the
        // user confirms.
        NumberSelectDialog numberSelectDialog = new NumberSelectDialog(this, state.getMargin(), 200);
        CommonUtils.showConfirmDialog(this,
                                       getString(R.string.tab_edit_operate_margin),
                                       numberSelectDialog,
                                       getString(R.string.button_negative),
                                       null,
                                       getString(R.string.button_positive),
                                       ApplyMarginSizeRunnable.of(this, numberSelectDialog));
    }

    private void openInSmartApp() {
        // The handler chain gets the displayed text rather than `state`'s content; a false return
        // means no handler accepted it.
        boolean success = ChainedScanHandler.createDefault().handle(this, new ScanResult(2, mTextTv.getText().toString()));
        if (!success) {
            CommonUtils.showMessageDialog(this, getString(R.string.smart_open_failed));
        }
    }

    void applyMarginSize(NumberSelectDialog numberSelectDialog) {
        // The chosen margin is persisted first, so the stored value and `state` match after
        // refresh.
        int size = numberSelectDialog.getCurrentProgress();
        AppPreferences.getInstance().putInt("key_edit_margin_size", size);

        state = state.toBuilder()
                     .setMargin(size)
                     .build();
        refresh();
    }

    void applyQrSize(NumberSelectDialog numberSelectDialog) {
        // The chosen size is persisted under "key_edit_size" before being applied.
        int size = numberSelectDialog.getCurrentProgress();
        AppPreferences.getInstance().putInt("key_edit_size", size);

        state = state.toBuilder()
                     .setSize(size)
                     .build();
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 picks the logo, 1 the background image
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            try {
                // Any failure here, including null data or a decode error, is caught and logged,
                // and `state` stays as it was.
                Bitmap bitmap = CommonUtils.decodeUri(this, data.getData());
                if (requestCode == 2) {
                    state = state.toBuilder()
                                 .setLogo(bitmap)
                                 .build();
                } else {
                    state = state.toBuilder()
                                 .setBackgroundImage(bitmap)
                                 .build();
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            // Runs even after a caught failure, in which case it re-renders unchanged options and
            // still adds a history entry.
            refresh();
        }
    }

    /**
     * Positions 0 to 5 map to save, share, search, copy, print and smart open in the more-items
     * array; other positions are ignored.
     */
    void onToolSelected(AdapterView parent, View view, int position, long id) {
        switch (position) {
            case 0:
                saveImage();
                break;
            case 1:
                shareImage();
                break;
            case 2:
                searchInBrowser();
                break;
            case 3:
                copyText();
                break;
            case 4:
                printQrCode();
                break;
            case 5:
                openInSmartApp();
                break;
        }
    }

    void showSaveResult(File file) {
        if (file != null) {
            // Asks the media scanner to index the saved file so it appears in galleries.
            CommonUtils.scanFile(file.getAbsolutePath());
        }

        // With a file at /x/ScanMaster1.png this shows the success text, a newline and
        // "/x/ScanMaster1.png"; with null it shows the failure text and no path.
        CommonUtils.showToast(this, (file != null && !TextUtils.isEmpty(file.getAbsolutePath()) ? getString(R.string.save_success) : getString(R.string.save_failed)) + "\n " + (file != null ? file.getAbsolutePath() : ""));
    }

    void showSaveFailed(Throwable throwable) {
        CommonUtils.showToast(this, R.string.save_failed);
    }

    void showShareFailed(Throwable throwable) {
        CommonUtils.showToast(this, R.string.share_failed);
    }

    File renderToFile(File tempFile) {
        try {
            // IOException is rethrown as the unchecked WrappedException, so the method signature
            // declares no checked exception.
            return renderer.generateToFile(state, tempFile);
        } catch (IOException e) {
            throw new WrappedException(e);
        }
    }

    File renderToShareFile(File tempFile) {
        try {
            // Identical to renderToFile; it is kept separate so the share path has its own
            // callable.
            return renderer.generateToFile(state, tempFile);
        } catch (IOException e) {
            throw new WrappedException(e);
        }
    }

    /**
     * Position 0 opens the size dialog, 1 opens the margin dialog, and any other position does
     * nothing.
     */
    final void onSizeSelected(AdapterView parent, View view, int position, long id) {
        switch (position) {
            case 0:
                showQrSizeDialog();
                break;
            case 1:
                showMarginDialog();
                break;
        }
    }

    void applyCaptionColor(Integer color) {
        state = state.toBuilder()
                     .setTextColor(color)
                     .build();
        refresh();
    }

    @Override
    public void onClick(View view) {
        // Precondition: every tab carries a String tag set in initViews. A view with no tag would
        // make the switch throw on null.
        String tag =(String) view.getTag();
        // The tag is logged as an analytics event before dispatch, so every click is counted,
        // including tags that match no case.
        Analytics.INSTANCE.onEvent(tag, 1);
        switch (tag) {
            case "tab_edit_operate_recall": {
                undo();
                break;
            }
            case "tab_edit_operate_size": {
                CommonUtils.showListDialog(this, getResources().getStringArray(R.array.tab_edit_operate_size_item_array),
                        getString(R.string.tab_edit_operate_size), EditSizeItemClickListener.of(this));
                break;
            }
            case "tab_edit_operate_color": {
                CommonUtils.showListDialog(this, getResources().getStringArray(R.array.tab_edit_operate_color_item_array),
                        getString(R.string.tab_edit_operate_color), new EditColorItemClickListener(this));
                break;
            }
            case "tab_edit_operate_icon": {
            CommonUtils.showListDialog(this, getResources().getStringArray(R.array.tab_edit_operate_icon_item_array),
                    getString(R.string.tab_edit_operate_icon),
                    new EditIconItemClickListener(this));
                break;
            }
            case "tab_edit_operate_under_text": {
            CommonUtils.showListDialog(this, getResources().getStringArray(R.array.tab_edit_operate_under_text_item_array),
                    getString(R.string.tab_edit_operate_under_text), EditCaptionItemClickListener.of(this));
                break;
            }
            case "tab_edit_operate_collection": {
            // Passes true so the user gets a toast after the insert.
            collect(true);
                break;
            }
            case "tab_edit_operate_more": {
            CommonUtils.showListDialog(this, getResources().getStringArray(R.array.tab_edit_operate_more_item_array),
                    getString(R.string.tab_edit_operate_more), EditMoreItemClickListener.of(this));
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Runs after initViews, so the window background is set once the tabs and the first render
        // request exist.
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.ccc));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        // Sets fields on the initial options in place; the first refresh below renders them and
        // becomes the first history entry.
        state.setContent(getIntent().getStringExtra("INTENT_STR"));
        // Dimension resource values pass through dpToPx before becoming the size and margin.
        state.setSize(CommonUtils.dpToPx((int) getResources().getDimension(R.dimen.scan_result_image_width)));
        state.setMargin(CommonUtils.dpToPx((int) getResources().getDimension(R.dimen.scan_result_image_margin)));
        refresh();

        mTextTv.setMovementMethod(LinkMovementMethod.getInstance());
        CommonUtils.linkifyText(state.getContent(), mTextTv, this);

        List<View> tabItems = new ArrayList<>();
        tabItems.add(TabItemBuilder.create().context(this).icon(R.drawable.edit_recall).iconColor(ContextCompat.getColor(this, R.color.iconColor)).text(R.string.tab_edit_operate_recall).tag("tab_edit_operate_recall").build());
        tabItems.add(TabItemBuilder.create().context(this).icon(R.drawable.tab_edit_qr_color_icon).iconColor(ContextCompat.getColor(this, R.color.iconColor)).text(R.string.tab_edit_operate_color).tag("tab_edit_operate_color").build());
        tabItems.add(TabItemBuilder.create().context(this).icon(R.drawable.edit_qa_icon).iconColor(ContextCompat.getColor(this, R.color.iconColor)).text(R.string.tab_edit_operate_icon).tag("tab_edit_operate_icon").build());
        tabItems.add(TabItemBuilder.create().context(this).icon(R.drawable.edit_text).iconColor(ContextCompat.getColor(this, R.color.iconColor)).text(R.string.tab_edit_operate_under_text).tag("tab_edit_operate_under_text").build());
        tabItems.add(TabItemBuilder.create().context(this).icon(R.drawable.edit_qa_size).iconColor(ContextCompat.getColor(this, R.color.iconColor)).text(R.string.tab_edit_operate_size).tag("tab_edit_operate_size").build());
        // The collection tab is added only when scans are not collected automatically. Tab
        // positions therefore shift, which is why onClick dispatches by tag and not by index.
        if (!AppSettings.getInstance().isAutoCollectionWhenScan()) {
            tabItems.add(TabItemBuilder.create().context(this).icon(R.drawable.tab_collection_unselect_icon).iconColor(ContextCompat.getColor(this, R.color.iconColor)).text(R.string.tab_collection).tag("tab_edit_operate_collection").build());
        }
        tabItems.add(TabItemBuilder.create().context(this).icon(R.drawable.edit_more).iconColor(ContextCompat.getColor(this, R.color.iconColor)).text(R.string.tab_edit_operate_more).tag("tab_edit_operate_more").build());

        // The false flag is passed to setTabViews along with the tab list.
        mIndicateSttv.setTabViews(tabItems, false);
        mIndicateSttv.setOnTabSelectedListener(this);
    }

    /**
     * Every apply method ends here, so each change becomes exactly one command in history and one
     * progress dialog.
     */
    final void refresh() {
        CommonUtils.showProgressDialog(this);
        history.execute(new QRCodeCommand(renderer, state, listener));
    }

}
