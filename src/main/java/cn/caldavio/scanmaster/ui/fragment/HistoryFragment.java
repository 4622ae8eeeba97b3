/*
 * Shows the history screen: it inflates the history layout, lets Butter Knife fill eight view
 * fields, and gives the list a vertical linear layout built with the context saved at attach time.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.caldavio.scanmaster.R;

public class HistoryFragment extends BaseFragment {

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.relativeToolbar)
    RelativeLayout relativeToolbar;

    @BindView(R.id.relativeToday)
    RelativeLayout relativeToday;

    @BindView(R.id.circleNumberOfItems)
    RelativeLayout circleNumberOfItems;

    @BindView(R.id.tvNumber)
    TextView tvNumber;

    @BindView(R.id.tvDay)
    TextView tvDay;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    private Context context;

    @Override
    public String getPageName() {
        return "HistoryFragment";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved here because onAttach runs before onCreateView and onViewCreated, so the layout
        // manager created below has a context to use.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // Declares that changes to the adapter's contents do not alter the RecyclerView's own
        // size, so it can skip re-measuring itself on such updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        // Vertical is already LinearLayoutManager's default; this call just states the orientation
        // explicitly.
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
    }

}
