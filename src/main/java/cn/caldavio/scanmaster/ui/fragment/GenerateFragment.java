/*
 * Lets the user type text and, on a button tap, opens the editor with that text. Butter Knife
 * binds the text field and the button once the view is created, and the binding routes taps and
 * long presses to the two handler methods below.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.ui.ActivityNavigator;
import cn.caldavio.scanmaster.util.CommonUtils;

public class GenerateFragment extends BaseFragment {

    private View rootView;

    @BindView(R.id.expect_text)
    EditText expectText;
    @BindView(R.id.generate_btn)
    ImageView generateBtn;

    @Override
    public String getPageName() {
        return "GenerateFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_generate, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        CommonUtils.bindClearIcon(expectText, generateBtn);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.rootView = view;

        ButterKnife.bind(this, view);
    }

    /**
     * Returning true consumes the long press, so lifting the finger afterwards does not also fire
     * onGenerateBtnClick.
     */
    @OnLongClick(R.id.generate_btn)
    boolean onGenerateBtnLongClick() {
        return true;
    }

    @OnClick(R.id.generate_btn)
    void onGenerateBtnClick() {
        String expect = expectText.getText().toString();
        // Empty covers both null and a zero-length string; in that case only a toast is shown and
        // nothing is opened.
        if (TextUtils.isEmpty(expect)) {
            CommonUtils.showToast(getActivity(), R.string.text_empty);
        } else {
            // The text is already held in expect, so clearing the field here leaves an empty box
            // behind while the editor still receives the typed value.
            expectText.setText("");
            ActivityNavigator.openEditor(getActivity(), expect);
        }
    }
}
