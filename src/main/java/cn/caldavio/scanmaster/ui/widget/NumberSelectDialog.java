/*
 * Inflated view with a label, a value text and a seek bar for choosing an integer. SeekBarListener
 * copies each progress change into currentProgress, shows it and notifies the optional
 * SelectListener.
 */
package cn.caldavio.scanmaster.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.caldavio.scanmaster.R;

public class NumberSelectDialog extends RelativeLayout {

    private int minProgress;
    private int maxProgress;
    SelectListener selectListener;
    int currentProgress;

    @BindView(R.id.label)
    TextView label;

    @BindView(R.id.progress_text)
    TextView progressText;

    @BindView(R.id.seekbar)
    SeekBar seekbar;

    public NumberSelectDialog(Context context, int minProgress, int maxProgress) {
        super(context);
        // Negative minimums become 0, and the maximum is raised to at least the minimum, so min 5
        // and max 2 gives a 5..5 range.
        this.minProgress = Math.max(0, minProgress);
        this.maxProgress = Math.max(this.minProgress, maxProgress);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.number_select_view, this, true);
        ButterKnife.bind(this);

        // Attached before setProgress so a nonzero minimum already updates currentProgress and the
        // text; no SelectListener is set yet, so none is notified.
        seekbar.setOnSeekBarChangeListener(new SeekBarListener(this));
        seekbar.setMax(this.maxProgress);
        seekbar.setProgress(this.minProgress);
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public SelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

}
