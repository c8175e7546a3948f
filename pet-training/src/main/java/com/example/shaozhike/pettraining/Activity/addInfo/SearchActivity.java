/*
 * Shows a searchable list of pet breeds and opens a breed's detail screen when a row is tapped.
 * The integer extra "sign" chooses dogs or cats for the whole screen; it is passed to the adapter,
 * used on every text change to pick queryDogs or queryCats on RelamHelper, and forwarded to
 * AnimalsInfoActivity. Each edit runs a new query with the full current text, swaps the result
 * into the adapter and redraws the list.
 */
package com.example.shaozhike.pettraining.Activity.addInfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.shaozhike.pettraining.Activity.db.RelamHelper;
import com.example.shaozhike.pettraining.Adapter.SearchAdapter;
import com.example.shaozhike.pettraining.R;
import com.example.shaozhike.pettraining.Utils.StatusBarUtil;
import com.example.shaozhike.pettraining.View.WaveSideBarView;

public class SearchActivity extends AppCompatActivity {


    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_searchvarietypet)
    RecyclerView rvSearchvarietypet;
    @BindView(R.id.side_view_search)
    WaveSideBarView sideViewSearch;
    private SearchAdapter searchAdapter;
    private RelamHelper relamHelper;
    /**
     * Read once in initData and never changed afterwards, so the dog/cat choice holds for the life
     * of the screen.
     */
    private int sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run before initData, because initData uses the bound RecyclerView and EditText.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {


        StatusBarUtil.setImmersiveStatusBar(this,true);
        // Status bar drawn white, with the immersive flag set just before.
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));

        // Created once and reused for every query the text watcher makes.
        relamHelper = new RelamHelper(SearchActivity.this);

        // 1 and 3 (the dog picker) select dogs. Any other value, including the default 0 when the
        // extra is missing, selects cats.
        sign = getIntent().getIntExtra("sign", 0);

        rvSearchvarietypet.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        // The adapter gets the same sign that the text watcher uses to choose between setDogs and
        // setCats.
        searchAdapter = new SearchAdapter(SearchActivity.this, sign);
        rvSearchvarietypet.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new SearchAdapter.onItemClickListener() {
            @Override
            public void itemClick(int id) {

                Intent intent = new Intent(SearchActivity.this, AnimalsInfoActivity.class);
                // The next screen gets only sign and the breed id, which it matches against
                // breed ids.
                intent.putExtra("sign", sign);
                intent.putExtra("pos", id);
                // The search screen stays on the back stack, so returning from the detail screen
                // shows the same results.
                ActivityUtils.startActivity(intent);

            }
        });

        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change, insertions and deletions alike, and queries with the whole
                // field text rather than just the changed part; clearing the field sends an empty
                // string.
                if (sign == 1 || sign == 3) {
                    searchAdapter.setDogs(relamHelper.queryDogs(charSequence.toString()));
                } else {
                    searchAdapter.setCats(relamHelper.queryCats(charSequence.toString()));
                }
                // Redraws the whole list after each query, since the setters above replace the
                // data wholesale.
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // Cancel just closes the screen; nothing typed is kept.
        finish();
    }
}
