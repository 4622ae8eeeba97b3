/*
 * Shows saved collections in a vertical list with an empty-state text. Tapping an item opens it in
 * the editor, and swiping it left deletes it. The presenter arrives through accept; onResume calls
 * load on it and onDestroy calls run, and both calls are skipped while it is null. Views are bound
 * with ButterKnife in onViewCreated, so initViews, and with it the adapter, run only after that
 * point.
 */
package cn.caldavio.scanmaster.ui.collection;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.adapter.CollectionAdapter;
import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.ui.ActivityNavigator;
import cn.caldavio.scanmaster.ui.fragment.BaseFragment;
import cn.caldavio.scanmaster.ui.widget.recycle.RecyclerViewEmptySupport;

import java.util.List;

public class CollectionFragment extends BaseFragment implements CollectionView {

    @BindView(R.id.rl_collection_main)
    RecyclerViewEmptySupport mRecyclerView;

    @BindView(R.id.no_content_tv)
    TextView mNoContentView;

    /**
     * Package-visible so CollectionItemCallback can forward clicks and removals to it. It stays
     * null until accept is called.
     */
    CollectionPresenter presenter;

    /**
     * Package-visible so SwipeDeleteCallback can remove the swiped row; it is created in
     * initViews.
     */
    CollectionAdapter adapter;

    public static CollectionFragment newInstance() {
        CollectionFragment fragment = new CollectionFragment();
        return fragment;
    }

    private void initViews() {
        // The text view is shown in place of the list when there are no rows.
        mRecyclerView.setEmptyView(mNoContentView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new CollectionAdapter(getActivity(), new CollectionItemCallback(this));
        mRecyclerView.setAdapter(adapter);
        // Passes no drag directions and only a left swipe; SwipeDeleteCallback paints behind the
        // sliding row and removes it once the swipe completes.
        SwipeDeleteCallback callback = new SwipeDeleteCallback(this, 0, ItemTouchHelper.LEFT);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    public String getPageName() {
        return "CollectionFragment";
    }

    @Override
    public void accept(CollectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openEditor(String content) {
        ActivityNavigator.openEditor(getActivity(), content);
    }

    @Override
    public void showCollections(List<Collection> data) {
        mNoContentView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        adapter.setCollections(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In CollectionPresenterImpl, run clears the load subscriptions, so a query still in
        // flight stops reporting to this fragment.
        if (presenter != null) {
            presenter.run();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects changes made while the fragment was
        // paused.
        if (presenter != null) {
            presenter.load();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
