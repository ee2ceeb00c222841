/*
 * Shows a list of related apps fetched as JSON from a remote endpoint, with a cover image that
 * opens a listing page in a viewer. onCreate sets up the toolbar, then the RecyclerView with a
 * FamilyAdapter over the apps list and the loading spinner, then calls loadApps. loadApps fetches
 * on a worker thread and posts back through handler. The result goes either to showApps, which
 * parses the array into FamilyAppModel items and hands them to the adapter, or to the loading
 * view's error state.
 */
package com.dravetra.speedbooster.clean.feature.more;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FamilyAppModel;
import unnamed.NetworkUtils;
import unnamed.TypefaceManager;
import unnamed.FontHelper;

/**
 * Description: activity show list app family
 */

public class FamilyAppActivity extends BaseActivity {

    @BindView(R.id.img_cover_our)
    public ImageView mCover;

    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.rcv_app_family)
    public RecyclerView recyclerView;

    /**
     * Filled by showApps on the main thread; this same list object is also passed to the adapter's
     * constructor.
     */
    private List<FamilyAppModel> apps = new ArrayList<>(0);
    private FamilyAdapter adapter;

    /**
     * Created when the activity is constructed, so it posts to the main thread's looper; the
     * worker thread relies on it for every view update.
     */
    Handler handler = new Handler();


    private void showApps(JSONArray jsonArray) {
        try {
            // The spinner is hidden before parsing, so it goes away even when parsing fails.
            loadingView.hideLoading();
            // Each element needs all four string keys. A missing key throws JSONException, which
            // ends the loop but keeps the items already added. For a three-element array whose
            // second element lacks "title", only the first model reaches the adapter.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                FamilyAppModel familyAppModel = new FamilyAppModel();
                familyAppModel.setNamePackage(jsonObject.getString("package_name"));
                familyAppModel.setTitle(jsonObject.getString("title"));
                familyAppModel.setDescription(jsonObject.getString("description"));
                familyAppModel.setIconLink(jsonObject.getString("icon"));
                apps.add(familyAppModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.addAll(apps);
        adapter.notifyDataSetChanged();
    }

    private void setupScreen() {
        setupToolbar();
        setupRecyclerView();
        loadApps();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(getString(R.string.tittle_toolbar_our_family));
        mToolbarTitle.setShadowLayer(0f,0f,0f, Color.TRANSPARENT);
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

    }

    private void setupRecyclerView() {
        adapter = new FamilyAdapter(this, apps);
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The spinner is shown before loadApps runs, which later replaces it with either the list
        // or the error state.
        if (loadingView != null) loadingView.showLoading();

    }

    private void loadApps() {
        // With no network the request is never attempted and the error state is shown at once.
        if (!NetworkUtils.isOnline(this)) {
            if (loadingView != null) {
                loadingView.showError();
            }
        } else {
            try {
                // The request runs on a plain background thread. The parsed array and the error
                // state cross back through handler.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The endpoint comes from the store.url system property, with a
                            // built-in default when it is unset.
                            final URL url = new URL(System.getProperty("store.url", "https://app.example/api/store/get_apps"));
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setRequestMethod("GET");
                            int statusCode = connection.getResponseCode();
                            // Only HTTP 200 is read; any other code, such as 404 or 500, posts the
                            // error state without touching the body.
                            if (statusCode == 200) {
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                                StringBuffer sb = new StringBuffer();
                                String newLine;
                                // readLine drops line breaks, so lines are joined directly; JSON
                                // does not need them between tokens.
                                while ((newLine = bufferedReader.readLine()) != null) {
                                    sb.append(newLine);
                                }
                                bufferedReader.close();
                                // The body must be a top-level JSON array. Anything else throws
                                // and shows the error state below.
                                final JSONArray jsonArray = new JSONArray(sb.toString());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showApps(jsonArray);
                                    }
                                });
                            } else {
                                // Views may only be touched on the main thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingView.showError();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Covers failures from opening the connection, reading or parsing; the
                            // error state is posted to the main thread like the other outcomes.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadingView.showError();
                                }
                            });
                        }
                    }
                };
                thread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.img_cover_our)
    public void clickGoMarket() {
        // Offline taps only show a toast.
        if (!NetworkUtils.isOnline(this)) {
            showToast(getString(R.string.no_internet));
        } else {
            try {
                String appsUrl = getString(R.string.our_family_apps_url);
                // The URL comes from the our_family_apps_url string; an ActivityNotFoundException,
                // thrown when nothing can view it, is caught below and only printed.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                viewIntent.setData(Uri.parse(appsUrl));
                startActivity(viewIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_family_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen();
    }
}
