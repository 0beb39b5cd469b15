/*
 * Shows one category of Korean content in a three-column grid, loaded from a bundled JSON asset.
 * The category is an int passed through newInstance and read back in onCreate. initData maps that
 * int to one asset file, and the adapter is filled in initView. Tapping an item first goes through
 * c_2.d().m. Its callback collects all of the item's values as text and opens HanjuDetailActivity
 * with them.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ResourceUtils;
import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.FragmentHanJuBinding;
import com.ixsanor.drama.ui.adapter.BaseJsonArrRecyclerAdapter;
import com.ixsanor.drama.ui.adapter.HanJuAdapter;
import com.ixsanor.drama.ui.mime.content.HanjuDetailActivity;
import com.viterbi.basecore.c_2;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HanJuFragment extends BaseFragment<FragmentHanJuBinding, BasePresenter> implements BaseJsonArrRecyclerAdapter.OnItemClickListener {


    /**
     * The five HANJU_TYPE_* values pick the asset file in initData. They are compared only for
     * equality, so any other value gives no data.
     */
    public static final int HANJU_TYPE_HJ = 111;

    public static final int HANJU_TYPE_DY = 222;

    public static final int HANJU_TYPE_ZY = 333;

    public static final int HANJU_TYPE_HY = 444;

    public static final int HANJU_TYPE_MX = 555;

    @Override
    public void bindEvent() {

    }

    private static final String ARG_PARAM1 = "param1";

    private HanJuAdapter hanJuAdapter;

    /**
     * Defaults to HANJU_TYPE_HJ when the fragment has no arguments. onCreate overwrites it from
     * ARG_PARAM1 when arguments are present.
     */
    private int type = HANJU_TYPE_HJ;

    /**
     * Reads the whole asset into a string and parses it as a top-level JSON array. Throws
     * JSONException if the file is not an array, and returns null for an unrecognized type.
     */
    private JSONArray initData() throws JSONException {
        if (type == HANJU_TYPE_HJ) {
            return new JSONArray(ResourceUtils.readAssets2String("hanju_all.json"));
        } else if (type == HANJU_TYPE_DY) {
            return new JSONArray(ResourceUtils.readAssets2String("dianying_all.json"));
        } else if (type == HANJU_TYPE_ZY) {
            return new JSONArray(ResourceUtils.readAssets2String("zongyi_all.json"));
        } else if (type == HANJU_TYPE_HY) {
            return new JSONArray(ResourceUtils.readAssets2String("hanyu.json"));
        } else if (type == HANJU_TYPE_MX) {
            return new JSONArray(ResourceUtils.readAssets2String("mingxing_all.json"));
        }
        return null;
    }

    public static HanJuFragment newInstance(int type) {
        HanJuFragment fragment = new HanJuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_han_ju;
    }

    @Override
    public void initView() {
        // Three columns, vertical, in normal order, with ItemDecorationPading(16) spacing.
        binding.recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        binding.recyclerview.addItemDecoration(new ItemDecorationPading(16));
        hanJuAdapter = new HanJuAdapter(mContext);
        hanJuAdapter.setOnItemClickListener(this);
        binding.recyclerview.setAdapter(hanJuAdapter);
        // A parse failure only prints the stack trace, so the grid stays empty and the screen
        // still opens.
        try {
            JSONArray jsonArray = initData();
            hanJuAdapter.addAllAndClear(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public void onClickCallback(View view) {

    }

    /**
     * The detail screen opens only from inside the c_2.h callback a(), so the navigation depends
     * on c_2.d().m invoking it.
     */
    @Override
    public void onItemClick(View view, int position, JSONObject item) {
        c_2.d().m(getActivity(), new c_2.h() {
            @Override
            public void a() {
                ArrayList<String> list = new ArrayList<>();
                // Every value of the item goes into the content list in the object's key order,
                // including the title itself, and optString turns each value into text.
                Iterator<String> keys = item.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    // The longer phrase is removed first. "返回搜狐" contains "搜狐", so removing the
                    // shorter one first would leave a stray "返回". For example, "简介返回搜狐" becomes
                    // "简介". Neither pattern contains a regex metacharacter, so replaceAll matches
                    // them literally.
                    String optString = item.optString(next).replaceAll("返回搜狐", "")
                            .replaceAll("搜狐", "");
                    list.add(optString);
                }
                Bundle bundle = new Bundle();
                // optString returns an empty string when the item has no "title" key, so the extra
                // is always a string.
                bundle.putString("INTENT_KEY_TITLE", item.optString("title"));
                bundle.putStringArrayList("INTENT_KEY_CONTENT", list);
                skipAct(HanjuDetailActivity.class, bundle);
            }
        });
    }
}
