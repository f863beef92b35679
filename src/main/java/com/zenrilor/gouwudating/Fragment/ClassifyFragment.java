/*
 * Shows a list of category types and, in the container R.id.flClassifyContent, one
 * ClassifyInfoFragment for the selected type. getClassifyLists fetches the types through Retrofit,
 * marks row 0 as selected and puts row 0's detail fragment in the container. A row tap updates the
 * selection and either shows that row's cached fragment or creates and adds a new one, hiding
 * whichever was visible before. The selection map is shared with the adapter, and mapsFragment
 * with lastFragment track which detail fragments exist and which one is showing. onCreateView
 * fixes the setup order: views first, then the objects the request and listeners use.
 */
package com.zenrilor.gouwudating.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrilor.gouwudating.Activity.KeyWordsActivity;
import com.zenrilor.gouwudating.Adapter.ClassifyListTypeAdapter;
import com.zenrilor.gouwudating.Bean.ClassifyBean;
import com.zenrilor.gouwudating.R;
import com.zenrilor.gouwudating.Service.ApiService;
import com.zenrilor.gouwudating.Service.ApiStores;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassifyFragment extends Fragment {

    private static final String TAG = "classify";

    private ListView listView;
    /**
     * Maps row position to selected flag; the same map instance goes to the adapter, so changes
     * here appear after notifyDataSetChanged.
     */
    private Map<Integer, Boolean> isSelect;
    /**
     * Handed to the adapter and only filled in place with addAll, never reassigned, so the adapter
     * always sees the current rows.
     */
    private List<ClassifyBean.DataBean.TypeBean> classifyLists;
    private Context context;
    private ClassifyListTypeAdapter adapter;
    private ApiStores mApiStores;
    private TextView searchView;
    private FragmentManager manager;
    private ClassifyInfoFragment classifyInfoFragment = null;
    private Map<Integer,Fragment> mapsFragment;  // 保存position和fragment
    private Fragment lastFragment;  // 保存最后一个状态的fragment，用于判断隐藏的fragment


    private View classifyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initFindViews must run before initViews, which sets the adapter on listView; initViews
        // must run before initDate and initListener, which use mApiStores, adapter and manager.
        classifyView = inflater.inflate(R.layout.fragment_classify, container, false);
        initFindViews();
        initViews();
        initDate();
        initListener();
        return classifyView;
    }

    private void initFindViews() {
        listView = (ListView) classifyView.findViewById(R.id.listView);
        searchView = (TextView) classifyView.findViewById(R.id.search);
    }

    private void initViews() {
        // The activity's fragment manager is used, so the detail fragments are added to the
        // activity's container rather than as children of this fragment.
        manager = getActivity().getSupportFragmentManager();
        mApiStores = ApiService.getApiStores();
        context = getActivity();
        isSelect = new HashMap<>();
        classifyLists = new ArrayList<>();
        adapter = new ClassifyListTypeAdapter(context, classifyLists, isSelect);
        listView.setAdapter(adapter);
        mapsFragment = new HashMap<>();
    }

    private void initDate() {
        getClassifyLists();
    }

    private void initListener() {

        adapter.setOnClickListener(new ClassifyListTypeAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Exactly the tapped row becomes true and every other row false; with 3 rows and a
                // tap on row 1 the map becomes {0:false, 1:true, 2:false}.
                for (int i = 0; i < classifyLists.size(); i++) {
                    if (i == position) {
                        isSelect.put(position, true);
                    } else {
                        isSelect.put(i, false);
                    }
                }
                adapter.notifyDataSetChanged();
                // The id is a string that is later turned into an int with Integer.parseInt, so it
                // must be a decimal integer string.
                String type_id = classifyLists.get(position).getId();
                FragmentTransaction transaction = manager.beginTransaction();

                // A row that was opened before reuses its fragment, so that fragment's loaded data
                // stays and no new request is made.
                if(mapsFragment.containsKey(position)){
                    // 如果map里面有保存的过的fragment
                    if(lastFragment!=null){
                        transaction.hide(lastFragment);
                    }
                    classifyInfoFragment = (ClassifyInfoFragment) mapsFragment.get(position);
                    lastFragment = classifyInfoFragment;
                    transaction.show(classifyInfoFragment);
                }else{
                    // On a first visit the fragment is added rather than replacing the container's
                    // content, so earlier fragments stay attached and hidden. It is then stored
                    // under its position for later taps.
                    classifyInfoFragment = new ClassifyInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", Integer.parseInt(type_id));
                    classifyInfoFragment.setArguments(bundle);
                    transaction.add(R.id.flClassifyContent,classifyInfoFragment);
                    mapsFragment.put(position,classifyInfoFragment);
                    if(lastFragment!=null){
                        transaction.hide(lastFragment);
                    }
                    lastFragment = classifyInfoFragment;
                }
                transaction.commit();

            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, KeyWordsActivity.class);
                startActivity(intent);
            }
        });

    }

    private void getClassifyLists() {
        // enqueue runs the request in the background, and Retrofit on Android calls onResponse or
        // onFailure on the main thread, so the views can be touched there.
        Call<ClassifyBean> classifyBeanCall = mApiStores.getClassifyLists();
        classifyBeanCall.enqueue(new Callback<ClassifyBean>() {
            @Override
            public void onResponse(Call<ClassifyBean> call, Response<ClassifyBean> response) {
                try {
                    // A null body or null data throws here, and the catch below swallows it,
                    // leaving the list empty. An empty type list fails at get(0) after the adapter
                    // is notified, so no detail fragment is shown.
                    classifyLists.addAll(response.body().getData().getType());
                    Log.d("TAG--classifyLists size", classifyLists.size() + "");
                    // Row 0 starts out selected, matching the fragment shown below.
                    for (int i = 0; i < classifyLists.size(); i++) {
                        if (i == 0) {
                            isSelect.put(i, true);
                        } else {
                            isSelect.put(i, false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    String type_id = classifyLists.get(0).getId();
                    classifyInfoFragment = new ClassifyInfoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", Integer.parseInt(type_id));
                    classifyInfoFragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = manager.beginTransaction();
                    // replace removes whatever is in the container first. This fragment is row 0's,
                    // so a tap on another row hides it and a tap on row 0 shows it again.
                    fragmentTransaction.replace(R.id.flClassifyContent, classifyInfoFragment);
                    // Stored as position 0 so that a later tap on row 0 takes the cached show path
                    // instead of adding a second fragment.
                    mapsFragment.put(0, classifyInfoFragment);
                    lastFragment = classifyInfoFragment;
                    fragmentTransaction.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A failed request changes nothing, so the list stays empty and no detail fragment
            // appears.
            @Override
            public void onFailure(Call<ClassifyBean> call, Throwable t) {

            }
        });
    }

}
