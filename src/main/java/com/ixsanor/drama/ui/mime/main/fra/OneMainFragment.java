/*
 * Builds a home page with five fixed tabs, each a HanJuFragment given a distinct integer code and
 * linked to the tab strip by a TabLayoutMediator. It also shows a banner with one random drama
 * record from the bundled JSON asset. Tapping the banner copies every value of that record into a
 * string list and opens HanjuDetailActivity with the record's title. Clicks on bound views reach
 * onClickCallback through the listener set in bindEvent, where only the search icon is handled.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ResourceUtils;
import com.bumptech.glide.Glide;
import com.cdjqg.hj.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixsanor.drama.databinding.FraMainOneBinding;
import com.ixsanor.drama.ui.mime.content.HanjuDetailActivity;
import com.ixsanor.drama.ui.mime.search.SearchActivity;
import com.viterbi.basecore.a_2;
import com.viterbi.basecore.c_2;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.ViewPager2Adapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {

    private ViewPager2Adapter v2Adapter;
    private List<String> titles;
    private TabLayoutMediator mMediator;

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void bindEvent() {
        // The binding receives a method reference, so every click wired in the layout lands in
        // onClickCallback and is routed by view id there.
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Picks a random entry from the bundled drama list for the banner.
     */
    private JSONObject initData() throws JSONException {
        // The whole asset is read and parsed again on every call, and a malformed file throws
        // JSONException to initView.
        String data = ResourceUtils.readAssets2String("hanju_all.json");
        JSONArray jsonArray = new JSONArray(data);
        // The array must hold at least one entry because Random.nextInt needs a positive bound.
        // optJSONObject returns null if the chosen element is not an object.
        return jsonArray.optJSONObject(new Random().nextInt(jsonArray.length()));
    }

    @Override
    public void initView() {
        // The title order must match the fragment order below, since the mediator labels tab n
        // with titles.get(n).
        titles = new ArrayList<>();
        titles.add("最新韩剧");
        titles.add("韩剧电影");
        titles.add("韩剧综艺");
        titles.add("韩娱");
        titles.add("明星");
        v2Adapter = new ViewPager2Adapter(this);
        v2Adapter.addFragment(HanJuFragment.newInstance(HanJuFragment.HANJU_TYPE_HJ));
        v2Adapter.addFragment(HanJuFragment.newInstance(HanJuFragment.HANJU_TYPE_DY));
        v2Adapter.addFragment(HanJuFragment.newInstance(HanJuFragment.HANJU_TYPE_ZY));
        v2Adapter.addFragment(HanJuFragment.newInstance(HanJuFragment.HANJU_TYPE_HY));
        v2Adapter.addFragment(HanJuFragment.newInstance(HanJuFragment.HANJU_TYPE_MX));
        // A limit of 5 keeps all five pages alive once created, so switching tabs does not rebuild
        // them.
        binding.viewpager.setOffscreenPageLimit(5);
        binding.viewpager.setAdapter(v2Adapter);
        // The true argument turns auto-refresh on, so tabs are regenerated when the adapter
        // reports data changes.
        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewpager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        });
        mMediator.attach();
        // A read or parse failure skips the whole banner, image and click listener alike, while
        // the pager and tabs above stay set up.
        try {
            JSONObject banner = initData();
            Glide.with(mContext).load(banner.optString("img"))
                    .into(binding.ivBanner);
            binding.ivBanner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Every field value of the record, including title and image URL, goes into
                    // the list in key iteration order. Keys are not passed, so the detail screen
                    // receives values only.
                    ArrayList<String> list = new ArrayList<>();
                    Iterator<String> iterator = banner.keys();
                    while (iterator.hasNext()) {
                        list.add(banner.optString(iterator.next()));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_KEY_TITLE", banner.optString("title"));
                    bundle.putStringArrayList("INTENT_KEY_CONTENT", list);
                    skipAct(HanjuDetailActivity.class, bundle);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        c_2.d().n(getActivity(), binding.container5);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_search) {
            skipAct(SearchActivity.class);
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    @Override
    public void onResume() {
        super.onResume();
        c_2.d().t(getActivity(), a_2.a);
    }
}
