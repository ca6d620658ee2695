/*
 * Lists categories fetched as JSON from the category_url resource. onCreate prepares the
 * RecyclerView, sets up ads and analytics through GoogleLibs, then starts a SmartConnection with
 * this activity as its SmartResponse callback. onConnectionFinish either toasts the reply's error
 * message or builds a title, icon and url map per category and hands the list to a
 * CategoryAdapter. onResume calls LoadAds each time the activity comes back.
 */
package com.zallavia.singsmule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.zallavia.singsmule.R;
import com.zallavia.singsmule.adapter.CategoryAdapter;
import com.zallavia.singsmule.utils.GoogleLibs;
import com.zallavia.singsmule.utils.SmartConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity implements SmartConnection.SmartResponse {

    private RecyclerView recyclerView;
    private GoogleLibs googleLibs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        googleLibs = new GoogleLibs(this);
        googleLibs.admob(findViewById(R.id.adView));
        googleLibs.analytics();

        // Started after the layout manager is set, since onConnectionFinish attaches the adapter
        // to this RecyclerView.
        new SmartConnection(this, getString(R.string.category_url), this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        googleLibs.LoadAds();
    }

    @Override
    public void onConnectionStart() {
    }

    @Override
    public void onConnectionFinish(JSONObject result) {
        // optBoolean gives false when "error" is absent, so a reply without the flag counts as
        // success.
        if (result.optBoolean("error")) {
            Toast.makeText(this, result.optString("msg"), Toast.LENGTH_LONG).show();
            return;
        }

        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        JSONArray category = result.optJSONArray("category");
        for (int i = 0; i < category.length(); i++) {
            JSONObject item = category.optJSONObject(i);
            HashMap<String, String> map = new HashMap<>();
            for (String key : new String[]{"title", "icon", "url"}) {
                // optString gives an empty string for a missing key, so every map holds all three
                // keys even for a category like {"title":"Pop"}.
                map.put(key, item.optString(key));
            }
            list.add(map);
        }
        recyclerView.setAdapter(new CategoryAdapter(this, list, getResources()));
    }
}
