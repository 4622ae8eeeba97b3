/*
 * Draws a camera scanning overlay: a square frame 3/5 of the canvas width, set 60 px above centre,
 * with shaded surroundings, corner brackets, a moving scan line and a prompt below. Each onDraw
 * moves the line down by scanLineSpeed while scanning is true, then schedules another redraw after
 * refreshDelay ms, so the animation keeps itself going. frameSize is set only in onDraw, so
 * getScanFrameWidth returns -1 before the first draw.
 */
package cn.caldavio.scanmaster.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.caldavio.scanmaster.R;

public class QRCodeScanFrameView extends View {
    private final String TAG = QRCodeScanFrameView.class.getSimpleName();
    private Context context;

    /**
     * The color fields hold resource ids, resolved to colors with getColor on every draw.
     */
    private final int shadowColor = R.color.qrcode_shadow;

    /**
     * Corner sizes and offsets are raw pixels, not scaled by density, unlike the prompt text size.
     */
    private final int cornerLength = 30;
    private final int cornerThickness = 3;
    private final int cornerColor = R.color.qrcode_corner;
    /**
     * At 0 the four edge-line rectangles have zero width or height.
     */
    private final int middleCornerThickness = 0;

    private final int middleCornerColor = R.color.qrcode_corner_middle;
    private final int scanLineBottomMargin = 2;

    private final int scanLineColor = R.color.qrcode_middle_line;
    private final int promptTextSize = 14;
    private final int promptOffset = 30;
    private final int promptColor = R.color.white;
    private final int refreshDelay = 10;
    /**
     * Also used as the scan line's height in pixels.
     */
    private final int scanLineSpeed = 5; // Pixel

    private float frameSize; // 扫描框宽度高度
    private float scanLineY; // 扫描线 Y
    private float density; // 屏幕像素密度

    /**
     * When false the line stops moving, but redraws are still scheduled.
     */
    private boolean scanning = true; // 获取扫描状态

    public QRCodeScanFrameView(Context context) {
        super(context);
        this.context = context;
        initDensity();
    }

    public QRCodeScanFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDensity();
    }

    public QRCodeScanFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initDensity();
    }

    private void initDensity() {

        density = context.getResources().getDisplayMetrics().density;
    }

    public float getScanFrameWidth() {

        // A value of 0 or less means onDraw has not run yet.
        return frameSize <= 0 ? -1 : frameSize;
    }

    public boolean getScanState() {
        return scanning;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 获取画布宽高
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 框宽度为画布宽度的五分之三
        frameSize = width * 3 / 5;

        // 框边框四个角点坐标
        float left = (width - frameSize) / 2;
        // With a 1080 x 1920 canvas: left 216, right 864, top (1920-648)/2-60 = 576, bottom
        // 1284-60 = 1224.
        float top = (height - frameSize) / 2 - 60;
        float right = (width + frameSize) / 2;
        float bottom = (height + frameSize) / 2 - 60;

        // 画扫描框周围阴影
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(context.getResources().getColor(shadowColor));

        // Four rectangles cover everything outside the frame, leaving the frame itself unshaded.
        canvas.drawRect(0, 0, width, top, shadowPaint); // 上
        canvas.drawRect(0, top, left, bottom, shadowPaint); // 左
        canvas.drawRect(right, top, width, bottom, shadowPaint); // 右
        canvas.drawRect(0, bottom, width, height, shadowPaint); // 下

        // 绘制框四个角点
        Paint cornerPaint = new Paint();
        cornerPaint.setColor(context.getResources().getColor(cornerColor));

        // Each corner is two rectangles sharing the corner point: one cornerLength wide and
        // cornerThickness tall, the other the reverse.
        canvas.drawRect(left, top, left + cornerLength, top + cornerThickness, cornerPaint); // 左上横
        canvas.drawRect(left, top, left + cornerThickness, top + cornerLength, cornerPaint); // 左上竖

        canvas.drawRect(right - cornerLength, top, right, top + cornerThickness, cornerPaint); // 右上横
        canvas.drawRect(right - cornerThickness, top, right, top + cornerLength, cornerPaint); // 右上竖

        canvas.drawRect(left, bottom - cornerLength, left + cornerThickness, bottom, cornerPaint); // 左下竖
        canvas.drawRect(left, bottom - cornerThickness, left + cornerLength, bottom, cornerPaint); // 左下横

        canvas.drawRect(right - cornerThickness, bottom - cornerLength, right, bottom, cornerPaint); // 右下竖
        canvas.drawRect(right - cornerLength, bottom - cornerThickness, right, bottom, cornerPaint); // 右下横

        // 绘制中间线
        Paint middleCornerPaint = new Paint();
        middleCornerPaint.setColor(context.getResources().getColor(middleCornerColor));

        // 左中线
        canvas.drawRect(left, top + cornerLength, left + middleCornerThickness, bottom - cornerLength, middleCornerPaint);
        // 上中线
        canvas.drawRect(left + cornerLength, top, right - cornerLength, top + middleCornerThickness, middleCornerPaint);
        // 右中线
        canvas.drawRect(right - middleCornerThickness, top + cornerLength, right, bottom - cornerLength, middleCornerPaint);
        // 下中线
        canvas.drawRect(left + cornerLength, bottom - middleCornerThickness, right - cornerLength, bottom, middleCornerPaint);

        // 中间扫描线
        Paint scanLinePaint = new Paint();
        scanLinePaint.setColor(context.getResources().getColor(scanLineColor));

        // 实时刷新扫描线位置
        if(scanning) {
            scanLineY += scanLineSpeed;
        }

        // 扫描线到达扫描框上下端点时，回到顶部重新开始
        if(scanLineY < top || scanLineY > bottom - scanLineBottomMargin) {
            scanLineY = top;
        }

        // The line spans the full frame width and is scanLineSpeed pixels tall.
        canvas.drawRect(left, scanLineY, right, scanLineY + scanLineSpeed, scanLinePaint);

        // 底部显示文字
        Paint promptPaint = new Paint();
        // Text size is 14 scaled by screen density, so it keeps the same physical size across
        // screens.
        promptPaint.setTextSize(promptTextSize * density);
        promptPaint.setColor(context.getResources().getColor(promptColor));

        String promptText = context.getResources().getString(R.string.qrcode_frame_prompt);

        float textHeight, textWidth, textX, textY;

        Paint.FontMetrics fontMetrics = promptPaint.getFontMetrics();
        textHeight = fontMetrics.bottom - fontMetrics.top;
        textWidth = promptPaint.measureText(promptText);

        textX = (width - textWidth) / 2; // 文本X坐标
        // textY is the baseline: promptOffset plus one line height below the frame's bottom edge,
        // centred horizontally.
        textY = promptOffset + bottom + textHeight; // 文本Y坐标

        canvas.drawText(promptText, textX, textY, promptPaint); // 画文字

        // 重新绘制视图
        postInvalidateDelayed(refreshDelay, (int)left, (int)top, (int)right, (int)bottom);
    }

    public void setScanState(boolean scanning) {

        // No redraw is requested here; the next scheduled redraw picks up the new state.
        this.scanning = scanning;
    }
}
